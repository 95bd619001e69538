package app.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

/**
 * The legacy fast-login setup's PIN form: the PIN is entered twice, and its hash is stored for the PIN login
 * ({@link SmartCodeLoginFragment}), as the graphic-key form ({@link SetupPatternFragment}) stores a key's.
 */
public class SetupAcodeFragment extends BaseLoginFragment {

    /** The first entry, until the user repeats it. */
    private String pendingCode;

    public static SetupAcodeFragment newInstance(int type, String acode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("acode", acode);
        SetupAcodeFragment fragment = new SetupAcodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The same input as the PIN login's. */
    @Override
    public SmartCodeViewConfig createInputConfig() {
        return SmartCodeLoginFragment.newInstance().createInputConfig();
    }

    @Override
    public void verifySmartCode(String enteredCode) {
        clearInput();
        if (pendingCode == null) {
            pendingCode = enteredCode;
            ((TextView) getRootView().findViewById(R.id.smart_code_message)).setText(R.string.authentication_fast_setup_smart_code_message_confirm);
            return;
        }
        if (!pendingCode.equals(enteredCode)) {
            pendingCode = null;
            ((TextView) getRootView().findViewById(R.id.smart_code_message)).setText(R.string.authentication_fast_setup_smart_code_message_wrong);
            return;
        }
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            // As the graphic-key form: type 25 stores the form (1, the PIN) and the access code.
            if (getArguments().getInt("type") == 25) {
                session.setFailCount(1);
                session.setNumber(getArguments().getString("acode"));
            }
            PriorMobileApp.getAppFromCompanion().getDependencies().post(new AuthSettingsEvent(1));
            session.setSecret(CodeHasher.hash(enteredCode));
            session.save();
            getHostActivity().finish();
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        ((TextView) getRootView().findViewById(R.id.smart_code_message)).setText(R.string.authentication_fast_setup_smart_code_message_start);
        getRootView().findViewById(R.id.standart_login_btn).setVisibility(View.INVISIBLE);
        getRootView().findViewById(R.id.cancel_btn).setOnClickListener(v -> getHostActivity().finish());
    }
}
