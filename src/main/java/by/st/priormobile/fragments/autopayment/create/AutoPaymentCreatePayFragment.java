/*
 * Lists the user's saved service payments for a new autopayment and leads on to its first
 * parameter step. onActivityCreated sets the list's layout and calls loadPayments, which shows the
 * progress wheel, asks AutoPaymentsLoader for payments of kind 1 and on success fills the recycler
 * or shows the empty text. A tapped row hands its payment to openParams, which replaces the
 * content frame with AutoPaymentCreateFirstParamsFragment for the card kept in the arguments.
 */
package by.st.priormobile.fragments.autopayment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.items.autopayment.FastAutoPaymentItem;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.auth.AmountFormatter;
import app.auth.AutoPaymentsLoader;
import app.auth.BaseChildFragment;
import app.auth.CardListCallback;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.ItemClickListener;
import app.auth.ListItem;

import java.util.List;

/**
 * Payments page of a new autopayment: the user's saved payments an autopayment can be made from;
 * choosing one opens the autopayment's first parameters for the card the page was opened with.
 */
public class AutoPaymentCreatePayFragment extends BaseChildFragment implements GeoObjectsListener {

    /**
     * Same key as the first step uses, but here the card id is stored as a string and parsed to an
     * int only in openParams.
     */
    private static final String KEY_CARD_ID = "bKeyCardId";
    /** Saved payments for services (2 would be transfers between the client's cards). */
    private static final int KIND_PAYMENTS = 1;

    @BindView(R.id.facp_payments_recycler) public RecyclerView recyclerView;
    @BindView(R.id.facp_error_text) public TextView emptyText;
    @BindView(R.id.facp_progress) public ProgressWheel progressWheel;

    public static AutoPaymentCreatePayFragment newInstance(String cardId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CARD_ID, cardId);
        AutoPaymentCreatePayFragment fragment = new AutoPaymentCreatePayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autopayment_create_pay, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs on every activity creation, so returning to or recreating this page reloads the
        // list.
        loadPayments();
    }

    public final void loadPayments() {
        showProgress(true);
        AutoPaymentsLoader.loadAutoPayments(getActivity(), KIND_PAYMENTS, new CardListCallback<AutoSavePaymentBean>() {
            @Override
            public void onSuccess(List<AutoSavePaymentBean> payments) {
                // A late answer after the view is gone is dropped.
                if (recyclerView == null) {
                    return;
                }
                showProgress(false);
                // An empty answer still gets an adapter, just with no rows, and the empty text is
                // shown with it.
                emptyText.setVisibility(payments.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setAdapter(new CurrencyCashAdapter(getActivity(), FastAutoPaymentItem.toItems(payments),
                        new ItemClickListener() {
                            @Override
                            public void onItemClick(ListItem item) {
                                // Rows are built by FastAutoPaymentItem.toItems, and the click
                                // casts back to that type to reach the saved payment.
                                openParams(((FastAutoPaymentItem) item).paymentBean);
                            }
                        }));
            }

            @Override
            public void onError(MBNetworkException exception) {
                // No view check here; showProgress guards itself against missing views.
                showProgress(false);
                showError(exception);
            }
        });
    }

    public final void openParams(AutoSavePaymentBean payment) {
        // parseCardId turns the string argument into the int newInstance needs, and kind 1 is
        // passed on so the created autopayment's paymentTypeId is 1.
        FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                AutoPaymentCreateFirstParamsFragment.newInstance(
                        AmountFormatter.parseCardId(getArguments().getString(KEY_CARD_ID)), payment, KIND_PAYMENTS),
                AutoPaymentCreateFirstParamsFragment.TAG);
    }

    @Override
    public void showProgress(boolean show) {
        // Does nothing while either view field is null, so a late callback with no bound layout
        // cannot fail here.
        if (progressWheel != null && recyclerView != null) {
            progressWheel.setVisibility(show ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the list's space in the layout while the wheel
            // spins.
            recyclerView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
