/*
 * Offers a choice between ordinary credit repayment and early repayment, or skips that choice when
 * the user has no credit contract. After the activity is created, it sets the toolbar title and an
 * empty adapter on the recycler, and then loadContent checks the active session's contracts
 * against creditCodes. With a match, it adds two rows whose ids PaymentTypeClickListener maps to
 * CreditAddMoneyFragment, the second with TO_CREDIT_EARLY. Without a match, it pops the back stack
 * and opens CreditAddMoneyFragment directly. The card id from the arguments is passed on unchanged
 * to the next screen.
 */
package by.st.priormobile.fragments.product.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.items.payments.PaymentMainItem;

import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selmenix.MBankContract;

public class CreditChoosePaymentTypeFragment extends BaseFragment {

    @BindView(R.id.fpm_recycler)
    public RecyclerView recyclerView;

    // Цифровые коды кредитов
    public final List<Integer> creditCodes = Arrays.asList(4013, 4014, 4015, 4017);

    public CurrencyCashAdapter adapter;


    /**
     * Stores the card id under bKeyCardId, the key both navigation paths read.
     */
    public static CreditChoosePaymentTypeFragment newInstance(String cardId) {
        CreditChoosePaymentTypeFragment fragment = new CreditChoosePaymentTypeFragment();
        Bundle b = new Bundle(); b.putString("bKeyCardId", cardId);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_main, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        loadContent();
    }


    public final List<ListItem> buildItems() {
        List<ListItem> items = new ArrayList<>();

        // The ids -61 and -62 are the keys PaymentTypeClickListener switches on, so a change here
        // needs the same change there.
        items.add(new PaymentMainItem(new BSService("-61", getString(R.string.products_action_credit_repay)), -1));
        items.add(new PaymentMainItem(new BSService("-62", getString(R.string.product_credit_prepayment)), -1));

        return items;
    }

    public final void setupRecycler() {

        RecyclerView.LayoutManager manager = new LinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false);

        // connect adapters
        adapter = new CurrencyCashAdapter(getActivity(), new PaymentTypeClickListener());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public class PaymentTypeClickListener implements ItemClickListener {

        @Override
        public void onItemClick(ListItem item) {
            PaymentMainItem currItem = (PaymentMainItem) item;
            String serviceCode = currItem.getService().getId();

            // An id other than -61 or -62 is ignored.
            switch (serviceCode) {
                case "-61":

                    FragmentNavigator.showFragmentWithTag(
                            getFragmentManager(),
                            R.id.amaz_content_frame,
                            CreditAddMoneyFragment.newInstance(null, getArguments().getString("bKeyCardId")),
                            CreditAddMoneyFragment.TAG);
                    break;
                case "-62":

                    FragmentNavigator.showFragmentWithTag(
                            getFragmentManager(),
                            R.id.amaz_content_frame,
                            CreditAddMoneyFragment.newInstanceWithType(null, getArguments().getString("bKeyCardId"), TransType.TO_CREDIT_EARLY.getValue()),
                            CreditAddMoneyFragment.TAG);
                    break;
            }

        }
    }

    public final void setTitle() {
        getBaseActivity().setToolbarTitle(R.string.payments_title, true);
    }

    public final void initView() {
        setTitle();
        setupRecycler();
    }

    public final void loadContent(){
        if (hasCreditContract()) {
            adapter.clearItems();
            adapter.addItems(buildItems());
            adapter.update();
        } else {
            // With no credit contract there is nothing to choose, so the back stack is popped and
            // the ordinary repay screen opens without a type.
            getBaseActivity().getSupportFragmentManager().popBackStack();
            FragmentNavigator.showFragmentWithTag(
                    getFragmentManager(),
                    R.id.amaz_content_frame,
                    CreditAddMoneyFragment.newInstance(null, getArguments().getString("bKeyCardId")),
                    CreditAddMoneyFragment.TAG);
        }
    }

    /**
     * Returns false both with no active session and with no matching code; contracts with codes
     * 3001 and 4015 give true at the second one.
     */
    public final boolean hasCreditContract(){
        UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession != null){
            for (MBankContract c : activeSession.getContracts()){
                if (creditCodes.contains(c.getProductCode())) return true;
            }
        }
        return false;
    }

}
