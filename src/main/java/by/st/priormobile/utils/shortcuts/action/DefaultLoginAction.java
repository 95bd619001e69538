package by.st.priormobile.utils.shortcuts.action;

import android.content.Context;

import by.st.priormobile.utils.action.Action;
import by.welvanix.authentication.splash.SplashActivity;

/**
 * A shortcut or link without a known target: starts the app as the launcher does (splash, then login).
 */
public class DefaultLoginAction implements Action {

    public final Context context;

    public DefaultLoginAction(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        context.startActivity(SplashActivity.createIntent(context));
    }
}
