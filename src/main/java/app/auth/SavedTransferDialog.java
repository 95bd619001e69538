/*
 * Bottom-sheet dialog that lists saved payments, lets the user search them by name and opens the
 * chosen one. The caller must supply the saved list through setSavedTransfers before setupDialog
 * runs, and the fragment manager through setHost before an item is clicked. When the list is
 * empty, an error panel replaces the list and search. Otherwise each saved payment becomes a
 * SavedTransferItem shown by the adapter. SearchTextWatcher checks each edit against a character
 * pattern and passes accepted text to filterItems. A click closes the sheet and starts one of two
 * payment screens, depending on whether the payment has an account.
 */
package app.auth;

import androidx.fragment.app.FragmentManager;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.fragments.payments.fast.FastPaymentFragment;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SavedTransferDialog extends BaseBottomSheetDialogFragment {
    /**
     * Fragment manager where the fast-payment fragment is placed; it is used only on the click
     * path that has an account.
     */
    public FragmentManager host;
    public MaterialEditText searchEdit;
    public TextView transferNotFoundText;
    public List<SavePaymentBean> savedTransfers;
    /**
     * Full, unfiltered item list built in setupRecycler. filterItems always searches this list,
     * not what the adapter currently shows.
     */
    public List<SavedTransferItem> items;
    public BottomSheetBehavior bottomSheetBehavior;
    public RecyclerView recyclerView;
    public CurrencyCashAdapter adapter;
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int state) {
            // Dragging the sheet fully down hides it, and this turns that into a real dismiss so
            // the fragment does not stay open with no visible sheet.
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                SavedTransferDialog.this.dismiss();
            }
        }

        @Override
        public void onSlide(View view, float offset) {
        }
    };
    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem listItem) {
            SavedTransferDialog.this.dismiss();
            SavedTransferItem item = (SavedTransferItem) listItem;
            // The saved payment is turned into a service description, which both payment screens
            // receive.
            BSService service = new ServiceMapper().map(item.getPayment());
            // A payment with an account is opened in place as a fast payment from a chosen source
            // account. One without an account goes to the full PaymentActivity.
            if (!TextUtils.isEmpty(item.getPayment().getPaymentAccount())) {
                // The account is copied into the external slot, and the set-flag marks it as
                // filled.
                service.setPaymentAccountExternal(service.getPaymentAccount());
                service.setPaymentAccountSetExternal(true);
                MBProduct product;
                if (SavedTransferDialog.this.getArguments() == null) {
                    product = null;
                } else {
                    product = (MBProduct) SavedTransferDialog.this.getArguments().getSerializable("bottomCardBundleKey");
                }
                // The product passed in the arguments under "bottomCardBundleKey" supplies the
                // source account through its subtitle, unless there is no product or its type is
                // 8. In those cases the active session's main card id is used, which is null when
                // no session exists.
                String account = product != null && product.getType() != 8 ? product.getSubtitle() : getCurrentAccount();
                FragmentNavigator.replaceFragment(host, R.id.amaz_content_frame,
                        FastPaymentFragment.newInstanceForCard(account, service, null, R.id.amaz_content_frame, false),
                        FastPaymentFragment.TAG);
            } else {
                SavedTransferDialog.this.getContext().startActivity(PaymentActivity.createIntent(SavedTransferDialog.this.getContext(), service, null));
            }
        }
    };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The content view is chosen before it is attached: the recycler and search when there are
        // saved payments, otherwise the error panel.
        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_saved_transfer, null);
        if (!this.savedTransfers.isEmpty()) {
            setupRecycler(contentView);
            setupSearch(contentView);
        } else {
            contentView.findViewById(R.id.userContent).setVisibility(View.GONE);
            contentView.findViewById(R.id.errorInfoContent).setVisibility(View.VISIBLE);
        }
        dialog.setContentView(contentView);
        // Peek height is half the screen height, truncated, so a 1920 px tall display peeks 960
        // px.
        double screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int peekHeight = (int) (screenHeight * 0.5d);
        // The behavior can only be read after setContentView, because it sits on the layout params
        // of the parent that the dialog adds. If that parent has no bottom-sheet behavior, the
        // peek height and hide callback are not set.
        this.bottomSheetBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (this.bottomSheetBehavior != null) {
            this.bottomSheetBehavior.setPeekHeight(peekHeight);
            this.bottomSheetBehavior.setBottomSheetCallback(this.bottomSheetCallback);
        }
    }

    /**
     * Makes one item per bean, in the same order; an empty input gives an empty list.
     */
    public final List<SavedTransferItem> createItems(List<SavePaymentBean> list) {
        List<SavedTransferItem> transferItems = new ArrayList<>();
        for (SavePaymentBean savePaymentBean : list) {
            transferItems.add(new SavedTransferItem(savePaymentBean));
        }
        return transferItems;
    }

    public final String getCurrentAccount() {
        UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession != null) {
            return activeSession.getMainCardId();
        }
        return null;
    }

    public final void setupRecycler(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.values);
        // The items are stored in a field, so later searches filter from this full list.
        this.items = createItems(this.savedTransfers);
        this.adapter = new CurrencyCashAdapter(getContext());
        this.adapter.setItems(this.items);
        this.adapter.setItemClickListener(this.itemClickListener);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void setupSearch(View view) {
        this.transferNotFoundText = (TextView) view.findViewById(R.id.transferNotFoundText);
        this.searchEdit = (MaterialEditText) view.findViewById(R.id.searchEditText);
        // The keyboard shows a Done action and takes plain single-line text input.
        this.searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.searchEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        this.searchEdit.addTextChangedListener(new SearchTextWatcher());
        // Tapping the search field expands the sheet so the filtered list has room, and shows the
        // cursor.
        this.searchEdit.setOnClickListener(clickedView -> {
            this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            this.searchEdit.setCursorVisible(true);
        });
    }

    /**
     * Matches by case-insensitive substring of the payment name. For example, the query "phone"
     * matches "Mobile Phone". An empty query matches every item, because every string contains "".
     * When nothing matches, the not-found text is shown and the adapter gets an empty list.
     */
    public final void filterItems(String query) {
        List<SavedTransferItem> matches = new ArrayList<>();
        for (SavedTransferItem savedTransferItem : this.items) {
            if (savedTransferItem.getPayment().getPaymentName().toLowerCase().contains(query.toLowerCase())) {
                matches.add(savedTransferItem);
            }
        }
        if (!matches.isEmpty()) {
            this.transferNotFoundText.setVisibility(View.GONE);
        } else {
            this.transferNotFoundText.setVisibility(View.VISIBLE);
        }
        this.adapter.updateItems(matches);
        this.adapter.notifyDataSetChanged();
    }

    public void setHost(FragmentManager appFragmentManager) {
        this.host = appFragmentManager;
    }

    public void setSavedTransfers(List<SavePaymentBean> list) {
        this.savedTransfers = list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // searchEdit stays null when there were no saved payments, because setupSearch was never
        // called in that case.
        if (this.searchEdit != null) {
            this.searchEdit.requestFocus();
        }
    }

    /**
     * Picks a drawable from the first digit: 5 gives ic_mastercard, 6 ic_maestro, 9 ic_belcart
     * unless the number starts "911238", which gives ic_belcard_mir. Any other first digit gives
     * ic_visa. An empty or null string gives ic_visa. A string starting with 9 that is shorter
     * than six characters throws.
     */
    public static class CardIconConverter implements Converter<String, Integer> {
        public CardIconConverter() {
        }

        @Override
        public Integer convert(String account) {
            if (TextUtils.isEmpty(account)) {
                return R.drawable.ic_visa;
            }
            // getNumericValue gives 10 or more for letters such as 'a', so an account that starts
            // with a letter falls through to ic_visa.
            int numericValue = Character.getNumericValue(account.charAt(0));
            return numericValue != 5 ? numericValue != 6 ? numericValue != 9 ? R.drawable.ic_visa : account.substring(0, 6).equals("911238") ? R.drawable.ic_belcard_mir : R.drawable.ic_belcart : R.drawable.ic_maestro : R.drawable.ic_mastercard;
        }
    }

    /**
     * List row for one saved payment. It shows the name, an account line and an icon chosen from
     * the first digit of the account.
     */
    public class SavedTransferItem extends BaseListItem {
        public SavePaymentBean payment;

        @Override
        public int getLayoutId() {
            return R.layout.item_saved_transfer_layout;
        }

        public SavePaymentBean getPayment() {
            return this.payment;
        }

        public SavedTransferItem(SavePaymentBean savePaymentBean) {
            this.payment = savePaymentBean;
        }

        @Override
        public void bindView(Context context, View view) {
            ((TextView) view.findViewById(R.id.transferName)).setText(this.payment.getPaymentName());
            TextView textView = (TextView) view.findViewById(R.id.transferAccount);
            // With an additional parameter, account "A" and parameter "P" give "A, P | " followed
            // by the currency description. Without one, they give "A | " and the description. The
            // description comes from looking up the payment's currency ISO name.
            String accountLine = (this.payment.getAdditionalParam() == null || this.payment.getAdditionalParam().isEmpty()) ? String.format("%s | %s", this.payment.getPaymentAccount(), Iso.getIsoByName(this.payment.getCurrIso()).getDescription()) : String.format("%s, %s | %s", this.payment.getPaymentAccount(), this.payment.getAdditionalParam(), Iso.getIsoByName(this.payment.getCurrIso()).getDescription());
            textView.setText(accountLine);
            ((ImageView) view.findViewById(R.id.paymentSystemIcon)).setImageResource(new CardIconConverter().convert(this.payment.getPaymentAccount()).intValue());
        }
    }

    /**
     * Guards the search field. Before each change it remembers the current text if that text is
     * allowed. When the new text is not allowed, it puts the remembered text back. Text that is
     * allowed drives filterItems.
     */
    public class SearchTextWatcher implements TextWatcher {
        public String previousText = "";
        /**
         * The trailing * makes the whole string match any run of Latin or Cyrillic letters
         * (including І, і, Ў, ў, ё and Ё), digits, hyphen, space, comma, period, colon, semicolon,
         * parentheses and №. An empty field is therefore allowed.
         */
        public final Pattern pattern = Pattern.compile("[ІіЎўA-Za-zА-Яа-я0-9\\-ёЁ ,.:;()№]*");

        public SearchTextWatcher() {
        }

        public final boolean isAllowed(CharSequence charSequence) {
            return this.pattern.matcher(charSequence).matches();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // beforeTextChanged still sees the text before the edit, so this saves the last good
            // state. A text that was already not allowed is saved as "", so a revert would clear
            // the field.
            this.previousText = isAllowed(charSequence) ? charSequence.toString() : "";
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!isAllowed(s)) {
                // Revert to the last accepted text without re-triggering this watcher
                SavedTransferDialog.this.searchEdit.removeTextChangedListener(this);
                // When restoring a non-empty text, the cursor goes to its end. A reverted edit
                // does not refilter, so the list keeps the filter for the restored text.
                if (this.previousText.length() > 0) {
                    SavedTransferDialog.this.searchEdit.setText(new SpannableString(this.previousText));
                    SavedTransferDialog.this.searchEdit.setSelection(this.previousText.length());
                } else {
                    SavedTransferDialog.this.searchEdit.setText(this.previousText);
                }
                SavedTransferDialog.this.searchEdit.addTextChangedListener(this);
            } else {
                SavedTransferDialog.this.filterItems(s.toString());
            }
            // Cleared after each change; the next beforeTextChanged sets it again before it is
            // read.
            this.previousText = "";
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
