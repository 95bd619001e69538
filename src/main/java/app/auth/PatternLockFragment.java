/*
 * A pattern screen for fast login that checks a drawn pattern against a hash stored in the active
 * session. onCreate loads the failed-attempt count from the session. onPatternDetected hashes the
 * pattern and compares it with the session secret. A match clears the count and sends the stored
 * number with an AcodeLoginCallback. Each miss raises the count and saves it, so the count
 * survives when the fragment is recreated. The third miss wipes the session, reports a failed fast
 * login and closes the activity.
 */
package app.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import by.st.mbank_ui.views.PatternView;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.FastAcodeActivity;

import java.util.List;

public class PatternLockFragment extends BaseLockFragment {

    /**
     * Mirrors the session's stored count; it is loaded in onCreate and written back after every
     * attempt.
     */
    public int failedAttempts;

    public static void reloadOnSuccess(PatternLockFragment fragment) {
        fragment.resetPattern();
    }

    public static void reloadOnError(PatternLockFragment fragment) {
        fragment.resetPattern();
    }

    public static void reloadOnRecoverFailed(PatternLockFragment fragment) {
        fragment.resetPattern();
    }

    public static PatternLockFragment newInstance() {
        return new PatternLockFragment();
    }

    @Override
    public PatternScreenConfig getScreenConfig() {
        return new PatternScreenConfig(R.layout.fragment_pattern_lock, R.id.pattern_view, R.id.pattern_lock_message);
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // With no active session the pattern is ignored and nothing is counted.
        final UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession != null) {
            String patternCellsSequence = PatternSerializer.serialize(pattern);
            String expectedPatternHash = CodeHasher.hash(patternCellsSequence);

            // The pattern itself is never stored; only its hash from CodeHasher is compared,
            // so serialisation order must stay stable.
            if (expectedPatternHash.equals(activeSession.getSecret())) {
                failedAttempts = 0;
                activeSession.setFailedAttempts(failedAttempts);
                activeSession.save();
                ((FastAcodeActivity) getActivity()).setProgressVisible(true);
                // Progress is shown here and hidden again by AcodeLoginCallback on either outcome.
                AcodeDialogs.sendAcode(getActivity(), new AcodeLoginCallback(this, pattern), activeSession.getNumber(), true);
            } else {
                // The pre-increment stores the new count, for example 1 becomes 2 in both the
                // field and the session.
                activeSession.setFailedAttempts(++failedAttempts);
                activeSession.save();
                updateCanvas();
                // For example, a count of 2 saved by an earlier screen is loaded in onCreate, so
                // one more miss reaches 3 and triggers the wipe.
                if (failedAttempts >= 3) {
                    Toast.makeText(getActivity(), R.string.settings_fast_login_attempt_error, Toast.LENGTH_SHORT).show();
                    activeSession.setSecret(null);
                    activeSession.clear();
                    activeSession.save();
                    AcodeDialogs.completeFastLogin(false);
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // INVISIBLE hides the standard-login button but keeps its space in the layout.
        getView().findViewById(R.id.standart_login_btn).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen and then tells AcodeDialogs the fast login was
                // cancelled.
                getActivity().finish();
                AcodeDialogs.cancelFastLogin();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession != null) {
            failedAttempts = activeSession.getFailedAttempts();
        }
    }
}
