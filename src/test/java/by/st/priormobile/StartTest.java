package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import by.welvanix.authentication.EnterBankHostActivity;
import by.welvanix.authentication.splash.SplashActivity;

/** The start as Android makes it: the launcher (splash) hands on to the login form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOnToLoginForm() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            assertTrue(app.start() instanceof SplashActivity);
            app.settle(3000);
            assertTrue(app.current() instanceof EnterBankHostActivity);
            for (String id : new String[] {"loginEditText", "passwordEditText", "loginButton"}) {
                assertEquals(id, View.VISIBLE, app.view(id).getVisibility());
                assertTrue(id, app.view(id).isShown());
            }
        }
    }
}
