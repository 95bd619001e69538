/*
 * Date filter row that exposes a name label and a checkbox and is typed as a
 * FilterHistoryFragment.FilterState.
 */
package by.st.priormobile.items.history.filters;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.fragments.history.FilterHistoryFragment;

import app.auth.BaseListItem;

public class DateFilterArbitraryItem extends BaseListItem implements FilterHistoryFragment.FilterState {

    @BindView(R.id.ihdf_name) public TextView tvName;
    @BindView(R.id.ihdf_checkBox) public CheckBox checkBox;

}
