/*
 * Sets a new unlock pattern in two rounds. The first drawn pattern is kept and the user is asked
 * to repeat it. A matching repeat is serialized, hashed into the active session and announced with
 * an AuthSettingsEvent, and then the activity is finished. The "type" and "acode" arguments from
 * newInstance decide which session fields are updated besides the hash.
 */
package app.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import by.st.mbank_ui.views.PatternView;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Экран для создания нового ключа
 */
public class SetupPatternFragment extends BaseLockFragment {
    public List<PatternView.Cell> pendingPattern;

    public static SetupPatternFragment newInstance(int type, String acode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("acode", acode);
        final SetupPatternFragment fragment = new SetupPatternFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PatternScreenConfig getScreenConfig() {
        return new PatternScreenConfig(R.layout.fragment_pattern_lock,
                R.id.pattern_view, R.id.pattern_lock_message);
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> list) {
        // в этом фрагменте не возвращаем результат, сохраняем новый ключ, готово
        if(pendingPattern == null) {
            // Copied so the first attempt stays fixed even if the caller reuses the list.
            pendingPattern = new ArrayList<>(list);

            getMessageView().setText(R.string.settings_pattern_lock_message_confirm);
            getPatternView().setDisplayMode(PatternView.DisplayMode.Correct);
            getPatternView().clearPattern();
            return;
        }

        // List equality compares elements one by one in order, so the same cells drawn in another
        // order do not match.
        if(pendingPattern.equals(list)) {
            Toast.makeText(getActivity(), getString(R.string.settings_pattern_lock_message_confirmed), Toast.LENGTH_SHORT).show();

            String pattern = PatternSerializer.serialize(list);
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            // With no active session nothing is saved and the screen stays open, although the
            // confirmation toast has already been shown.
            if(session != null) {
                int type = getArguments().getInt("type");
                // Type 25 also stores the acode argument as the session number; any other type
                // only sets the revision.
                if(type == 25) {
                    session.setFailCount(2);
                    String number = getArguments().getString("acode");
                    session.setNumber(number);
                    PriorMobileApp.getAppFromCompanion().getDependencies().post(new AuthSettingsEvent(2));
                } else {
                    session.setRevision(3);
                    PriorMobileApp.getAppFromCompanion().getDependencies().post(new AuthSettingsEvent(2));
                }
                session.setSecret(CodeHasher.hash(pattern));
                session.save();

                getActivity().finish();

            }
        } else {
            // pendingPattern is kept, so the next attempt is compared with the same first pattern.
            onPatternMismatch();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // INVISIBLE hides the button but keeps its layout space.
        getView().findViewById(R.id.standart_login_btn).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            getActivity().finish();
        });
    }
}
