/*
 * A receipt arrives as a parcelled argument, is unwrapped in loadReceipt and drawn by
 * displayReceipt; when the parcel has no receipt text, the text is fetched by payment id first.
 * Sharing runs from the toolbar button through a storage permission check to a bottom sheet of
 * file types. JPG is made on the device by drawing checkLayout to an image, other types are
 * downloaded, and both paths end in shareReceiptFile as Base64 content. The account field switches
 * between the receipt's stored number and a full number that ShowPanClickListener fetches once and
 * keeps in fullPan. showPanMode is read by togglePanVisibility, updatePanView and
 * showFileTypeDialog.
 */
package by.st.priormobile.fragments.transfer;

import org.parceler.Parcels;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import by.welvanix.utils.share.ShareUtils;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.Receipt;
import by.st.priormobile.enumes.receipt.FileType;
import by.st.priormobile.items.common.SelectItemForBottomSheet;

import app.auth.ActionListDialog;
import app.auth.AmountFormatter;
import app.auth.BaseFragment;
import app.auth.CardNumberFormatter;
import app.auth.ConfirmDialog;
import app.auth.CurrencyRateApi;
import app.auth.DrawableResolver;
import org.greenrobot.eventbus.Subscribe;
import app.auth.GeoObjectsListener;
import app.auth.HistoryItem;
import app.auth.IconFactory;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.PermissionResult;
import app.auth.PermissionUtils;
import app.auth.ReceiptApi;
import app.auth.ReceiptFile;
import app.auth.ReceiptResponse;
import app.auth.RequestPermissionListener;
import app.auth.ResultCallback;
import app.auth.ViewCapture;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one receipt, shares it as a file, and for some payments can reveal the full card number.
 * It registers with the app dependencies in onActivityCreated and unregisters in onDestroyView, so
 * permission results reach onRequestPermissionsResult only while registered.
 */
public class ReceiptFragment extends BaseFragment implements GeoObjectsListener {

    /**
     * TransferDoneFragment uses this as the transaction tag when it replaces its content with this
     * fragment.
     */
    public static final String TAG = ReceiptFragment.class.getName();

    @BindView(R.id.fr_name) public TextView tvName;
    @BindView(R.id.fr_account) public TextView tvAccount;
    @BindView(R.id.fr_sum) public TextView tvSum;
    @BindView(R.id.fr_check) public TextView tvCheck;
    @BindView(R.id.fr_check_layout) public LinearLayout checkLayout;
    @BindView(R.id.showPanButton) public ImageView showPanButton;

    /**
     * Taken from the host activity in onCreate, and showFileTypeDialog needs it, so the file-type
     * sheet can only be shown after onCreate.
     */
    public FragmentManager fragmentManager;
    /**
     * Holds the last sheet built so that itemSelectListener can dismiss it; it is null until
     * showFileTypeDialog has run.
     */
    public ActionListDialog bottomSheetDialog;
    /**
     * loadReceipt sets this from the arguments and replaces any earlier value; receipt text
     * fetched later is written into this same object.
     */
    public Receipt receipt;
    /**
     * Stays null until FullPanCallback succeeds, and while it is null a click on the button
     * fetches the number instead of toggling.
     */
    public String fullPan = null;
    /**
     * Starts as MASKED, so the first toggle after a fetch shows the full number.
     */
    public ShowPanMode showPanMode = ShowPanMode.MASKED;

    /**
     * Parcels.wrap lets the Receipt bean travel in the Bundle, and loadReceipt reads back both
     * keys written here.
     */
    public static ReceiptFragment newInstance(Receipt check, boolean needToShowPanButton) {
        Bundle args = new Bundle();
        args.putParcelable("ex_check", Parcels.wrap(check));
        args.putBoolean("needToShowPanButtonKey", needToShowPanButton);
        ReceiptFragment fragment = new ReceiptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The receipt built here has no text, so loadReceipt will fetch the text by payment id. The
     * amount is stored plainly formatted, and displayReceipt formats it again together with the
     * currency.
     */
    public static ReceiptFragment newInstanceFromTransfer(HistoryItem item) {
        Receipt receipt = new Receipt();
        receipt.setPaymentId(item.getPaymentId());
        receipt.setName(item.getName());
        receipt.setSum(AmountFormatter.formatPlain(item.getAmount()));
        receipt.setCurrency(item.getCurrency());
        receipt.setNumber(item.getNumber());
        return ReceiptFragment.newInstance(receipt, isTransferType(item.getTypeId()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentManager = getBaseActivity().getSupportFragmentManager();
    }

    /**
     * Flips between masked and full, then redraws. The button calls it once the number is cached,
     * FullPanCallback calls it after a fetch, and showFileTypeDialog calls it to mask the number
     * before sharing.
     */
    public final void togglePanVisibility() {
        updatePanView(false);
    }

    // Passing true only refreshes the view for the current mode without toggling it.
    public final void updatePanView(boolean showText) {
        // With false the mode flips first, so MASKED becomes FULL or FULL becomes MASKED, and the
        // icon and text then follow the new mode.
        if (!showText) {
            showPanMode = showPanMode == ShowPanMode.MASKED
                    ? ShowPanMode.FULL
                    : ShowPanMode.MASKED;
        }
        Drawable showPanIcon = DrawableResolver.resolveDrawable(getContext(), R.attr.checkShowPanIcon);
        Drawable hidePanIcon = DrawableResolver.resolveDrawable(getContext(), R.attr.checkHidePanIcon);
        // Masked mode shows the hide icon and full mode shows the show icon.
        showPanButton.setImageDrawable(showPanMode == ShowPanMode.MASKED
                ? hidePanIcon
                : showPanIcon
        );
        // Masked mode puts back the receipt's stored number, and full mode formats the cached
        // number. In full mode with fullPan still null, the field keeps whatever text it had.
        if (showPanMode == ShowPanMode.MASKED) {
            tvAccount.setText(receipt.getNumber());
        } else if (fullPan != null) {
            tvAccount.setText(CardNumberFormatter.INSTANCE.formatPan(fullPan));
        }
    }

    /**
     * Sets the title only when the host is not a PaymentActivity, and puts the share button in the
     * host's right button slot.
     */
    public final void setupActions() {
        if (!(getActivity() instanceof PaymentActivity)) {
            getBaseActivity().setTitle(R.string.transfer_receipt_title, true);
        }
        getBaseActivity().setRightButton(
                new IconFactory(getBaseActivity(),
                        R.drawable.ic_share_check, null,
                        view -> {
                            // Without storage permission a confirm dialog asks for it through
                            // RequestPermissionListener. The answer comes back as an event to
                            // onRequestPermissionsResult, which then opens the same file-type
                            // sheet.
                            if (!PermissionUtils.hasStoragePermission(getActivity())) {
                                ConfirmDialog dialog = new ConfirmDialog(getActivity(),
                                        getString(R.string.permissions_write_storage),
                                        new RequestPermissionListener(this),
                                        getString(R.string.permissions_allow),
                                        null,
                                        getString(R.string.permissions_deny),
                                        getString(R.string.permissions_warning_title));
                                dialog.show();
                            } else {
                                showFileTypeDialog();
                            }
                        }));
    }

    /**
     * Reads the arguments that newInstance wrote. It must run after the views are bound, because
     * it uses showPanButton right away.
     */
    public final void loadReceipt() {
        receipt = Parcels.unwrap(getArguments().getParcelable("ex_check"));
        // A parcel that already has text, such as one built by TransferDoneFragment with receipt
        // text, is shown without a request.
        if (receipt != null && receipt.getReceiptText() == null) {
            showProgress(true);
            ReceiptApi.requestReceiptText(getActivity(), receipt.getPaymentId(), new ResultCallback<ReceiptResponse>() {
                @Override
                public void onError(MBNetworkException error) {
                    showProgress(false);
                    getBaseActivity().showError(error);
                }

                @Override
                public void onSuccess(ReceiptResponse response) {
                    showProgress(false);
                    // The fetched text is stored on the receipt itself so that later displays
                    // reuse it.
                    receipt.setReceiptText(response.getReceiptText());
                    displayReceipt(receipt);
                }
            });
        } else {
            displayReceipt(receipt);
        }
        // The button stays hidden when the key is absent.
        boolean needToShowPanButton = getArguments().getBoolean("needToShowPanButtonKey", false);
        showPanButton.setVisibility(needToShowPanButton ? View.VISIBLE : View.GONE);
        // Passing true redraws for the current mode without flipping it.
        updatePanView(true);
        // The listener keeps this fragment and this payment id, and every click on the button goes
        // through it either to fetch or to toggle.
        showPanButton.setOnClickListener(new ShowPanClickListener(this, receipt.getPaymentId()));
    }

    /**
     * Downloads the file for any type other than JPG. Long.decode parses the payment id string and
     * also accepts 0x, # or a leading 0 as a base prefix; it throws NumberFormatException on text
     * it cannot parse.
     */
    public final void downloadReceiptFile(FileType fileType) {
        showProgress(true);
        ReceiptApi.requestReceiptFile(
                getActivity(),
                new ResultCallback<ReceiptFile>() {
                    @Override
                    public void onError(MBNetworkException error) {
                        showProgress(false);
                        handleNetworkError(error);
                    }

                    @Override
                    public void onSuccess(ReceiptFile fileResponse) {
                        showProgress(false);
                        shareReceiptFile(fileResponse, fileType);
                    }
                }, Long.decode(receipt.getPaymentId()), fileType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recipt, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
        // setupActions runs before loadReceipt, so the share button exists even while the receipt
        // text is still loading.
        setupActions();
        loadReceipt();
    }

    public final void showFileTypeDialog() {
        // Masks a revealed number first, so the screen is in masked mode again before any file is
        // made.
        if (showPanMode == ShowPanMode.FULL) {
            togglePanVisibility();
        }
        List<ListItem> items = new ArrayList<>();
        // Each item id is the enum ordinal, and itemSelectListener uses it as an index into
        // FileType.values(), so both sides read the same array order.
        for (FileType fileType : FileType.values()) {
            items.add(SelectItemForBottomSheet
                    .create(fileType.ordinal(), getString(fileType.getTextLabel())));
        }
        ActionListDialog.ActionListDialogBuilder bottomSheetDialogBuilder = new ActionListDialog.ActionListDialogBuilder();
        bottomSheetDialogBuilder.setTitle(R.string.checks_file_title);
        bottomSheetDialogBuilder.setItems(items);
        bottomSheetDialogBuilder.setListener(itemSelectListener);

        bottomSheetDialog = bottomSheetDialogBuilder.build();
        bottomSheetDialog.show(fragmentManager, ActionListDialog.class.getSimpleName());
    }

    /**
     * Sets the account field to the stored number whatever showPanMode is. The sum is shown as the
     * formatted amount, one space, then the currency.
     */
    public final void displayReceipt(Receipt receipt) {
        checkLayout.setVisibility(View.VISIBLE);
        tvName.setText(receipt.getName());
        tvAccount.setText(receipt.getNumber());
        tvSum.setText(String.format("%s %s",
                AmountFormatter.formatAmount(receipt.getSum(), receipt.getCurrency()),
                receipt.getCurrency()));
        tvCheck.setText(receipt.getReceiptText());
    }

    public ItemClickListener itemSelectListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            // The sheet is dismissed first, and then the item position is mapped back to a
            // FileType.
            bottomSheetDialog.dismiss();
            FileType[] fileTypes = FileType.values();
            int position = ((SelectItemForBottomSheet)item).getPosition();
            if (fileTypes[position] == FileType.JPG) {
                // JPG is made on the device: checkLayout is drawn to a bitmap, compressed at
                // quality 100, Base64-encoded without line breaks, and named paymentCheck_ plus
                // the current millisecond count, so each share gets a fresh name.
                Bitmap bitmap = ViewCapture.capture(checkLayout);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                String stringItem = String.valueOf(System.currentTimeMillis());
                shareReceiptFile(
                        new ReceiptFile(
                                Base64.encodeToString(byteArray, Base64.NO_WRAP),
                                "paymentCheck_" + stringItem + ".jpg"),
                        FileType.JPG);
            } else {
                // Every other file type is fetched from the server.
                downloadReceiptFile(FileType.values()[((SelectItemForBottomSheet) item).getPosition()]);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
    }

    public final void shareReceiptFile(ReceiptFile response, FileType fileType) {
        // Base64.DEFAULT decoding also reads the no-wrap text built for JPG, so both paths share
        // this step; the MIME type comes from the FileType.
        byte[] pdfBytes = Base64.decode(response.getContent(), Base64.DEFAULT);
        String mimeType = fileType.getIntentType();
        String openWith = null;
        ShareUtils.shareBytes(getBaseActivity(), pdfBytes, mimeType, response.getFileName(), openWith);
    }

    @Subscribe
    public void onRequestPermissionsResult(PermissionResult permissionResult) {
        // Only results with request code 3 are handled. A grant opens the sheet and a denial does
        // nothing.
        if (permissionResult.getRequestCode() == 3) {
            if (permissionResult.isGranted()) {
                showFileTypeDialog();
            }
        }
    }

    @Override
    public void showProgress(boolean isVisible) {
        setProgressVisible(isVisible);
    }

    public enum ShowPanMode {
        FULL, MASKED
    }

    /**
     * A static class that holds the fragment explicitly; loadReceipt creates one per load.
     */
    public static class ShowPanClickListener implements View.OnClickListener {

        public final ReceiptFragment fragment;
        public final String paymentId;

        public ShowPanClickListener(ReceiptFragment receiptFragment, String paymentId) {
            this.fragment = receiptFragment;
            this.paymentId = paymentId;
        }

        @Override
        public void onClick(View v) {
            // The first click shows progress and starts a fetch. When the fragment has no context,
            // no request is sent.
            if (fragment.fullPan == null) {
                fragment.setProgressVisible(true);
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }
                CurrencyRateApi.requestText(context,
                        paymentId,
                        new FullPanCallback(fragment));
            } else {
                // Once the number is cached, clicks only toggle and send no further requests.
                fragment.togglePanVisibility();
            }
        }
    }

    // Only these operation type ids allow revealing the full card number.
    public static boolean isTransferType(int typeId) {
        // For example, a history item with type id 13 gets the button and one with type id 7 does
        // not.
        return typeId == 6 || typeId == 13;
    }

    /**
     * Completes the fetch that ShowPanClickListener starts.
     */
    public static class FullPanCallback implements ResultCallback<String> {
        public final ReceiptFragment fragment;

        public FullPanCallback(ReceiptFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(MBNetworkException error) {
            fragment.setProgressVisible(false);
            fragment.handleNetworkError(error);
        }

        @Override
        public void onSuccess(String fullPan) {
            // The number is cached before toggling, so togglePanVisibility finds it and moves from
            // MASKED to FULL.
            fragment.fullPan = fullPan;
            fragment.setProgressVisible(false);
            fragment.togglePanVisibility();
        }
    }
}
