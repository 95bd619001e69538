/*
 * A list row for the online deposit open button; the matching binding class wires its click
 * handler.
 */
package by.st.priormobile.items.deposit;

import butterknife.OnClick;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class DepositOnlineOpenBtnItem extends BaseListItem {

    @OnClick(R.id.icod_open_btn) public void openDepositOnlineClick(){
        throw null;
    }

}
