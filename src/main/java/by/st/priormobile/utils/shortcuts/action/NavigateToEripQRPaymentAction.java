package by.st.priormobile.utils.shortcuts.action;

import android.content.Context;

import by.st.priormobile.utils.action.Action;
import by.welvanix.authentication.splash.SplashActivity;
import by.welvanix.ui.navigation.NavigationParameter;
import by.welvanix.ui.navigation.NavigationTargetType;

/**
 * Deep link of an ERIP QR payment (the link is the QR text): starts the app (splash) with the redirection,
 * which the home screen follows once signed in.
 */
public class NavigateToEripQRPaymentAction implements Action {

    public final Context context;
    public final String link;

    public NavigateToEripQRPaymentAction(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public void execute() {
        context.startActivity(SplashActivity.createIntentWithParameter(context,
                new NavigationParameter<>(NavigationTargetType.ERIP_QR_PAYMENT, link)));
    }
}
