/*
 * Row with from and to date labels whose two surrounding layouts are tap targets, hooked to
 * onClickFrom and onClickTo through its binding class.
 */
package by.st.priormobile.items.history.filters;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class DateFilterChooseItem extends BaseListItem {
    @BindView(R.id.idfc_from) public TextView tvFrom;
    @BindView(R.id.idfc_to) public TextView tvTo;

    @OnClick(R.id.idfc_layout_from)
    public void onClickFrom() {
        throw null;
    }

    @OnClick(R.id.idfc_layout_to)
    public void onClickTo() {
        throw null;
    }
}
