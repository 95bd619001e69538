package by.st.priormobile.utils.shortcuts.action;

import android.content.Context;

import by.st.priormobile.utils.action.Action;
import by.welvanix.authentication.splash.SplashActivity;
import by.welvanix.ui.navigation.NavigationParameter;
import by.welvanix.ui.navigation.NavigationTargetType;

/**
 * Shortcut to a transfer: starts the app (splash) with the redirection, which the home screen follows
 * once signed in.
 */
public class NavigateToTransferAction implements Action {

    public final Context context;

    public NavigateToTransferAction(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        context.startActivity(SplashActivity.createIntentWithParameter(context,
                new NavigationParameter<>(NavigationTargetType.TRANSFER_TO_CARD, null)));
    }
}
