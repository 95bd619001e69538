/*
 * Reacts to the network call that sends the stored code after a correct pattern. On success it
 * resets the pattern, hides progress, reports the outcome to AcodeDialogs and closes the activity.
 * On an error it asks for a new code, and the verify handler it creates replays the saved pattern
 * through the fragment.
 */
package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.activities.FastAcodeActivity;

import java.util.List;

public class AcodeLoginCallback implements ResultCallback<AcodeResponse> {

    public final PatternLockFragment fragment;

    /**
     * Kept so that the same pattern can be run through onPatternDetected again once a new code is
     * accepted.
     */
    public final List pattern;

    public AcodeLoginCallback(PatternLockFragment fragment, List pattern) {
        this.fragment = fragment;
        this.pattern = pattern;
    }

    @Override
    public void onSuccess(AcodeResponse result) {
        PatternLockFragment.reloadOnSuccess(fragment);
        ((FastAcodeActivity) fragment.getActivity()).setProgressVisible(false);
        AcodeDialogs.completeFastLogin(result.isSuccess());
        fragment.getActivity().finish();
    }

    @Override
    public void onError(MBNetworkException e) {
        PatternLockFragment.reloadOnError(fragment);
        ((FastAcodeActivity) fragment.getActivity()).setProgressVisible(false);
        // Both casts need the host activity to be a FastAcodeActivity and a BaseActivity2; passing
        // false for autoFinish keeps the activity open after the dialog.
        AcodeDialogs.showAcodeInputDialog(fragment.getActivity(), new AcodeVerifyCallbackImpl(this, (BaseActivity2) fragment.getActivity(), false),
                fragment.getString(R.string.acode_recover_enter_new_acode), fragment.getString(R.string.acode_recover_hint_extra));
    }
}
