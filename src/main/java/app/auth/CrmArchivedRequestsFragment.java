package app.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.fragments.crm.CrmBaseMessagesFragment;
import by.st.priormobile.items.crm.CrmMessageItem;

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
        if (activeSession != null) {
            showProgress(true);
            FormDownloader.loadArchivedMessages(getActivity(), activeSession.getSessionId(), new RequestCallback<CrmMessagesResponse>() {
                @Override
                public void onError(MBNetworkException mBNetworkException) {
                    getBaseActivity().showError(mBNetworkException);
                    showProgress(false);
                }

                @Override
                public void onSuccess(CrmMessagesResponse response) {
                    showMessages(CrmMessageItem.toItems(response.getMessages()));
                    showProgress(false);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        showTitle(getString(R.string.crm_messages_archived_title));
        loadMessages();
    }
}
