/*
 * Pairs each of two messenger choices with its icon drawable and app-name string resource; the
 * values are fixed at construction and readable through public final fields or getters.
 */
package by.st.priormobile.enumes.helper.messenger;

import by.st.priormobile.R;

public enum BottomSheetMessengerAction {
    GO_TO_THE_VIBER(R.drawable.ic_viber, R.string.apps_viber_name),
    GO_TO_THE_TELEGRAM(R.drawable.ic_telegram, R.string.apps_telegram_name);

    public final int drawableRes;
    public final int stringRes;

    BottomSheetMessengerAction(int drawableRes, int stringRes) {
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
