package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.AuthorizationService;
import app.auth.Base64Coder;
import app.auth.ConnectionParametersProvider;
import app.auth.LoginBean;
import app.auth.LoginServiceImpl;
import app.auth.SaltService;
import app.auth.SecurityParametersProvider;
import app.auth.TokenStorage;
import by.welvanix.domain.enter.login.LoginInteractor;

/**
 * The application as the manifest starts it, and the password login chain (J2) it wires, against
 * the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsKoinBusAndDatabase() {
        // Robolectric builds the application class named in the manifest, so this confirms it
        // before the singleton below is used.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PriorMobileApp);
        PriorMobileApp app = PriorMobileApp.getInstance();
        assertNotNull(app.getBusRegistry());
        assertNotNull(app.getDaoSession().getMBankCardDao());
        // The security parameters are the token storage that every request reads.
        assertTrue(KoinJavaComponent.get(TokenStorage.class) == app.getSecurityParameters());
        // Nobody has signed in at start, so no session is active yet.
        assertNull(app.getActiveSession());
    }

    @Test
    public void passwordLoginGetsSessionAndWrongPasswordIsRefused() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            SecurityParametersProvider parameters = KoinJavaComponent.get(SecurityParametersProvider.class);
            // One parameters object goes to both the login service and the interactor, so the
            // token check below reads what the login wrote.
            LoginInteractor login = new LoginInteractor(
                    KoinJavaComponent.get(SaltService.class),
                    KoinJavaComponent.get(AuthorizationService.class),
                    new LoginServiceImpl(KoinJavaComponent.get(ConnectionParametersProvider.class), parameters),
                    parameters,
                    new Base64Coder());
            // blockingGet waits for the asynchronous login and rethrows any error it ends with.
            LoginBean bean = login.login("demo", "Demo2026!").blockingGet();
            assertNotNull(bean.getUserSession());
            assertEquals(bean.getAccessToken(), parameters.getAccessToken());
            try {
                // The refused login surfaces from blockingGet as an unchecked exception, which the
                // catch below takes as expected.
                login.login("demo", "wrong-password").blockingGet();
                fail("a wrong password must be refused");
            } catch (RuntimeException expected) {
                // the server's refusal reaches the caller as an error
            }
        }
    }
}
