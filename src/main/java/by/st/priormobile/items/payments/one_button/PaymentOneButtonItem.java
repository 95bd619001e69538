/*
 * Shows one service in the one-button payment list, with a checkbox that selects it for payment.
 * Checking the box starts a chain of asynchronous calls: first the service details, then, when the
 * card's payment type differs from the service currency, whether permissions are enabled, the
 * payment key and the permission list. A failure or denial unchecks the box, and success ends in
 * refreshState. refreshState asks PaymentHelper to check access and, once ready, shows the info,
 * edit and sum views from the stored payment details and notifies the fragment through
 * ItemRefresher. paymentType, accountNumber and paymentKey are shared between these steps and are
 * set before the steps that read them.
 */
package by.st.priormobile.items.payments.one_button;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.dialogs.payments.AmountDialog;
import by.st.priormobile.dialogs.payments.EripInputDialog;
import by.st.priormobile.fragments.payments.onebutton.OneButtonPayFragment;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;

import app.auth.AmountFormatter;
import app.auth.AmountValidator;
import app.auth.BaseActivity2;
import app.auth.BaseListItem;
import app.auth.CardIconResolver;
import app.auth.CardLookup;
import app.auth.CardTypeChecker;
import app.auth.ContactMatch;
import app.auth.ContactResolver;
import app.auth.GeoObjectsListener;
import app.auth.InfoDialog;
import app.auth.ListItem;
import app.auth.MoneyFormatter;
import app.auth.PaymentCheckListener;
import app.auth.PaymentDetails;
import app.auth.PaymentHelper;
import app.auth.PaymentRequests;
import app.auth.PaymentTypeResolver;
import app.auth.PermissionApi;
import app.auth.ResultCallback;
import app.auth.ResultValue;
import app.auth.ServiceDetails;
import app.auth.ServiceFormBuilder;
import app.auth.ServiceIdUtils;
import app.auth.UserSession;
import app.auth.ValidationCallback;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PaymentOneButtonItem extends BaseListItem implements GeoObjectsListener {

    @BindView(R.id.iobp_service_name)
    public TextView tvName;
    @BindView(R.id.iobp_checkbox_ok)
    public CheckBox checkBoxOk;
    @BindView(R.id.iobp_payment_account)
    public TextView account;
    @BindView(R.id.iobp_payment_sum)
    public TextView tvSum;
    @BindView(R.id.iobp_image_view_edit)
    public ImageView imvEdit;
    @BindView(R.id.iobp_image_view_info)
    public ImageView imvInfo;
    @BindView(R.id.iobp_divider)
    public View vDivider;
    @BindView(R.id.paymentIcon)
    public ImageView paymentIcon;


    public final BSService service;
    public final Context context;
    /**
     * The host list screen, which supplies the card id for every access and details request.
     */
    public final OneButtonPayFragment fragment;

    /**
     * Notified after any change to the selection or the sum; createItems sets it to the fragment.
     */
    public ItemRefresher listener;

    /**
     * Filled by fetchPaymentKey and matched against permission codes in checkPermissions.
     */
    public String paymentKey;
    /**
     * Payment type resolved for the card in the details callback, then compared with each
     * permission's source code.
     */
    public String paymentType;
    public String accountNumber;
    /**
     * Error message of the last permission entry whose code matched paymentKey, shown as a toast
     * when access is denied.
     */
    public String permissionMessage;

    public View contentView;

    /**
     * The last row hides its divider with INVISIBLE, so the row keeps its height.
     */
    public boolean isLastItem;

    public PaymentOneButtonItem(Context context, OneButtonPayFragment fragment, BSService service, boolean isLastItem) {
        this.service = service;
        this.context = context;
        this.fragment = fragment;
        this.isLastItem = isLastItem;
    }

    public static List<ListItem> createItems(Context context, OneButtonPayFragment fragment, List<BSService> services) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            BSService service = services.get(i);
            // Only the final index is marked last; for example, with three services only the item
            // at index 2 gets true.
            PaymentOneButtonItem item = new PaymentOneButtonItem(context, fragment, service, i == services.size() - 1);
            item.setListener(fragment);
            items.add(item);
        }

        return items;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_one_button_payment;
    }

    @Override
    public void attachView(Context context, View view) {
        super.attachView(context, view);
        // Kept for getContentView after the base class has attached the view.
        this.contentView = view;
    }

    @Override
    public void bindView(final Context context, View view) {
        tvName.setText(service.getName());
        account.setText(String.format("%s | %s", service.getPaymentAccount(), service.getPaymentCurrency()));

        // The listener is removed while the checkbox is set from stored details; otherwise
        // setChecked would start the check flow and its network requests on every bind.
        checkBoxOk.setOnCheckedChangeListener(null);


        // Stored payment details decide the row state: without them the box is unchecked and info,
        // edit and sum are hidden; edit also needs the details unlocked and editable.
        PaymentDetails pd = PaymentHelper.findPaymentDetails(service);

        checkBoxOk.setChecked(pd != null);
        imvInfo.setVisibility(pd != null ? View.VISIBLE : View.GONE);
        imvEdit.setVisibility(pd != null && !pd.isLocked() && pd.isEditable() ? View.VISIBLE : View.GONE);
        tvSum.setVisibility(pd != null ? View.VISIBLE : View.GONE);
        tvSum.setText(pd != null ? pd.getSumText() : "");

        checkBoxOk.setOnCheckedChangeListener(checkedChangeListener);

        vDivider.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);

        // Card-kind services use the card transfer icon; all others get an icon looked up by
        // service id.
        int resId = CardTypeChecker.isCardKind(service.getKind()) ? R.drawable.ic_transfer_card : CardIconResolver.getIconRes(service.getId());

        paymentIcon.setImageResource(resId);

        // Если отображается телефонный номер, пробуем найти контактную запись и заменить иконку на фото или картинку с контакта
        if (ServiceIdUtils.isContactService(service.getId()) && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContactResolver resolver = new ContactResolver(context);
            ContactMatch pickCont = resolver.findContact(service.getPaymentAccount());

            // With no match or no photo URI, the default icon set above stays.
            if (pickCont != null && pickCont.getUri() != null) {
                paymentIcon.setImageURI(pickCont.getUri());
            }
        }
    }

    public void refreshState() {
        // Requires the context to be a BaseActivity2, since it is cast here without a check.
        PaymentHelper.checkPaymentAccess(((BaseActivity2) context), fragment.getCardId(), service, new PaymentCheckListener() {
            @Override
            public void onLoadingStarted() {
                setLoading(true);
            }

            @Override
            public void onLoadingDone() {
                setLoading(false);
            }

            @Override
            public void onError(MBNetworkException ex) {
                // If the box was checked, unchecking it runs the unchecked branch of the listener,
                // which clears the stored details and refreshes the list.
                checkBoxOk.setChecked(false);
                ((BaseActivity2) context).showError(ex);
            }

            @Override
            public void onReady() {
                imvInfo.setVisibility(View.VISIBLE);

                // Edit and sum visibility are recomputed from a fresh lookup, because the details
                // may still be absent; info is shown either way.
                PaymentDetails paymentDetails = PaymentHelper.findPaymentDetails(service);

                imvEdit.setVisibility(paymentDetails != null && !paymentDetails.isLocked() && paymentDetails.isEditable() ? View.VISIBLE : View.GONE);
                tvSum.setText(paymentDetails != null ? paymentDetails.getSumText() : "");
                tvSum.setVisibility(paymentDetails == null ? View.GONE : View.VISIBLE);

                listener.refresh();
            }

            @Override
            public void onUnchecked() {
                checkBoxOk.setChecked(false);
            }
        });
    }

    public final void setListener(ItemRefresher listener) {
        this.listener = listener;
    }

    @Override
    public void setLoading(boolean active) {
        // The loader is reached only through BaseActivity2; other contexts skip the indicator.
        if (context instanceof BaseActivity2) {
            ((BaseActivity2) context).getLoader().setLoading(active);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public final void showError(MBNetworkException ex) {
        if (context instanceof BaseActivity2) {
            ((BaseActivity2) context).showError(ex);
        }
    }

    @OnClick(R.id.iobp_image_view_info)
    public void onClickInfo() {
        PaymentDetails pd = PaymentHelper.findPaymentDetails(service);
        // Without details the row is not selected, so there is nothing to show.
        if (pd == null) return;
        // Диалог с информацией
        InfoDialog dialog = new InfoDialog(context, pd.getInfoText(context));
        dialog.show();
    }

    @OnClick(R.id.iobp_image_view_edit)
    public void onClickEditPayment() {
        final PaymentDetails pd = PaymentHelper.findPaymentDetails(service);
        final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // Editing needs both stored details and an active session; otherwise the tap is ignored.
        if (pd == null || session == null) return;
        // Специальный диалог с редактированием плейсхолдера для сумы или стандартным полем ввода суммы
        if (pd.isAmountType()) {
            // Amount-type payments get a numeric dialog prefilled with the current sum and
            // validated for this payment id; the entered value is written into the details before
            // the sum text and the list are refreshed.
            AmountDialog dialog = new AmountDialog(context,
                    AmountFormatter.parseAmount(pd.getService().getPaymentSum()),
                    pd.getService().getPaymentCurrency(), new MoneyFormatter().format(pd.getPaymentId(), false),
                    new AmountValidator(context, pd.getPaymentId())) {
                @Override
                public void onAmountEntered(double amount) {
                    super.onAmountEntered(amount);
                    pd.setSum(amount);
                    tvSum.setText(pd.getSumText());
                    listener.refresh();
                }
            };
            dialog.show();
        } else {
            // Other payments build the amount field from the service's form info. Validation runs
            // on confirm through the callback, and the shown sum is read again from the details
            // afterwards.
            final ServiceFormBuilder builder = new ServiceFormBuilder(context, CardLookup.findCard(context, pd.getServiceKey()), true);
            final View sumView = builder.createAmountView(pd.getService(), pd.getServiceInfo());
            builder.wireFocusNavigation(sumView, pd.getServiceInfo());

            EripInputDialog eripInputDialog = new EripInputDialog(context, new ValidationCallback() {
                @Override
                public boolean validate() {
                    return builder.validateAmount(sumView, pd.getService(), true);
                }
            }) {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    tvSum.setText(pd.getSumText());
                    listener.refresh();
                }
            };
            eripInputDialog.addInputView(sumView);
            eripInputDialog.show();
        }
    }

    public void resetCheckBox() {
        // Skips when the views are not bound yet. The listener is removed so the reset neither
        // clears stored details nor refreshes the list.
        if (checkBoxOk != null && checkBoxOk.isChecked()) {
            checkBoxOk.setOnCheckedChangeListener(null);
            checkBoxOk.setChecked(false);
            imvEdit.setVisibility(View.GONE);
            imvInfo.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            checkBoxOk.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    public final CheckBox.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (checked) {
                // The loader stays on across the chained calls; each failure branch turns it off
                // itself.
                setLoading(true);

                PaymentRequests.getServiceDetails(context, service, fragment.getCardId(), new ResultCallback<ServiceDetails>() {
                    @Override
                    public void onSuccess(ServiceDetails details) {
                        // Stored in a field because checkPermissions compares it with each rule's
                        // source later.
                        paymentType = PaymentTypeResolver.resolve(context, fragment.getCardId()).getType();
                        // the currency paid in: compared with the card's and with the permissions' destinations
                        accountNumber = service.getPaymentCurrency();


                        // When the type and currency codes are equal, the permission checks are
                        // skipped and refreshState runs directly; any mismatch goes through
                        // checkAccess first.
                        if (!paymentType.equals(accountNumber)) {
                            checkAccess();
                        } else {
                            refreshState();
                        }
                    }

                    @Override
                    public void onError(MBNetworkException ex) {
                        showError(ex);
                        // Unchecking runs the unchecked branch, which clears the details and
                        // notifies the listener.
                        checkBoxOk.setChecked(false);
                        setLoading(false);
                    }
                });
            } else {
                // Removes this service's stored details, then hides the detail views and notifies
                // the listener.
                PaymentHelper.clearPaymentDetails(context, service);
                imvInfo.setVisibility(View.GONE);
                imvEdit.setVisibility(View.GONE);
                tvSum.setVisibility(View.GONE);
                listener.refresh();
            }
        }
    };

    public final void checkAccess() {
        PermissionApi.checkEnabled(context, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean active) {
                // When permissions are disabled, no key or permission list is fetched, and the
                // flow goes straight to refreshState.
                if (active) {
                    fetchPaymentKey();
                } else {
                    setLoading(false);
                    // Refresh state
                    refreshState();
                }
            }

            @Override
            public void onError(MBNetworkException ex) {
                // The uncheck runs the unchecked branch, which clears the details and refreshes.
                checkBoxOk.setChecked(false);
                showError(ex);
                setLoading(false);
            }
        });
    }

    public final void fetchPaymentKey() {
        // The service id is formatted before it is sent in the key request.
        PermissionApi.requestPaymentKey(context, AmountFormatter.formatId(service.getId()), new ResultCallback<ResultValue<String>>() {
            @Override
            public void onSuccess(ResultValue<String> value) {
                // paymentKey must be set before checkPermissions runs, because that method matches
                // permission codes against it.
                paymentKey = value.getValue();
                checkPermissions();
            }

            @Override
            public void onError(MBNetworkException ex) {
                checkBoxOk.setChecked(false);
                showError(ex);
                setLoading(false);
            }
        });
    }

    public final void checkPermissions() {
        PermissionApi.loadPermissions(context, new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onSuccess(List<PermissionBean> permissions) {
                // Stays denied unless an entry with code paymentKey has a granted rule whose
                // source is paymentType and whose destination is the service currency; for
                // example, a granted rule with source A and destination B lets an A-typed card pay
                // a B-currency service.
                boolean denied = true;

                for (PermissionBean permission : permissions) {
                    if (permission.getCode().equals(paymentKey)) {
                        for (PermissionListBean listBean : permission.getPermissionList()) {
                            if (paymentType.equals(listBean.getSourseIso())
                                    && accountNumber.equals(listBean.getDestinationIso())
                                    && listBean.getIsGranted()) {
                                denied = false;
                            }
                        }

                        // When several entries match the code, the message of the last one is
                        // kept.
                        permissionMessage = permission.getErrorMessage();
                    }
                }

                if (denied) {
                    // Unchecking then clears the details and refreshes the list through the
                    // checkbox listener.
                    Toast.makeText(context, permissionMessage, Toast.LENGTH_SHORT).show();
                    checkBoxOk.setChecked(false);
                    setLoading(false);
                } else {
                    refreshState();
                }
            }

            @Override
            public void onError(MBNetworkException ex) {
                // On error the box is unchecked and loading is turned off.
                showError(ex);
                checkBoxOk.setChecked(false);
                setLoading(false);
            }
        });
    }

    /**
     * Callback the item uses to ask its host to redraw after a selection or sum change.
     */
    public interface ItemRefresher {
        void refresh();
    }
}
