/*
 * Shows a saved free-form payment as a swipeable row: tapping the front view reports the item, and
 * the hidden actions rename or delete it on the server. setupView takes the context, the swipe
 * controller and the owning holder from the view's tags. Rename and delete depend on those fields,
 * so setupView must run before either is clicked. Each action closes the swipe menu, shows the
 * fragment's progress and calls FreePaymentService. On success the title and bean are updated, or
 * the row is removed through the fragment.
 */
package by.st.priormobile.items.payments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.free.FreePaymentBean;
import by.st.priormobile.dialogs.payments.EditNamePaymentDialog;
import by.st.priormobile.fragments.payments.free.FreePaymentFragment;

import app.auth.BaseSwipeListItem;
import app.auth.FreePaymentService;
import app.auth.ItemClickListener;
import app.auth.PaymentListController;
import app.auth.ResultCallback;
import app.auth.SwipeController;
import app.auth.SwipeableListItem;

import java.util.ArrayList;
import java.util.List;

public class FreePaymentItem extends BaseSwipeListItem {
    public final FreePaymentFragment fragment;
    public PaymentListController.ListItemOwner itemOwner;
    public final FreePaymentBean bean;
    public final ItemClickListener listener;
    public View itemView;
    public SwipeController swipeHolder;
    public Context context;

    @BindView(R.id.ifp_title)
    public TextView tvTitle;
    @BindView(R.id.ifp_front_view)
    public View vFront;

    public FreePaymentItem(FreePaymentBean bean, ItemClickListener listener, FreePaymentFragment fragment) {
        this.bean = bean;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Returns an empty, mutable list for null or empty input; otherwise one item per bean, all
     * sharing the same listener and fragment.
     */
    public static List<SwipeableListItem> fromBeans(List<FreePaymentBean> beans, ItemClickListener listener, FreePaymentFragment fragment) {
        List<SwipeableListItem> items = new ArrayList<>();

        if (beans == null) {
            return items;
        }

        if (beans.isEmpty()) {
            return items;
        }

        for (FreePaymentBean bean : beans) {
            items.add(new FreePaymentItem(bean, listener, fragment));
        }

        return items;
    }

    @Override
    public void bindView(Context context, View view) {
        // Keeps the bound view so getView can return it later.
        itemView = view;
        tvTitle.setText(bean.getName());

        vFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on the front view do nothing.
                if (listener != null) {
                    listener.onItemClick(FreePaymentItem.this);
                }
            }
        });
    }

    @Override
    public void setupView(Context context, View view) {
        super.setupView(context, view);
        this.context = context;

        // the swipe controller and the owning holder are attached to the view as tags
        swipeHolder = (SwipeController) view.getTag(SwipeController.TAG);
        itemOwner = (PaymentListController.ListItemOwner) view.getTag(PaymentListController.ITEM_OWNER_TAG);
    }

    @OnClick(R.id.ifp_tv_rename)
    public void onClickEditName() {
        swipeHolder.close();

        // The dialog dismisses itself before the request is sent. The on-screen title and the
        // bean's name change only when the server returns true, so a false or null result keeps
        // the old name and just clears progress.
        EditNamePaymentDialog dialog = new EditNamePaymentDialog(context, bean.getName()) {
            @Override
            public void onNameEntered(final String newName) {
                dismiss();
                super.onNameEntered(newName);
                fragment.showProgress(true);
                FreePaymentService.renamePayment(this.context, bean.getId(), newName, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        fragment.showProgress(false);
                        if (data != null && data) {
                            tvTitle.setText(newName);
                            bean.setName(newName);
                        }
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        // Progress is hidden on both the success and error paths, so the fragment
                        // is not left in a loading state.
                        fragment.showError(error);
                        fragment.showProgress(false);
                    }
                });
            }
        };
        dialog.show();
    }

    @OnClick(R.id.ifp_tv_delete)
    public void onClickDelete() {
        swipeHolder.close();

        fragment.showProgress(true);
        FreePaymentService.deletePayment(context, bean.getId(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                fragment.showProgress(false);
                if (data) {
                    // The position is read from the owning holder when the response arrives, not
                    // when the delete was clicked.
                    fragment.removeItem(itemOwner.getPosition());
                }
            }

            @Override
            public void onError(MBNetworkException error) {
                fragment.showError(error);
                fragment.showProgress(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_free_payment;
    }

    @Override
    public int getSwipeLayoutId(int side) {
        return R.id.ifp_swipe;
    }

    public FreePaymentBean getBean() {
        return bean;
    }

    public View getView() {
        return itemView;
    }

}
