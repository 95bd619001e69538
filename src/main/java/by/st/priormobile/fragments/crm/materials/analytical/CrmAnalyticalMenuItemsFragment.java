/*
 * Shows the menu of analytical material nodes, passed in as a Parcels-wrapped list. Tapping a node
 * requests the first 20 materials for that node's id. On success, the callback opens
 * CrmAnalyticalMaterialFragment in the amaz_content_frame container with the node's name and id.
 * On failure it shows a fixed error message. A progress indicator is shown while the request runs
 * and is hidden in both callbacks.
 */
package by.st.priormobile.fragments.crm.materials.analytical;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticMenuItemsBean;
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticalMaterialsBean;
import by.st.priormobile.items.crm.materials.analytical.CrmAnalyticalMenuItem;

import app.auth.BaseFragment;
import app.auth.ConfirmDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.FormDownloader;
import app.auth.FragmentNavigator;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CrmAnalyticalMenuItemsFragment extends BaseFragment {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;

    public CurrencyCashAdapter adapter;

    public static CrmAnalyticalMenuItemsFragment newInstance(
            ArrayList<CrmAnalyticMenuItemsBean> menuItems, int fragmentContainerId) {
        Bundle bundleArgs = new Bundle();
        bundleArgs.putInt("bFragmentContainerId",
                fragmentContainerId);
        // The list is wrapped with Parcels under this key and unwrapped the same way in
        // getMenuItems.
        bundleArgs.putParcelable(
                "analytic_menu_items",
                Parcels.wrap(menuItems)
        );
        CrmAnalyticalMenuItemsFragment fragment = new CrmAnalyticalMenuItemsFragment();
        fragment.setArguments(bundleArgs);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle();

        // The items are read from the arguments each time this runs, and taps go to
        // MenuItemClickListener.
        adapter = new CurrencyCashAdapter(
                getBaseActivity(),
                getMenuItems(),
                new MenuItemClickListener()
        );

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_crm_analytical_materials_menu, container, false
        );
    }

    public final List<CrmAnalyticalMenuItem> getMenuItems() {
        List<CrmAnalyticalMenuItem> resultList = new ArrayList<>();
        // Missing arguments or a null unwrapped list give an empty menu rather than an error.
        if (getArguments() != null) {
            List<CrmAnalyticMenuItemsBean> beans = Parcels.unwrap(
                    getArguments().getParcelable("analytic_menu_items")
            );

            if (beans != null) {
                for (CrmAnalyticMenuItemsBean item : beans) {
                    resultList.add(new CrmAnalyticalMenuItem(item));
                }
            }
        }
        return resultList;
    }

    public final void setToolbarTitle() {
        getBaseActivity().setToolbarCaption(R.string.menu_analytical_materials, true);
    }

    public class MenuItemClickListener implements ItemClickListener {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof CrmAnalyticalMenuItem) {
                CrmAnalyticMenuItemsBean itemsBean =
                        ((CrmAnalyticalMenuItem) item).getMenuItemsBean();
                loadMaterials(itemsBean);
            }
        }
    }

    public final void loadMaterials(CrmAnalyticMenuItemsBean menuItem) {
        showProgress(true);
        String sessionId = PriorMobileApp.getInstance().getUserSession().getSessionId();
        // The numeric node id is sent as a string. The request always asks for page 1 with 20
        // items, the same size CrmAnalyticalMaterialFragment uses. Its page counter starts at 1,
        // so its first scroll load asks for page 2.
        FormDownloader.loadAnalyticalMaterials(
                getBaseActivity(),
                sessionId,
                String.valueOf(menuItem.getId()),
                1,
                20,
                new MaterialLoadCallback(menuItem.getName(), menuItem.getId())
        );
    }

    public class MaterialLoadCallback implements ResultCallback<CrmAnalyticalMaterialsBean> {

        /**
         * The title and node id of the tapped item are kept per request, so the screen that opens
         * matches the node that was loaded.
         */
        public String title;
        public String nodeId;

        public MaterialLoadCallback(String title, int nodeId) {
            this.title = title;
            this.nodeId = String.valueOf(nodeId);
        }

        @Override
        public void onError(MBNetworkException exc) {
            showProgress(false);
            // The exception's message is not shown; a fixed string resource is used instead.
            new ConfirmDialog(
                    getBaseActivity(),
                    getResources().getString(R.string.crm_materials_analytical_menu_load_material_error)
            ).show();
        }

        @Override
        public void onSuccess(CrmAnalyticalMaterialsBean result) {
            showProgress(false);
            // The same container id is stored in the new fragment's arguments and passed to
            // FragmentNavigator, with this class's simple name as the tag.
            CrmAnalyticalMaterialFragment fragment = CrmAnalyticalMaterialFragment.newInstance(
                result,
                title,
                nodeId,
                R.id.amaz_content_frame
            );
            FragmentNavigator.showFragment(
                    getFragmentManager(),
                    R.id.amaz_content_frame,
                    fragment,
                    CrmAnalyticalMenuItemsFragment.class.getSimpleName()
            );
        }
    }

    public final void showProgress(boolean show) {
        setProgressVisible(show);
    }
}
