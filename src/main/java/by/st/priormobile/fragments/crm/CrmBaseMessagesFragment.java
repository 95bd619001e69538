/*
 * Lists CRM messages and opens one on tap. setupRecycler, run from onActivityCreated, attaches an
 * adapter that reports clicks to openMessage. Messages arrive through the callback from
 * messagesCallback, which turns them into CrmMessageItem rows for showMessages; an empty or null
 * result shows a placeholder instead. openMessage fetches the full message for the active session
 * and, on success, replaces the content frame with a single-message screen.
 */
package by.st.priormobile.fragments.crm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.items.crm.CrmMessageItem;

import app.auth.BaseFragment;
import app.auth.CrmMessage;
import app.auth.CrmMessagesResponse;
import app.auth.CrmMessageDetail;
import app.auth.CurrencyCashAdapter;
import app.auth.FormDownloader;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.RequestCallback;
import app.auth.ResultCallback;
import app.auth.UserSession;

import java.util.List;

public class CrmBaseMessagesFragment extends BaseFragment implements GeoObjectsListener {

    @BindView(R.id.f_crmm_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.f_crmm_placeholder_empty_screen)
    public LinearLayout placeholderEmptyScreen;

    public CurrencyCashAdapter adapter;


    /**
     * Every click goes to openMessage, which only acts on CrmMessageItem rows.
     */
    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            openMessage(item);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_crm_messages, container, false);
        return rootView;
    }

    @Override
    public void onRefresh() {
        reload();
    }

    public void showTitle(String title) {
        getBaseActivity().setToolbarTitle(title, true);
    }

    /**
     * Creates the adapter that showMessages fills later, so non-empty data must not reach
     * showMessages before this runs, since adapter would still be null.
     */
    public final void setupRecycler() {
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CurrencyCashAdapter(getContext(), itemClickListener);

        recyclerView.setAdapter(adapter);
    }

    public void openMessage(final ListItem item) {
        showLoader(true);

        UserSession us = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // Nothing is requested without an active session, or when the row is not a CrmMessageItem.
        if (us != null && (item instanceof CrmMessageItem)) {
            // Declared final so the callback can copy its title onto the detail.
            final CrmMessage d = ((CrmMessageItem) item).getMessage();

            FormDownloader.loadCrmMessage(getActivity(), us.getSessionId(), d.getId(), new ResultCallback<CrmMessageDetail>() {
                @Override
                public void onError(MBNetworkException e) {
                    showLoader(false);
                    CrmBaseMessagesFragment.this.showError(e);
                }

                @Override
                public void onSuccess(CrmMessageDetail data) {
                    // The detail's own title is overwritten with the list entry's title before the
                    // screen is built.
                    data.setTitle(d.getTitle());
                    // The detail screen replaces whatever is in the amaz_content_frame container,
                    // and the loader is hidden after navigation.
                    FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amaz_content_frame,
                            CrmBaseSingleMessagesFragment.newInstance(data), CrmBaseSingleMessagesFragment.TAG);

                    showLoader(false);
                }
            });
        }
    }

    /** Shows the loaded messages, or the error, and hides the progress either way. */
    public final RequestCallback<CrmMessagesResponse> messagesCallback() {
        // Each call returns a new callback; progress is cleared through showProgress, a different
        // path from the showLoader used by openMessage.
        return new RequestCallback<CrmMessagesResponse>() {
            @Override
            public void onError(MBNetworkException e) {
                getBaseActivity().showError(e);
                showProgress(false);
            }

            @Override
            public void onSuccess(CrmMessagesResponse response) {
                showMessages(CrmMessageItem.toItems(response.getMessages()));
                showProgress(false);
            }
        };
    }

    public void showMessages(List<? extends ListItem> data) {

        // Empty or null data only shows the placeholder and leaves the adapter's previous rows in
        // place; non-empty data replaces the rows, but only while recyclerView is bound.
        if (data == null || data.isEmpty()) {
            setPlaceholderVisible(true);
        } else if (recyclerView != null) {
            setPlaceholderVisible(false);
            adapter.updateItems(data);
            adapter.refresh();
        }
    }

    public final void setPlaceholderVisible(Boolean isVisible) {
        if (placeholderEmptyScreen != null) {
            // GONE rather than INVISIBLE, so the hidden placeholder takes no layout space.
            placeholderEmptyScreen.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only prepares the list; no messages are requested here.
        setupRecycler();
    }

    //Listeners
    @Override
    public void showLoader(boolean needLoader) {
        setLoaderVisible(needLoader);
    }
}
