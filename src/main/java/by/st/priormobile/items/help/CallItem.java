/*
 * A list row holding one title text view, which its binding class fills in by id.
 */
package by.st.priormobile.items.help;

import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class CallItem extends BaseListItem {

    @BindView(R.id.iedl_title)
    public TextView tvTitle;
}
