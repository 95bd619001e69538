/*
 * Turns a navigation target type from a shortcut into the Action that opens that screen. The
 * constructor builds one Action per supported type, all sharing the given context, and stores them
 * in a lookup table. convert then just reads that table, falling back to a login action for
 * anything it does not hold.
 */
package app.auth;

import android.content.Context;

import by.welvanix.ui.navigation.NavigationTargetType;
import by.st.priormobile.utils.action.Action;
import by.st.priormobile.utils.shortcuts.action.DefaultLoginAction;
import by.st.priormobile.utils.shortcuts.action.NavigateToCurrenciesAction;
import by.st.priormobile.utils.shortcuts.action.NavigateToEripQRPaymentAction;
import by.st.priormobile.utils.shortcuts.action.NavigateToLoyaltyProgramAction;
import by.st.priormobile.utils.shortcuts.action.NavigateToOneButtonPaymentAction;
import by.st.priormobile.utils.shortcuts.action.NavigateToQrScannerAction;
import by.st.priormobile.utils.shortcuts.action.NavigateToTransferAction;
import by.st.priormobile.utils.shortcuts.action.NavigateToTransferForMeAction;

import java.util.HashMap;
import java.util.Map;

public class ShortcutNavigationAction implements Converter<NavigationTargetType, Action> {

    public final Context context;
    /**
     * Filled once in the constructor and only read afterwards, so the same Action instance is
     * returned for repeated conversions of one type.
     */
    public final Map<NavigationTargetType, Action> actions = new HashMap<>();

    public ShortcutNavigationAction(Context context, Object transferForMeUserType) {
        this.context = context;
        this.actions.put(NavigationTargetType.CURRENCY, new NavigateToCurrenciesAction(context));
        this.actions.put(NavigationTargetType.ONE_BUTTON_PAYMENT, new NavigateToOneButtonPaymentAction(context));
        this.actions.put(NavigationTargetType.TRANSFER_TO_CARD, new NavigateToTransferAction(context));
        this.actions.put(NavigationTargetType.LOYALTY_PROGRAM, new NavigateToLoyaltyProgramAction(context));
        // The Object argument is cast to String for both the ERIP QR and transfer-for-me actions.
        // A non-String value throws ClassCastException during construction, while null passes the
        // cast.
        this.actions.put(NavigationTargetType.ERIP_QR_PAYMENT, new NavigateToEripQRPaymentAction(context, (String) transferForMeUserType));
        this.actions.put(NavigationTargetType.TRANSFER_FOR_ME_REQUEST, new NavigateToTransferForMeAction(context, (String) transferForMeUserType));
        this.actions.put(NavigationTargetType.QR_SCANNER, new NavigateToQrScannerAction(context));
    }

    @Override
    public Action convert(NavigationTargetType navigationTargetType) {
        final Action action = this.actions.get(navigationTargetType);
        // Types missing from the table, including null, get a fresh DefaultLoginAction on every
        // call rather than a shared instance.
        return action == null ? new DefaultLoginAction(this.context) : action;
    }
}
