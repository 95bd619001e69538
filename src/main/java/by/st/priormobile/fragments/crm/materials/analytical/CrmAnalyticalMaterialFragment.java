/*
 * Shows a paged list of analytical material attachments for one node. The first page comes in
 * through the arguments, and more pages are requested as the user scrolls near the end. Each new
 * page is appended to materials, and the adapter is rebuilt from it. page, loading and materials
 * are shared by the scroll listener and the load callbacks. Tapping an item downloads its file
 * once storage permission is granted; otherwise the user is asked for permission. The download is
 * Base64-decoded and saved with its whitespace turned into underscores.
 */
package by.st.priormobile.fragments.crm.materials.analytical;

import org.parceler.Parcels;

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
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticalMaterialAttachmentBean;
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticalMaterialsBean;
import by.st.priormobile.items.crm.materials.analytical.CrmAnalyticalMaterialItem;

import app.auth.BaseActivity2;
import app.auth.BaseFragment;
import app.auth.ConfirmDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.EncodedFile;
import app.auth.FileSaver;
import app.auth.FormDownloader;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.PermissionUtils;
import app.auth.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CrmAnalyticalMaterialFragment extends BaseFragment {

    public String toolbarTitle;
    public String nodeId;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public CurrencyCashAdapter adapter;
    /**
     * Holds the first page from the arguments and grows as later pages are appended; its total
     * count decides when scrolling stops loading.
     */
    public CrmAnalyticalMaterialsBean materials;

    /**
     * Number of the last page requested. It starts at 1 because the first page arrives through the
     * arguments, so the first load triggered by scrolling asks for page 2.
     */
    public int page = 1;
    /**
     * Set before a page request and cleared in both callbacks; the scroll check tests it, so at
     * most one page request is in flight.
     */
    public boolean loading;
    public LinearLayoutManager layoutManager;

    public static CrmAnalyticalMaterialFragment newInstance(CrmAnalyticalMaterialsBean menuItems,
                                                      String toolbarTitle,
                                                      String nodeId,
                                                      int fragmentContainerId) {
        Bundle bundleArgs = new Bundle();
        bundleArgs.putInt("bFragmentContainerId", fragmentContainerId);
        bundleArgs.putString("toolbar_title", toolbarTitle);
        bundleArgs.putString("node_id", nodeId);
        bundleArgs.putParcelable(
                "analytic_menu_items", Parcels.wrap(menuItems)
        );
        CrmAnalyticalMaterialFragment fragment = new CrmAnalyticalMaterialFragment();
        fragment.setArguments(bundleArgs);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle();
        setupRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments are read here, before onActivityCreated, because setupRecyclerView builds its
        // items from materials; a fragment made without arguments fails here with
        // NullPointerException.
        Objects.requireNonNull(args);
        materials = Parcels.unwrap(
                args.getParcelable("analytic_menu_items")
        );
        toolbarTitle = args.getString("toolbar_title");
        nodeId = args.getString("node_id");
        return inflater.inflate(R.layout.fragment_crm_analytical_material, container, false);
    }

    public final void setupRecyclerView() {
        adapter = new CurrencyCashAdapter(getBaseActivity(), buildMaterialItems(), new MaterialClickListener());
        layoutManager = new LinearLayoutManager(getBaseActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener());
    }

    public final List<CrmAnalyticalMaterialItem> buildMaterialItems() {
        List<CrmAnalyticalMaterialItem> items = new ArrayList<>();
        // The whole list is rebuilt from materials on every call, so after a page arrives each
        // item is a new CrmAnalyticalMaterialItem.
        for (CrmAnalyticalMaterialAttachmentBean attachment : materials.getItems()) {
            items.add(new CrmAnalyticalMaterialItem(attachment));
        }
        return items;
    }

    public final void setToolbarTitle() {
        getBaseActivity().setToolbarCaptionText(toolbarTitle, true);
    }

    public final void loadMaterials(int offset) {
        showProgress(true);
        String sessionId = PriorMobileApp.getInstance().getUserSession().getSessionId();
        // The page number goes in the offset position, with a page size of 20; nodeId comes from
        // the arguments.
        FormDownloader.loadAnalyticalMaterials(getBaseActivity(), sessionId, nodeId, offset, 20,
                new MaterialsLoadCallback());
    }

    public class MaterialClickListener implements ItemClickListener {
        @Override
        public void onItemClick(ListItem listItem) {
            // Taps on other item types are ignored.
            if (listItem instanceof CrmAnalyticalMaterialItem) {
                BaseActivity2 activity = getBaseActivity();

                // Without storage permission no download starts; the dialog only requests
                // permission, so the item has to be tapped again afterwards.
                if (PermissionUtils.hasStoragePermission(activity)) {
                    showProgress(true);
                    String sessionId = PriorMobileApp.getInstance().getUserSession().getSessionId();
                    FormDownloader.downloadAnalyticalMaterial(
                            activity,
                            sessionId,
                            ((CrmAnalyticalMaterialItem) listItem).getAttachment().getBinaryId(),
                            new FileDownloadCallback()
                    );
                } else {
                    new ConfirmDialog(
                            activity,
                            activity.getString(R.string.permissions_write_storage_file),
                            () -> PermissionUtils.requestStoragePermission(activity),
                            activity.getString(R.string.permissions_allow),
                            null, activity.getString(R.string.permissions_deny),
                            activity.getString(R.string.permissions_warning_title)
                    ).show();
                }
            }
        }
    }

    public class FileDownloadCallback implements ResultCallback<EncodedFile> {

        @Override
        public void onError(MBNetworkException exc) {
            showProgress(false);
            new ConfirmDialog(getBaseActivity(), exc.getMessage()).show();
        }

        @Override
        public void onSuccess(EncodedFile result) {
            showProgress(false);

            // Runs of whitespace in the name become one underscore, for example Q1 report  2.pdf
            // is saved as Q1_report_2.pdf; the content is Base64-decoded with NO_WRAP, and the
            // file goes to the directory named by app_public_directory.
            FileSaver.saveFile(
                    getBaseActivity(),
                    getBaseActivity().getString(R.string.app_public_directory),
                    result.getFileName().replaceAll("\\s+", "_"),
                    Base64.decode(result.getContent(), Base64.NO_WRAP)
            );
        }
    }

    public class MaterialsLoadCallback implements ResultCallback<CrmAnalyticalMaterialsBean> {
        @Override
        public void onError(MBNetworkException exc) {
            showProgress(false);
            // The flag is cleared on failure too, otherwise scrolling would never request another
            // page; the page counter goes back so the failed page is asked for again.
            loading = false;
            page--;
            new ConfirmDialog(getBaseActivity(), exc.getMessage()).show();
        }

        /**
         * The parameter named materials hides the fragment's field, so the append below reaches
         * the field through CrmAnalyticalMaterialFragment.this.
         */
        @Override
        public void onSuccess(CrmAnalyticalMaterialsBean materials) {
            showProgress(false);
            loading = false;
            // The new page is appended to the earlier items, and the list is rebuilt from them.
            CrmAnalyticalMaterialFragment.this.materials.getItems().addAll(materials.getItems());
            adapter.setItems(buildMaterialItems());
            adapter.notifyDataSetChanged();
        }
    }

    public class EndlessScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int total = adapter.getItemCount();
            int currentLastPosition = layoutManager.findLastVisibleItemPosition();
            // A load needs three things: items still missing, no request running, and the last
            // visible row within five of the end. Example: with 20 items and a total of 45, row 15
            // triggers page 2. At 40 items, row 35 triggers page 3. At 45 items the first test
            // fails.
            if (total < materials.getTotalCount() && !loading &&
                currentLastPosition >= adapter.getItemCount() - 5) {
                loading = true;
                loadMaterials(++page);
            }
        }
    }

    /**
     * Pairs with the showProgress(false) call at the start of each callback.
     */
    public final void showProgress(boolean show) {
        setProgressVisible(show);
    }
}
