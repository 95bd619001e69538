/*
 * Shows saved fast payments as a horizontal strip of tiles. PaymentRequests loads them
 * asynchronously, and paymentsCallback rebuilds the adapter rows as: the one-button tile, one tile
 * per saved payment, then the new-payment tile. When nothing is saved, it shows a preset set
 * instead. The payments list and the adapter rows stay aligned with an offset of one, which the
 * delete, bulk-delete and rename handlers rely on. The module registers with the app's
 * dependencies on first bind so its @Subscribe handlers are called. onUpdate reloads only after
 * the view has been created.
 */
package by.st.priormobile.modules;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.payments.fast.editing.EditFastPaymentsActivity;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.fragments.payments.NewPaymentFragment;
import by.st.priormobile.fragments.payments.fast.FastPaymentFragment;
import by.st.priormobile.fragments.payments.onebutton.OneButtonPayFragment;
import by.st.priormobile.items.payments.FastPaymentItem;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.auth.ListItem;
import app.auth.ItemClickListener;
import app.auth.ModuleUpdateEvent;
import app.auth.DeleteFastPaymentRequest;
import app.auth.FragmentNavigator;
import app.auth.FastPaymentsDeletedEvent;
import app.auth.EditFastPaymentRequest;
import app.auth.ServiceMapper;
import app.auth.ResultCallback;
import app.auth.CurrencyCashAdapter;
import app.auth.BaseActivity2;
import org.greenrobot.eventbus.Subscribe;
import app.auth.BaseModule;
import app.auth.PaymentRequests;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModuleFastPayments extends BaseModule {
    @BindView(R.id.imf_payments_recycler)
    public RecyclerView recyclerView;

    @BindView(R.id.imf_progress)
    public ProgressWheel progressWheel;

    @BindView(R.id.editPaymentsImageView)
    public ImageView editPaymentsImageView;

    public BaseActivity2 activity;

    public CurrencyCashAdapter adapter;
    /**
     * Becomes true in onViewCreated. onUpdate skips loading until then, since loading calls
     * showProgress, which uses the bound views.
     */
    public boolean shown = false;
    /**
     * Saved payments, in the same order as adapter rows 1..n, because row 0 is the one-button
     * tile. It is empty when nothing is saved or after a reset.
     */
    public List<SavePaymentBean> payments = new ArrayList<>();

    public ModuleFastPayments(BaseActivity2 activity, final String instanceTag) {
        super(activity, R.layout.item_module_fast_payments, instanceTag);
        this.activity = activity;
    }

    @Override
    public int getModuleType() {
        return ModuleType.FAST_PAYMENTS.ordinal();
    }

    @Override
    public void onBind(Context context, View v) {
        // Fetches only when nothing is cached, so rebinding a module that already holds payments
        // does not request them again.
        if(payments == null || payments.size() == 0) {
            loadPayments(false);
        }

        // The registered flag limits registration to the first bind.
        if(!registered) {
            PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
            registered = true;
        }
    }

    @Override
    public void onViewCreated(final Context context, View groupView) {
        super.onViewCreated(context, groupView);
        setupRecyclerView();
        shown = true;
    }

    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The starting list holds only the one-button and new-payment tiles; the callback replaces
        // it once payments arrive. The capacity argument is only a size hint.
        final List<ListItem> listItems = new ArrayList<>(payments.size());
        listItems.add(FastPaymentItem.createOneButtonPayment(this.context));
        listItems.add(FastPaymentItem.createNewPayment(this.context));
        // The adapter is kept across view recreation, so a recreated view shows the existing rows
        // and this two-tile list goes unused.
        if(adapter == null) {
            adapter = new CurrencyCashAdapter(this.context, listItems, itemClickListener);
        }
        recyclerView.setAdapter(adapter);

        // The editing screen gets a new list holding the same beans, so adding or removing entries
        // there does not change this list.
        editPaymentsImageView.setOnClickListener(v -> EditFastPaymentsActivity.start(activity, new ArrayList<>(payments)));

        updateEditButtonVisibility();
    }

    @Override
    public void onUpdate() {
        if(shown) {
            loadPayments(false);
        }
    }

    private void loadPayments(boolean bySwipe) {
        // Progress hides the strip until paymentsCallback calls showProgress(false), which it does
        // on both success and error.
        showProgress(true);
        PaymentRequests.loadSavedPayments(activity, paymentsCallback, bySwipe);
    }

    @Override
    public void showProgress(boolean showProgress) {
        // INVISIBLE rather than GONE keeps the strip's space while the progress wheel is shown.
        recyclerView.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
        progressWheel.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            FastPaymentItem paymentItem = (FastPaymentItem) item;
            String serviceId = paymentItem.getBean().getServiceId();
            // Service id -2 opens one-button pay without a card, and -8 opens a new payment. Any
            // other id is treated as a saved payment and mapped to a BSService.
            if ("-2".equals(serviceId)) {
                FragmentNavigator.replace(activity.getContentFragmentManager(), R.id.amaz_content_frame,
                        OneButtonPayFragment.newInstanceWithoutCard(true), OneButtonPayFragment.TAG);
            } else if ("-8".equals(serviceId)) {
                FragmentNavigator.replace(activity.getContentFragmentManager(), R.id.amaz_content_frame,
                        NewPaymentFragment.newInstance(), NewPaymentFragment.TAG);
            } else {
                BSService service = new ServiceMapper().map(paymentItem.getBean());
                UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
                // A saved payment without an account opens the full PaymentActivity when the
                // session has accounts. Otherwise the service's own account is copied into the
                // external fields, flagged as set, and the fast payment screen is opened.
                if (TextUtils.isEmpty(paymentItem.getBean().getPaymentAccount())
                        && !session.getAccounts().isEmpty()) {
                    activity.startActivity(PaymentActivity.createIntent(activity, service, null));
                } else {
                    service.setPaymentAccountExternal(service.getPaymentAccount());
                    service.setPaymentAccountSetExternal(true);
                    FragmentNavigator.replace(activity.getContentFragmentManager(), R.id.amaz_content_frame,
                            FastPaymentFragment.newInstance(service, R.id.amaz_content_frame), FastPaymentFragment.TAG);
                }
            }
        }
    };

    public ResultCallback<List<SavePaymentBean>> paymentsCallback = new ResultCallback<List<SavePaymentBean>>() {
        @Override
        public void onSuccess(List<SavePaymentBean> savePaymentBeans) {
            showProgress(false);
            // An empty or null result shows preset operator tiles instead, and payments is emptied.
            if (savePaymentBeans != null && savePaymentBeans.size() > 0) {
                // This layout creates the index+1 offset used by the event handlers. Example: two
                // saved payments give four rows, with payment 0 at row 1 and payment 1 at row 2.
                payments = savePaymentBeans;
                List<ListItem> savePaymentBeanList = new ArrayList<>(payments.size());
                savePaymentBeanList.add(FastPaymentItem.createOneButtonPayment(activity));
                savePaymentBeanList.addAll(FastPaymentItem.fromBeans(payments));
                savePaymentBeanList.add(FastPaymentItem.createNewPayment(activity));
                adapter.setItems(savePaymentBeanList);
                adapter.refresh();
                updateEditButtonVisibility();
            } else {
                // This set has no one-button tile, so in this state rows do not map to payments by
                // index+1.
                List<ListItem> items = new ArrayList<>();
                items.add(FastPaymentItem.createVelcomPayment(activity));
                items.add(FastPaymentItem.createMtsPayment(activity));
                items.add(FastPaymentItem.createLifePayment(activity));
                items.add(FastPaymentItem.createNewPayment(activity));
                adapter.setItems(items);
                adapter.refresh();
                payments = new ArrayList<>();
                updateEditButtonVisibility();
            }
        }

        @Override
        public void onError(MBNetworkException exception) {
            // On error the current rows are kept; only the progress is hidden before the error is
            // shown.
            showProgress(false);
            showError(exception);
        }
    };

    @Subscribe
    public void onModuleUpdateEventReceived(ModuleUpdateEvent event) {
        // This event-driven reload passes bySwipe as true through to PaymentRequests.
        loadPayments(true);
    }

    @Subscribe
    public void onPaymentDeleted(DeleteFastPaymentRequest request) {
        if(payments != null) {
            for(SavePaymentBean bean: payments) {
                // The request value is parsed as an int id; a non-numeric value throws
                // NumberFormatException.
                if(bean.getId() == Integer.parseInt(request.getValue())) {
                    // The adapter row is index+1 because row 0 is the one-button tile. The size
                    // check skips removing the row when the adapter has fewer rows than that.
                    final int index = payments.indexOf(bean);
                    if(adapter.getSize() > index + 1) {
                        adapter.removeItem(index + 1);
                    }

                    payments.remove(index);
                    // Removing the last saved payment switches the strip to the preset tiles.
                    if(payments.isEmpty()) {
                        resetPayments();
                    }
                    adapter.refresh();
                    updateEditButtonVisibility();
                    // Leaving the loop right after payments.remove is required, since the for-each
                    // iterator would fail on its next step after the list changed.
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onListPaymentDeleted(FastPaymentsDeletedEvent event) {
        if(payments != null) {
            // Only the sizes are compared, not the ids. Fewer deletions than saved payments
            // removes them one by one, while an equal count resets to the presets.
            if(payments.size() != event.getPayments().size()) {
                // The loop walks this copy because this.payments shrinks inside it. Each match
                // removes both the payment and its row, so index+1 stays aligned for later
                // matches. Example: with [A,B,C] and B,C deleted, B at index 1 removes row 2; then
                // C, now at index 1, removes row 2 again.
                List<SavePaymentBean> payments = new ArrayList<>(this.payments);
                List<SavePaymentBean> deletedPayments = event.getPayments();
                for (SavePaymentBean bean : payments) {
                    for (SavePaymentBean deletedPayment : deletedPayments) {
                        if (bean.getId() == deletedPayment.getId()) {
                            final int index = this.payments.indexOf(bean);
                            if (adapter.getSize() > index + 1) {
                                adapter.removeItem(index + 1);
                            }

                            this.payments.remove(index);
                        }
                    }
                }
                adapter.refresh();
            } else {
                resetPayments();
            }
        }
        // Edit button visibility is refreshed after either branch.
        updateEditButtonVisibility();
    }

    private void resetPayments() {
        List<ListItem> items = new ArrayList<>();
        items.add(FastPaymentItem.createVelcomPayment(activity));
        items.add(FastPaymentItem.createMtsPayment(activity));
        items.add(FastPaymentItem.createLifePayment(activity));
        items.add(FastPaymentItem.createNewPayment(activity));
        adapter.setItems(items);
        adapter.refresh();
        payments.clear();
    }

    private void updateEditButtonVisibility() {
        // The edit button is visible only while at least one saved payment is held.
        if(payments.size() > 0) {
            editPaymentsImageView.setVisibility(View.VISIBLE);
        } else {
            editPaymentsImageView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onPaymentRenamed(EditFastPaymentRequest request) {
        if(payments != null) {
            for(SavePaymentBean bean: payments) {
                // The matching bean is renamed in place. The row at index+1 is set to it again and
                // the adapter refreshed so the new name is drawn.
                if(bean.getId() == Integer.parseInt(request.getPaymentId())) {
                    bean.setPaymentName(request.getNewName());
                    final int index = payments.indexOf(bean);
                    if(adapter.getSize() > index + 1) {
                        FastPaymentItem item = (FastPaymentItem) adapter.getItem(index + 1);
                        item.setBean(bean);
                    }
                    adapter.refresh();
                    break;
                }
            }
        }
    }
}
