/*
 * Fragment that, once its activity exists, sets its title from a string resource and asks
 * FormDownloader for the current messages of the active session, reporting back through
 * messagesCallback.
 */
package app.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.fragments.crm.CrmBaseMessagesFragment;

public class CrmCurrentRequestsFragment extends CrmBaseMessagesFragment {
    public static final String TAG = CrmCurrentRequestsFragment.class.getSimpleName();

    /**
     * Static accessor returning the given fragment's base activity.
     */
    public static BaseActivity2 getPresenter(CrmCurrentRequestsFragment crmMessagesFragment) {
        return crmMessagesFragment.getBaseActivity();
    }

    public static Fragment newInstance() {
        return new CrmCurrentRequestsFragment();
    }

    /**
     * Does nothing, not even showing progress, when no session is active; otherwise shows progress
     * before starting the load.
     */
    public final void loadMessages() {
        final UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession != null) {
            showProgress(true);
            FormDownloader.loadCurrentMessages(getActivity(), activeSession.getSessionId(), messagesCallback());
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        showTitle(getString(R.string.crm_messages_current_title));
        loadMessages();
    }
}
