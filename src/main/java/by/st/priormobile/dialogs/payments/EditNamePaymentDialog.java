/*
 * Lets the user rename a payment in a BaseDialog with save and cancel buttons. The constructor
 * stores the starting name, binds the views, pre-fills the field and attaches a name watcher, a
 * focus listener and a clear button. On confirm, an empty field gets an error and the dialog stays
 * open. Text equal to the starting name just dismisses. Any other text goes to onNameEntered,
 * which is empty here, so the dialog remains open unless an override dismisses it.
 */
package by.st.priormobile.dialogs.payments;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;

import app.auth.BaseDialog;
import app.auth.FocusSelectListener;
import app.auth.NameTextWatcher;

public class EditNamePaymentDialog extends BaseDialog {
    @BindView(R.id.mb_transferSum) public TextView tvTitle;
    @BindView(R.id.mb_sumFrom) public EditText etName;
    @BindView(R.id.mb_edit_clear_button) public ImageButton ibClear;

    /**
     * Kept so confirm can compare the edited text against it exactly. For example, "Rent " differs
     * from "Rent" and counts as a change.
     */
    public final String originalName;

    public EditNamePaymentDialog(Context context, String originalName) {
        super(context, 
                R.layout.dialog_payment_edit_name, 
                R.string.one_button_payment_editing,
                R.string.one_button_payment_save, 
                R.string.one_button_payment_cancel,
                true);

        this.originalName = originalName;
        // Binding must follow the super constructor, which provides the content view.
        ButterKnife.bind(this, getContentView());

        tvTitle.setText(R.string.one_button_payment_name);
        etName.setText(originalName);
        etName.addTextChangedListener(new NameTextWatcher(etName));
        etName.setOnFocusChangeListener(new FocusSelectListener());
        ibClear.setSelected(true);
        ibClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });
    }

    @Override
    public void onCancel() {
        super.onCancel();

        dismiss();
    }

    @Override
    public void onConfirm() {
        if (etName.length() == 0)
            etName.setError(context.getResources().getString(R.string.one_button_payment_error_empty_name));
        else {
            // Чтобы не было лишних запросов, если ничего не поменяли
            if (etName.getText().toString().equals(originalName))
                dismiss();
            else
                onNameEntered(etName.getText().toString());
        }
    }
    
    /**
     * Default does nothing and does not dismiss.
     */
    public void onNameEntered(String name) {
    }
}
