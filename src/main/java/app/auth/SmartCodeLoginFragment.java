/*
 * Runs a code login screen: the view config binds four input slots, a delete button and ten digit
 * keys. verifySmartCode hashes the entered code and compares it with the secret held in the app's
 * UserSession. A match resets the failure count and sends the stored number through AcodeDialogs.
 * A mismatch raises and saves the count, and the third failure wipes the session. If sending
 * fails, recoverSmartCode asks for a new number, saves it and runs verification again with the
 * same code.
 */
package app.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.FastAcodeActivity;

public class SmartCodeLoginFragment extends BaseLoginFragment {
    /**
     * Consecutive wrong entries, loaded from the session in onCreate and written back to it on
     * every attempt, so the count outlasts the fragment.
     */
    public int attemptCount;

    public static SmartCodeLoginFragment newInstance() {
        return new SmartCodeLoginFragment();
    }

    @Override
    public SmartCodeViewConfig createInputConfig() {
        return new SmartCodeViewConfig(
                R.layout.fragment_smart_code,
                new int[]{
                        R.id.input_symbol_first,
                        R.id.input_symbol_second,
                        R.id.input_symbol_third,
                        R.id.input_symbol_fourth
                },
                R.id.delete_symbol_btn,
                new int[]{
                        R.id.smart_code_number_one,
                        R.id.smart_code_number_two,
                        R.id.smart_code_number_three,
                        R.id.smart_code_number_four,
                        R.id.smart_code_number_five,
                        R.id.smart_code_number_six,
                        R.id.smart_code_number_seven,
                        R.id.smart_code_number_eight,
                        R.id.smart_code_number_nine,
                        R.id.smart_code_number_zero
                }
        );
    }

    @Override
    public void verifySmartCode(final String enteredCode) {
        final UserSession settings = PriorMobileApp.getInstance().getLoginSettings();
        // Without a session there is no secret to check, so the entry is dropped silently.
        if (settings == null)
            return;
        // Only a hash is compared, so the stored secret must have been produced by the same
        // CodeHasher.
        if (CodeHasher.hash(enteredCode).equals(settings.getSecret())) {
            attemptCount = 0;
            settings.setFailedAttempts(attemptCount);
            settings.save();
            ((FastAcodeActivity) getHostActivity()).setProgressVisible(true);
            AcodeDialogs.sendAcode(getHostActivity(), new ResultCallback<AcodeResponse>() {
                @Override
                public void onError(MBNetworkException error) {
                    clearInput();
                    ((FastAcodeActivity) getHostActivity()).setProgressVisible(false);
                    // The entered code is passed on so that, once a new number is saved,
                    // verification reruns without retyping.
                    recoverSmartCode(enteredCode);
                }

                @Override
                public void onSuccess(AcodeResponse response) {
                    ((FastAcodeActivity) getHostActivity()).setProgressVisible(false);
                    AcodeDialogs.completeFastLogin(response.isSuccess());
                    getHostActivity().finish();
                }
            }, settings.getNumber(), true);
        } else {
            // Pre-increment stores the new value; for example, the second wrong code saves 2.
            settings.setFailedAttempts(++attemptCount);
            settings.save();
            // After three wrong codes the fast login is reset
            if (attemptCount >= 3) {
                Toast.makeText(getHostActivity(), R.string.settings_fast_login_attempt_error, Toast.LENGTH_SHORT).show();
                settings.setSecret(null);
                // Both the nulled secret and the cleared session are persisted by the save that
                // follows.
                settings.clear();
                settings.save();
                // The failure is reported before the host closes.
                AcodeDialogs.completeFastLogin(false);
                getHostActivity().finish();
            } else {
                clearInput();
                ((FastAcodeActivity) getHostActivity()).showError(getResourceString(R.string.login_fast_smart_code_submit_error));
            }
        }
    }

    public void recoverSmartCode(final String smartCode) {
        AcodeDialogs.showAcodeInputDialog(getHostActivity(), new AcodeCheckHandler((BaseActivity2) getHostActivity(), false) {
            @Override
            public void onResult(boolean success, String number) {
                // On success the new number is saved before re-verifying, since verifySmartCode
                // reads the number from the session.
                if (success) {
                    UserSession settings = PriorMobileApp.getInstance().getLoginSettings();
                    if (settings != null) {
                        settings.setNumber(number);
                        settings.save();
                    }
                    // If sending fails again, recovery is offered again, so the loop lasts as long
                    // as the user keeps succeeding here.
                    verifySmartCode(smartCode);
                } else {
                    clearInput();
                }
            }

            // Cancelling leaves the current input untouched.
            @Override
            public void onCancel() {

            }
        }, getResourceString(R.string.acode_recover_enter_new_acode), getResourceString(R.string.acode_recover_hint_extra));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // INVISIBLE hides the standard login button but keeps its space in the layout.
        getRootView().findViewById(R.id.standart_login_btn).setVisibility(View.INVISIBLE);
        getRootView().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
                // Cancel finishes the host first, then tells AcodeDialogs the fast login was
                // cancelled.
                AcodeDialogs.cancelFastLogin();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession settings = PriorMobileApp.getInstance().getLoginSettings();
        // With no session the counter stays at its default of 0.
        if (settings != null)
            attemptCount = settings.getFailedAttempts();
    }
}
