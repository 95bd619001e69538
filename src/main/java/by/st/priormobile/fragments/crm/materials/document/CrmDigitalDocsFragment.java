/*
 * Lists the user's digital documents page by page and downloads the attachment behind a tapped
 * row. onCreate sets the defaults: a date range from the epoch to now and the server date format.
 * onActivityCreated wires the toolbar and the list and then requests page 1. Each successful
 * response is converted into rows and appended to loadedItems. The scroll listener requests the
 * next page near the end of the list, while the loading flag blocks overlapping requests. The
 * filter button opens CrmDigitalDocsFilterFragment, which writes its result back through
 * ChangeFilterSettingsCallback.
 */
package by.st.priormobile.fragments.crm.materials.document;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.crm.materials.document.CrmDigitalDocAttachmentBean;
import by.st.priormobile.beans.crm.materials.document.CrmDigitalDocsBean;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.items.crm.materials.document.CrmDigitalDocItem;
import by.st.priormobile.utils.DateRange;

import app.auth.BaseActivity2;
import app.auth.BaseFragment;
import app.auth.ConfirmDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.DateFormatUtils;
import app.auth.EncodedFile;
import app.auth.FileSaver;
import app.auth.FormDownloader;
import app.auth.FragmentNavigator;
import app.auth.IconFactory;
import app.auth.ListItem;
import app.auth.PermissionUtils;
import app.auth.ResultCallback;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CrmDigitalDocsFragment extends BaseFragment {

    //region Ui

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.emptySearchContainer)
    View emptyListInfoContainer;

    //endregion


    //region Private

    private CurrencyCashAdapter adapter;

    /**
     * Holds every row loaded so far across all pages, so that each new page can be appended to it.
     */
    private List<ListItem> loadedItems;

    /**
     * Holds the latest response. getItemList reads its attachments, and the scroll listener reads
     * its total count.
     */
    private CrmDigitalDocsBean docsBean;

    private LinearLayoutManager layoutManager;

    /**
     * The number of the page most recently requested; the first request uses 1.
     */
    private int page;

    private DateFormat dateFormat;

    private DateRange dateRange;

    private int filterType;

    /**
     * Set before a next-page request and cleared by both callbacks, so that scrolling cannot start
     * a second request while one is running.
     */
    private boolean loading;

    //endregion


    //region Listeners

    private class ItemClickListener implements app.ItemClickListener {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof CrmDigitalDocItem) {
                BaseActivity2 activity = getBaseActivity();
                // Without write-storage permission the tap only asks for it; the document is not
                // downloaded on that tap.
                if (PermissionUtils.hasWriteStoragePermission(activity)) {
                    downloadDoc(activity, item);
                } else {
                    requestStoragePermission(activity);
                }
            }
        }

        private void downloadDoc(BaseActivity2 activity, ListItem attachmentItem) {
            showProgress(true);
            String sessionId = PriorMobileApp.getAppFromCompanion().getActiveSession().getSessionId();
            // The download is keyed by the attachment's binary id together with the active session
            // id.
            FormDownloader.loadDigitalDocFile(activity, sessionId, ((CrmDigitalDocItem) attachmentItem).getAttachment().getBinaryId(), new DownloadCallback());
        }

        private void requestStoragePermission(BaseActivity2 activity) {
            ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.permissions_write_storage_file), () -> PermissionUtils.requestWriteStoragePermission(activity), activity.getString(R.string.permissions_allow), null, activity.getString(R.string.permissions_deny), activity.getString(R.string.permissions_warning_title));
            dialog.show();
        }
    }

    private class DownloadCallback implements ResultCallback<EncodedFile> {
        @Override
        public void onError(MBNetworkException e) {
            showProgress(false);
            ConfirmDialog dialog = new ConfirmDialog(getBaseActivity(), e.getMessage());
            dialog.show();
        }

        @Override
        public void onSuccess(EncodedFile file) {
            showProgress(false);
            // Whitespace runs in the file name become single underscores, so "Act 2 .pdf" is saved
            // as "Act_2_.pdf". The content arrives as Base64 and is decoded before saving.
            FileSaver.saveFile(
                    getBaseActivity()
                    , getBaseActivity()
                            .getString(R.string.app_public_directory)
                    , file.getFileName().replaceAll("\\s+", "_"), Base64.decode(file.getContent(), Base64.NO_WRAP));
        }
    }

    private class FilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FragmentNavigator.openFragment(getFragmentManager(), R.id.amaz_content_frame, CrmDigitalDocsFilterFragment.newInstance(dateRange, filterType, new ChangeFilterSettingsCallback()), CrmDigitalDocsFilterFragment.TAG);
        }
    }

    private class DocsCallback implements ResultCallback<CrmDigitalDocsBean> {
        @Override
        public void onError(MBNetworkException e) {
            showProgress(false);
            loading = false;
            // Undoes the increment made by the scroll listener, so that the next scroll near the
            // end asks for the same page again.
            page--;
            ConfirmDialog dialog = new ConfirmDialog(getBaseActivity(), e.getMessage());

            dialog.show();
        }

        @Override
        public void onSuccess(CrmDigitalDocsBean docsBean) {
            showProgress(false);
            loading = false;
            // docsBean must be assigned before getItemList runs, because that method reads the
            // field rather than a parameter.
            CrmDigitalDocsFragment.this.docsBean = docsBean;
            // A response with an empty attachment list hides the list and shows the empty-state
            // container instead.
            if (docsBean.getDocAttachmentList().isEmpty()) {
                showEmptyState();
            } else {
                // The items of the latest response are appended to the earlier list.
                loadedItems.addAll(getItemList());
                // The adapter receives a fresh copy of loadedItems, so later appends to
                // loadedItems do not change the list it holds.
                adapter.setItems(new ArrayList<>(loadedItems));
                adapter.notifyDataSetChanged();
            }
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalItemCount = adapter.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // Load the next page once the list is scrolled to within 5 items of its end
            if (totalItemCount < docsBean.getTotalCount() && !loading) {
                // Example: with 20 rows loaded and a total count of 45, a last visible position of
                // 15 satisfies 15 >= 20 - 5, so page 2 is requested.
                if (lastVisibleItem >= totalItemCount - 5) {
                    loading = true;
                    fetchDocs(++page);
                }
            }
        }
    }

    /**
     * The filter screen receives this object through its arguments, so it implements Serializable.
     */
    public class ChangeFilterSettingsCallback implements Serializable {

        /**
         * Only stores the new range and type. fetchDocs reads dateRange, so the change applies to
         * the requests made after this call.
         */
        public void applyFilter(DateRange dateRange, int rangeType) {
            CrmDigitalDocsFragment.this.dateRange = dateRange;
            filterType = rangeType;
        }
    }

    //endregion


    //region Methods

    public static CrmDigitalDocsFragment newInstance(int frameId) {
        Bundle bundle = new Bundle();
        // The frame id is stored in the arguments under the key "bFragmentContainerId".
        bundle.putInt("bFragmentContainerId", frameId);
        CrmDigitalDocsFragment docsFragment = new CrmDigitalDocsFragment();
        docsFragment.setArguments(bundle);
        return docsFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page counter is reset to 1 before the first request.
        page = 1;
        setupToolbar();
        setupRecycler();
        fetchDocs(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onActivityCreated, so dateFormat and dateRange already exist when the first
        // fetchDocs call formats the range.
        initDefaults();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crm_digital_docs, container, false);
    }

    private void initDefaults() {
        dateFormat = new SimpleDateFormat(PriorDateFormat.MC2_SERVER_TIME_FORMAT.getFormat(), DateFormatUtils.LOCALE);
        // Date(0) is the epoch, so the default range covers everything up to the moment of
        // creation.
        Date dateStart = new Date(0);
        Date dateEnd = new Date();
        dateRange = new DateRange(dateStart, dateEnd);
        filterType = 6;
    }

    private List<ListItem> getItemList() {
        List<ListItem> items = new ArrayList<>();
        for (CrmDigitalDocAttachmentBean attachmentBean : docsBean.getDocAttachmentList()) {
            items.add(new CrmDigitalDocItem(attachmentBean));
        }
        return items;
    }

    private void setupToolbar() {
        getBaseActivity().setToolbarTitle(R.string.menu_digital_docs, true);
        getBaseActivity().setToolbarAction(IconFactory.createToolbarIcon(getBaseActivity(), R.drawable.ic_filter, new FilterClickListener()));
    }

    private void setupRecycler() {
        loadedItems = new ArrayList<>();
        adapter = new CurrencyCashAdapter(getBaseActivity(), new ArrayList<>(), new ItemClickListener());
        layoutManager = new LinearLayoutManager(getBaseActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());
    }

    private void fetchDocs(int page) {
        showProgress(true);
        String sessionId = PriorMobileApp.getAppFromCompanion().getActiveSession().getSessionId();
        // Both dates are formatted with the server time format, and each request asks for 20
        // documents on the given page.
        FormDownloader.loadDigitalDocs(getBaseActivity(), sessionId, dateFormat.format(dateRange.getStartDate()), dateFormat.format(dateRange.getEndDate()), page, 20, new DocsCallback());
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyListInfoContainer.setVisibility(View.VISIBLE);
    }

    public void showProgress(boolean show) {
        setLoadingVisible(show);
    }

    //endregion
}
