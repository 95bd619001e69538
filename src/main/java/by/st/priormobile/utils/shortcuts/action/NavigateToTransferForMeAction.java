package by.st.priormobile.utils.shortcuts.action;

import android.content.Context;

import by.st.priormobile.utils.action.Action;
import by.welvanix.authentication.splash.SplashActivity;
import by.welvanix.ui.navigation.NavigationParameter;
import by.welvanix.ui.navigation.NavigationTargetType;

/**
 * Deep link of a transfer request (the link holds target, amount and currency): starts the app (splash)
 * with the redirection, which the home screen follows once signed in.
 */
public class NavigateToTransferForMeAction implements Action {

    public final Context context;
    public final String link;

    public NavigateToTransferForMeAction(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public void execute() {
        context.startActivity(SplashActivity.createIntentWithParameter(context,
                new NavigationParameter<>(NavigationTargetType.TRANSFER_FOR_ME_REQUEST, link)));
    }
}
