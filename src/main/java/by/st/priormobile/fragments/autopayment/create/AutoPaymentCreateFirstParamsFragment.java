package by.st.priormobile.fragments.autopayment.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;

import org.parceler.Parcels;

import app.auth.AmountFormatter;
import app.auth.BaseFragment;
import app.auth.FragmentNavigator;

/**
 * First step of a new autopayment made from a saved payment: its name and amount. The dates,
 * period and end are asked on the next step.
 */
public class AutoPaymentCreateFirstParamsFragment extends BaseFragment {

    public static final String TAG = AutoPaymentCreateFirstParamsFragment.class.getName();

    private static final String KEY_CARD_ID = "bKeyCardId";
    private static final String KEY_PAYMENT = "bKeyAutoSavePayment";
    private static final String KEY_KIND = "bKeyPaymentKind";
    /** Class (and back stack tag) of the next step. */
    private static final String SECOND_STEP = "by.st.priormobile.fragments.autopayment.create.AutoPaymentCreateSecondParamsFragment";

    @BindView(R.id.facfp_payment_name) public TextView tvPaymentName;
    @BindView(R.id.facfp_name) public EditText etName;
    @BindView(R.id.facfp_amount_title) public TextView tvAmountTitle;
    @BindView(R.id.facfp_amount) public EditText etAmount;

    public AutoSavePaymentBean payment;

    /**
     * @param cardId  the card the autopayment pays from
     * @param payment the saved payment it repeats
     * @param kind    1 for a payment, 2 for a transfer between the client's cards
     */
    public static AutoPaymentCreateFirstParamsFragment newInstance(int cardId, AutoSavePaymentBean payment, int kind) {
        Bundle args = new Bundle();
        args.putInt(KEY_CARD_ID, cardId);
        args.putParcelable(KEY_PAYMENT, Parcels.wrap(payment));
        args.putInt(KEY_KIND, kind);
        AutoPaymentCreateFirstParamsFragment fragment = new AutoPaymentCreateFirstParamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** A payment of a service (kind 1) just made from the card. */
    public static AutoPaymentCreateFirstParamsFragment newInstance(int cardId, AutoSavePaymentBean payment) {
        return newInstance(cardId, payment, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autopayment_create_first_params, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivity().setToolbarTitle(R.string.autopayments_create_title, true);
        payment = Parcels.unwrap(getArguments().getParcelable(KEY_PAYMENT));
        tvPaymentName.setText(payment.getName());
        if (TextUtils.isEmpty(etName.getText())) {
            etName.setText(payment.getName());
        }
        tvAmountTitle.setText(getString(R.string.autopayments_create_amount_format, payment.getDestinationCurrIso()));
        if (TextUtils.isEmpty(etAmount.getText()) && !TextUtils.isEmpty(payment.getAmount())) {
            etAmount.setText(AmountFormatter.formatAmount(payment.getAmount()));
        }
    }

    @OnClick(R.id.facfp_create_autopay_next_step)
    public void onClickContinue() {
        String name = etName.getText().toString().trim();
        double amount = AmountFormatter.parseAmount(etAmount.getText().toString().trim());
        if (name.isEmpty()) {
            etName.setError(getString(R.string.payment_free_confirm_error_name_empty));
            return;
        }
        if (amount <= 0) {
            etAmount.setError(getString(R.string.payments_amount_error_zero));
            return;
        }
        AutoPaymentCreateBean createBean = new AutoPaymentCreateBean();
        createBean.selectedCardId = getArguments().getInt(KEY_CARD_ID);
        createBean.safePaymentId = payment.getId();
        createBean.paymentTypeId = getArguments().getInt(KEY_KIND);
        createBean.customName = name;
        createBean.amount = amount;
        createBean.currencyCode = payment.getDestinationCurrCode() != 0
                ? payment.getDestinationCurrCode()
                : AmountFormatter.toInt(Iso.getCodeByName(payment.getDestinationCurrIso()));
        createBean.deltas = payment.getDeltaList();
        FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                createSecondStep(createBean), SECOND_STEP);
    }

    /**
     * The next step (dates, period, end) is made by the fragment manager's factory from its class
     * name with the arguments its newInstance gives, as the manager makes it again on restore.
     */
    public final Fragment createSecondStep(AutoPaymentCreateBean createBean) {
        Bundle args = new Bundle();
        args.putParcelable("create_bean", Parcels.wrap(createBean));
        Fragment fragment = getActivity().getSupportFragmentManager().getFragmentFactory()
                .instantiate(getActivity().getClassLoader(), SECOND_STEP);
        fragment.setArguments(args);
        return fragment;
    }
}
