/*
 * Shows one limit in a MaterialDialog, either as read-only info or as an editable form for its sum
 * and count. The constructor stores its arguments and calls buildDialog, so the dialog and every
 * bound view exist once construction returns. show must then be called to display it. In edit mode
 * the positive button's listener is replaced: a press runs isValid, writes the parsed sum and
 * count into the same LimitInfo, passes it to saveListener and dismisses. On invalid input the
 * dialog stays open with an error on the first bad field.
 */
package by.st.priormobile.dialogs.limits;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;
import by.st.priormobile.enumes.limits.Limit;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.AmountFormatter;
import app.auth.AmountTextWatcher;
import app.auth.AttributeColorResolver;
import app.auth.BaseActivity2;
import app.auth.BooleanCallback;
import app.auth.LimitInfo;

import selmenix.MBankAdditionalCard;
import selmenix.MBankCard;

/**
 * Диалог редактирования лимита
 */
public class LimitsEditDialog {

    public final Context context;
    public MaterialDialog dialog;
    /**
     * These views stay null until ButterKnife.bind in buildDialog fills them from the custom
     * layout. Only edit mode sets editContainer visible and fills the sum and count inputs.
     */
    @BindView(R.id.vdle_info) public TextView info;
    @BindView(R.id.vdle_edit_container) public View editContainer;
    @BindView(R.id.vdle_sum_subtitle) public TextView sumSubtitle;
    @BindView(R.id.vdle_sum) public MaterialEditText sum;
    @BindView(R.id.vdle_sum_edit_icon) public ImageButton sumEditIcon;
    @BindView(R.id.vdle_count_subtitle) public TextView countSubtitle;
    @BindView(R.id.vdle_count) public MaterialEditText count;
    @BindView(R.id.vdle_count_edit_icon) public ImageButton countEditIcon;

    /**
     * Read inside buildDialog to choose the titles, buttons and listeners, so changing it after
     * construction does not change the built dialog.
     */
    public boolean editMode;
    public LimitInfo limit;
    public MBankCard card;
    public MBankAdditionalCard additionalCard;
    public BooleanCallback<LimitInfo> saveListener;
    /**
     * May be null: the shorter constructor passes null, and the edit-mode negative button checks
     * for it before calling.
     */
    public BooleanCallback<Boolean> cancelListener;

    /**
     * Delegates with a null cancel listener, so cancelling in edit mode only dismisses the dialog.
     */
    public LimitsEditDialog(Context context, boolean editMode,
                            LimitInfo limit, MBankCard card, MBankAdditionalCard additionalCard,
                            BooleanCallback<LimitInfo> saveListener) {
        this(context, editMode, limit, card, additionalCard, saveListener, null);
    }

    public LimitsEditDialog(Context context, boolean editMode,
                            LimitInfo limit, MBankCard card, MBankAdditionalCard additionalCard,
                            BooleanCallback<LimitInfo> saveListener,
                            BooleanCallback<Boolean> cancelListener) {
        this.context = context;
        this.editMode = editMode;
        this.limit = limit;
        this.card = card;
        this.additionalCard = additionalCard;
        this.saveListener = saveListener;
        this.cancelListener = cancelListener;

        buildDialog();
    }

    /**
     * The button's selected state mirrors the field's focus. While the field is focused, a tap
     * clears it. Otherwise a tap focuses it through focusInput, which shows the keyboard and moves
     * the cursor to the end.
     */
    public final void bindClearIcon(final MaterialEditText editText, final ImageButton button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected())
                    editText.setText("");
                else
                    focusInput(editText);
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                button.setSelected(hasFocus);
            }
        });
    }

    /**
     * Runs once from the constructor and assigns dialog before any view is bound. Every later
     * method relies on dialog and the bound fields being set here.
     */
    public void buildDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Цвет заголовка
        builder.titleColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText));
        // Цвет фона диалога
        builder.backgroundColor(AttributeColorResolver.resolve(context, R.attr.colorPriorSecondaryBackground));
        // Вставляем layout
        builder.customView(R.layout.view_dialog_limits_edit, true);
        // Back presses and outside touches cannot close the dialog, so it closes only through its
        // buttons.
        builder.cancelable(false);

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                LimitsEditDialog.this.dialog.dismiss();
                ((BaseActivity2)context).onDialogClosed();
            }
        });

        if (editMode) {
            builder.positiveText(R.string.setting_save);
            builder.title(R.string.limits_dialog_edit_title);
            builder.positiveText(R.string.limits_dialog_apply);
            builder.negativeText(R.string.limits_dialog_cancel);
            // Цвет действия
            builder.negativeColor(AttributeColorResolver.resolve(context, R.attr.colorPriorInactiveText));
            builder.positiveColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText));
            // The dialog has to be built before its action buttons can be fetched and given new
            // click listeners.
            dialog = builder.build();

            // Меняем click listener, чтобы диалог не закрывался, если не прошел валидацию
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a valid form writes back to the limit. The same LimitInfo instance is
                    // mutated and passed to saveListener.
                    if (isValid()) {
                        limit.setSum(AmountFormatter.parseSum(sum.getText().toString()));
                        limit.setCount(AmountFormatter.parseCount(count.getText().toString()));
                        saveListener.onResult(limit);
                        dialog.dismiss();
                    }
                }
            });

            // In edit mode, cancelling notifies cancelListener with true when one is set, then
            // dismisses.
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null)
                        cancelListener.onResult(true);
                    dialog.dismiss();
                }
            });
        } else {
            // Read-only mode has a single OK button on the negative slot. It is handled by the
            // onNegative callback above, which casts context to BaseActivity2, so the context must
            // be that activity.
            builder.title(R.string.limits_dialog_info_title);
            builder.negativeText(R.string.limits_dialog_ok);
            // Цвет действия
            builder.negativeColor(AttributeColorResolver.resolve(context, R.attr.colorPriorInactiveText));
            dialog = builder.build();
        }

        // Настраиваем отступы контейнера
        View customView = dialog.getCustomView();
        // The parent of the custom view gets negative left and right margins equal to
        // dialog_side_margin and full width, so the content spans the dialog's side padding. For
        // example, a 16 px margin becomes -16 px on each side. The params are changed only when
        // they are FrameLayout params.
        ViewGroup container = (ViewGroup) customView.getParent();
        if (container.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            int margin = context.getResources().getDimensionPixelSize(R.dimen.dialog_side_margin);
            params.leftMargin = -margin;
            params.rightMargin = -margin;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(params);
        }

        // Binding must follow build because the views come from the built dialog's custom view.
        // Every line below uses them.
        ButterKnife.bind(this, customView);
        // Asks for the keyboard to stay hidden when the window opens. In edit mode, focusInput at
        // the end of this method asks the activity to show it for the sum field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // When an additional card is given, the flag is its active state. Otherwise it is true
        // only for a non-null card that is payment system 9 or virtual. With both cards null it is
        // false.
        info.setText(Limit.getEditInfo(limit.getType(),
                additionalCard != null ?
                        additionalCard.isActive() :
                        card != null && (card.isPaymentSystem9() || card.isVirtual())));

        if (editMode) {
            editContainer.setVisibility(View.VISIBLE);
            sumSubtitle.setText(context.getResources().getString(
                    R.string.limits_dialog_edit_sum, limit.getCurrencySymbol()));
            // The amount watcher is given the range 0 to 1E9 for the sum.
            sum.addTextChangedListener(new AmountTextWatcher(sum, null, 0, 1E9, null));
            // A sum or count of zero or below leaves its field empty. An empty field then fails
            // isValid until the user enters a value.
            if (limit.getSum() > 0)
                sum.setText(AmountFormatter.formatAmount(limit.getSum(), limit.getCurrencySymbol()));
            bindClearIcon(sum, sumEditIcon);
            if (limit.getCount() > 0)
                count.setText(String.valueOf(limit.getCount()));
            bindClearIcon(count, countEditIcon);
            focusInput(sum);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Casts context to BaseActivity2 for the keyboard call, then puts the cursor after the last
     * character.
     */
    public final void focusInput(MaterialEditText editText) {
        ((BaseActivity2)context).showKeyboard(editText);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Checks the sum first and stops at the first failure, so one call sets at most one error. A
     * count of 0 is only reported once the sum is non-zero.
     */
    public final boolean isValid() {
        if (AmountFormatter.parseAmount(sum.getText().toString()) == 0) {
            sum.setError(context.getString(R.string.limits_dialog_edit_sum_error));
            return false;
        } else if (AmountFormatter.parseCount(count.getText().toString()) == 0) {
            count.setError(context.getString(R.string.limits_dialog_edit_count_error));
            return false;
        }

        return true;
    }
}
