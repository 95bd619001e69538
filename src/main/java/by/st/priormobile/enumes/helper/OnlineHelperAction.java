/*
 * Lists the ways to get help: a personal manager, a messenger and a phone call, each paired with
 * an icon drawable and a title string resource.
 */
package by.st.priormobile.enumes.helper;

import by.st.priormobile.R;

public enum OnlineHelperAction {
    PERSONAL_HELPER(R.drawable.ic_visit_bank, R.string.helper_personal_manager_item),
    WRITE_TO_THE_MESSENGER(R.drawable.ic_online_helper_chat, R.string.helper_messanger_item),
    BANK_CALL(R.drawable.ic_call, R.string.helper_call_item);

    public final int drawableRes;
    public final int stringRes;

    OnlineHelperAction(int drawableRes, int stringRes) {
        this.drawableRes = drawableRes;
        this.stringRes = stringRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getStringRes() {
        return stringRes;
    }
}
