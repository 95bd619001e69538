/*
 * Shows the client's archived CRM messages. Once the activity exists, it sets the archived title
 * and starts the load through FormDownloader, whose answer goes to the inherited messagesCallback.
 */
package app.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.fragments.crm.CrmBaseMessagesFragment;

/**
 * The CRM messages of the client's closed requests, the archived counterpart of {@link CrmCurrentRequestsFragment}.
 */
public class CrmArchivedRequestsFragment extends CrmBaseMessagesFragment {
    public static final String TAG = CrmArchivedRequestsFragment.class.getSimpleName();

    public static Fragment newInstance() {
        return new CrmArchivedRequestsFragment();
    }

    public final void loadMessages() {
        final UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // Without an active session nothing is loaded and no progress is shown.
        if (activeSession != null) {
            showProgress(true);
            FormDownloader.loadArchivedMessages(getActivity(), activeSession.getSessionId(), messagesCallback());
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The title is set after the superclass call and before loading starts.
        showTitle(getString(R.string.crm_messages_archived_title));
        loadMessages();
    }
}
