/*
 * Lets the user enter a money amount in a BaseDialog, with save and cancel buttons labelled
 * through the super constructor. The constructor binds the views, titles the field with the
 * currency, pre-fills a positive amount and attaches amount formatting and a clear button. Confirm
 * parses the trimmed text and hands the amount to onAmountEntered when there is no validator or
 * the validator accepts the field. The default onAmountEntered only dismisses, so subclasses
 * override it to use the value. Cancel runs the base handling and then dismisses.
 */
package by.st.priormobile.dialogs.payments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;

import app.auth.AmountFormatter;
import app.auth.AmountTextWatcher;
import app.auth.BaseDialog;
import app.auth.FocusSelectListener;
import app.auth.Validator;

/**
 * Диалог ввода суммы
 */
public class AmountDialog extends BaseDialog {

    @BindView(R.id.dpa_tv_title) public TextView tvTitle;
    @BindView(R.id.dpa_tv_amount) public EditText etName;
    @BindView(R.id.dpa_edit_clear_button) public ImageButton ibClear;
    @BindView(R.id.dpa_info) public TextView tvInfo;
    
    /**
     * Optional. When it is null, any text, even an empty field, is parsed and accepted on confirm.
     */
    public Validator<EditText> validator;
    
    public AmountDialog(Context context, double amount, String currency, String info, Validator<EditText> validator) {
        super(context, R.layout.dialog_payment_amount, 
                R.string.one_button_payment_enter_amount,
                R.string.one_button_payment_save, 
                R.string.one_button_payment_cancel, 
                true);
        
        // Binding needs the content view inflated by the super constructor and must come before
        // any field is used below.
        ButterKnife.bind(this, getContentView());
        this.validator = validator;

        // For currency "USD" the title reads the sum-title string, a comma, a space and USD.
        tvTitle.setText(String.format("%s, %s", context.getString(R.string.one_button_payment_sum_title), currency));
        etName.setText(amount > 0 ? AmountFormatter.formatAmount(amount, currency) : "");
        etName.setOnFocusChangeListener(new FocusSelectListener());
        etName.addTextChangedListener(new AmountTextWatcher(etName, currency));
        // The clear button is kept selected permanently, so a tap always empties the field.
        ibClear.setSelected(true);
        ibClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });
        // The info line is only made visible when info is non-null and non-empty.
        if (!TextUtils.isEmpty(info)) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(info);
        }
    }
    
    @Override
    public void onCancel() {
        super.onCancel();
        
        dismiss();
    }

    @Override
    public void onConfirm() {
        // The amount is parsed before validation, but the validator receives the EditText itself
        // and not the parsed value.
        double amount = AmountFormatter.parseAmount(etName.getText().toString().trim());
        
        if (validator != null) {
            // Проверка введенной суммы
            if (validator.validate(etName))
                onAmountEntered(amount);
        } else {
            onAmountEntered(amount);
        }
    }

    public void onAmountEntered(double amount) {
        dismiss();
    }
}
