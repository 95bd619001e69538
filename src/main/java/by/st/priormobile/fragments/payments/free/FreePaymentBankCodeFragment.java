/*
 * Shows bank codes loaded from the network in a list, with a search field in the toolbar that
 * filters them. onActivityCreated sets the title, the menu and the layout manager, then starts the
 * load. The success callback keeps the full list and builds the adapter, and onQueryTextChange
 * filters from that kept list. Tapping an entry hands its bean to the target fragment and pops
 * this screen. Typing before the load finishes does nothing, because the list and adapter are
 * still null.
 */
package by.st.priormobile.fragments.payments.free;

import org.parceler.Parcels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.free.BankCodeBean;
import by.st.priormobile.items.payments.BankCodeItem;

import app.auth.AttributeColorResolver;
import app.auth.BaseFragment;
import app.auth.ConfirmCallback;
import app.auth.CurrencyCashAdapter;
import app.auth.FreePaymentService;
import app.auth.GeoObjectsListener;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import common.MenuItemHelper;
import app.auth.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FreePaymentBankCodeFragment extends BaseFragment implements GeoObjectsListener, SearchView.OnQueryTextListener {

    public static final String logTag = FreePaymentInfoPayerFragment.class.getSimpleName();


    /**
     * Stays null until the load succeeds; onQueryTextChange checks for that.
     */
    public CurrencyCashAdapter adapter;

    @BindView(R.id.ffbc_bank_codes_list)
    public RecyclerView rvBankCodes;

    /**
     * The full unfiltered list; each query filters from all codes, not from the previous result.
     */
    public List<BankCodeBean> bankCodes;

    public static FreePaymentBankCodeFragment newInstance() {
        Bundle arguments = new Bundle();
        FreePaymentBankCodeFragment result = new FreePaymentBankCodeFragment();
        result.setArguments(arguments);
        return result;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return inflater.inflate(R.layout.fragment_free_bank_codes, container, false);
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        setTitle();
        // Turns on the options menu so onCreateOptionsMenu is called and the search field is
        // added.
        setHasOptionsMenu(true);
        rvBankCodes.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadBankCodes();
    }

    public final void setTitle() {
        getBaseActivity().setToolbarTitle(R.string.payment_free_bank_code_title, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_payment_menu, menu);
        // The search view's inner text field and plate are found through appcompat ids and
        // restyled with theme colors and an underline.
        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) MenuItemHelper.getActionView(menu.findItem(R.id.spm_action_search));
        searchView.setOnQueryTextListener(this);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(AttributeColorResolver.resolveColor(getActivity(), R.attr.colorPriorBlack));
        searchEditText.setHintTextColor(AttributeColorResolver.resolveColor(getActivity(), R.attr.colorPriorSecondaryText));
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundResource(R.drawable.ic_under_line);
    }

    /**
     * On error the progress is hidden and a network error dialog appears; confirming it pops this
     * screen off the back stack.
     */
    public final void loadBankCodes() {
        showProgress(true);
        FreePaymentService.requestBankCodes(getActivity(), new ResultCallback<List<BankCodeBean>>() {
            @Override
            public void onError(MBNetworkException e) {
                showProgress(false);
                showNetworkError(e, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getFragmentManager().popBackStack();
                    }
                });
            }

            @Override
            public void onSuccess(List<BankCodeBean> t) {
                bankCodes = t;
                RecyclerView recyclerView = rvBankCodes;
                CurrencyCashAdapter adapter = new CurrencyCashAdapter(getActivity(), BankCodeItem.fromBeans(t), new ItemClickListener() {
                    @Override
                    public void onItemClick(ListItem item) {
                        // The choice goes back through the target fragment's onActivityResult with
                        // RESULT_OK and the bean under "extra_bank_code_bean". The caller must set
                        // a target fragment, because getTargetFragment returns null otherwise.
                        Intent data = new Intent();
                        data.putExtra("extra_bank_code_bean",
                                Parcels.wrap(((BankCodeItem) item).getBean()));
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                        getFragmentManager().popBackStack();
                    }
                });
                FreePaymentBankCodeFragment.this.adapter = adapter;
                recyclerView.setAdapter(adapter);
                showProgress(false);
            }
        });

    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Matching is a case-insensitive substring search over bank name, BIC/SWIFT and getUnur.
        // Example: "ab" matches "Abc". An empty query matches every entry, so clearing the search
        // restores the full list.
        if (s != null && bankCodes != null && adapter != null) {
            // The query is matched literally, so characters like "." or "(" have no regex
            // meaning.
            Pattern p = Pattern.compile(Pattern.quote(s), Pattern.CASE_INSENSITIVE);
            List<BankCodeBean> result = new ArrayList<>();
            for (BankCodeBean b :
                    bankCodes) {
                if (p.matcher(b.getBankName()).find()
                        || p.matcher(b.getBicSwift()).find()
                        || p.matcher(b.getUnur()).find()) {
                    result.add(b);
                }
            }
            adapter.setItems(BankCodeItem.fromBeans(result));
            adapter.notifyDataSetChanged();
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit adds nothing, since the list is already filtered on each change.
        return false;
    }

    @Override
    public void showProgress(boolean b) {
        // Progress is shown through the activity's shared loading indicator, not a view in this
        // layout.
        getBaseActivity().getLoadingIndicator().setLoading(b);
    }
}
