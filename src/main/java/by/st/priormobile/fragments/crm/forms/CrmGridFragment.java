/*
 * Shows the rows of a CRM grid bean as a list without click handling. newInstance stores the bean
 * in the arguments. onActivityCreated sets the toolbar title, then setupRecycler unwraps the bean
 * and fills the RecyclerView with one CrmFieldViewGridRow per row.
 */
package by.st.priormobile.fragments.crm.forms;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.forms.items.CrmGridBean;
import by.st.priormobile.beans.crm.forms.items.CrmRowBean;
import by.st.priormobile.crm.forms.field_views.CrmFieldViewGridRow;

import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CrmGridFragment extends BaseFragment {

    public static final String TAG = CrmGridFragment.class.getSimpleName();

    @BindView(R.id.fcg_container)
    public RecyclerView recyclerView;

    public static CrmGridFragment newInstance(CrmGridBean crmGridBean) {
        Bundle args = new Bundle();
        args.putParcelable("bCrmGrid", Parcels.wrap(crmGridBean));

        CrmGridFragment fragment = new CrmGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crm_grid, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupHeader();
        setupRecycler();
    }

    public final void setupHeader() {
        getBaseActivity().setToolbarTitle(getString(R.string.crm_grid_header), true);
    }

    public final void setupRecycler() {
        // Reads the bean under the same key that newInstance wrote it with.
        CrmGridBean bean = Parcels.unwrap(getArguments().getParcelable("bCrmGrid"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter gets a fixed list built once here, and no click listener.
        recyclerView.setAdapter(new CurrencyCashAdapter(getActivity(), buildRows(bean)));
    }

    /**
     * Each row item gets the whole grid as well as its own row. A grid with no rows yields an
     * empty list, and the screen then shows no rows.
     */
    public final List<ListItem> buildRows(CrmGridBean grid) {
        List<ListItem> items = new ArrayList<>();

        for (CrmRowBean row : grid.getRows()) {
            items.add(new CrmFieldViewGridRow(grid, row));
        }

        return items;
    }
}
