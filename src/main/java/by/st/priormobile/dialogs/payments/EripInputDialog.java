/*
 * Hosts caller-supplied input views inside a MaterialDialog, with save and cancel buttons. The
 * constructor builds the dialog at once. Callers then add views with addInputView and call show.
 * Because auto-dismiss is off, save closes the dialog only when the validator accepts, and only
 * then is onConfirm called. Cancel calls onCancel and then dismisses. Both hooks are empty here
 * and are meant for subclasses.
 */
package by.st.priormobile.dialogs.payments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.auth.AttributeColorResolver;
import app.auth.BaseDialog;
import app.auth.EripFormValidator;

/**
 * Диалог ввода реквизитов ЕРИП
 */
public class EripInputDialog extends BaseDialog {
    @BindView(R.id.vdei_container) public LinearLayout container;

    public MaterialDialog dialog;
    /**
     * Must be non-null: the save callback calls isValid on it without a check.
     */
    public final EripFormValidator validator;
    
    public EripInputDialog(Context context, EripFormValidator validator) {
        super(context);
        this.validator = validator;
        buildDialog();
    }

    public final void buildDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.one_button_payment_setting_payment);
        // Цвет заголовка
        builder.titleColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText));
        // Цвет фона диалога
        builder.backgroundColor(AttributeColorResolver.resolve(context, R.attr.colorPriorSecondaryBackground));
        // Вставляем layout
        builder.customView(R.layout.dialog_erip_input, true);
        builder.positiveText(R.string.one_button_payment_save);
        builder.negativeText(R.string.one_button_payment_cancel);
        // Цвет действия
        builder.negativeColor(AttributeColorResolver.resolve(context, R.attr.colorPriorInactiveText));
        builder.positiveColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText));
        builder.cancelable(false);
        // With auto-dismiss off, button presses never close the dialog by themselves, so an
        // invalid form keeps it open.
        builder.autoDismiss(false);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Dismisses before running onConfirm, so the hook runs with the dialog already
                // closed.
                if (validator.isValid()) {
                    EripInputDialog.this.dialog.dismiss();
                    onConfirm();
                }
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The order is the reverse of save: onCancel runs while the dialog is still
                // showing.
                EripInputDialog.this.onCancel();
                EripInputDialog.this.dialog.dismiss();
            }
        });

        dialog = builder.build();
        // Настраиваем отступы контейнера
        View customView = dialog.getCustomView();
        ViewGroup container = (ViewGroup) customView.getParent();
        // The cast is unconditional, so the custom view's parent must carry FrameLayout params or
        // this throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dialog_side_margin);
        params.leftMargin = -margin;
        params.rightMargin = -margin;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(params);
        
        // Binding follows build because container comes from the built dialog's custom view.
        ButterKnife.bind(this, customView);
    }

    /**
     * Views are appended to the container in call order. The dialog must already be built, which
     * the constructor guarantees.
     */
    public void addInputView(View inputView) {
        container.addView(inputView);
    }

    /**
     * Shows the MaterialDialog built here.
     */
    public void show() {
        dialog.show();
    }

    public void onCancel() {
    }

    public void onConfirm() {
    }
}
