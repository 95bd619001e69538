package app.auth;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import by.st.priormobile.beans.payment.BSParameter;

/**
 * Base of the builders of payment forms: the context the views are made in, and the layouts (with
 * the ids of their title, field and clear button) a screen may put in place of the standard ones;
 * -1 keeps the standard one.
 */
public abstract class BaseFormBuilder {

    protected final Context context;

    /** Amount field of a saved payment. */
    public int selfAmountLayoutId = -1;
    public int selfAmountTitleId = -1;
    public int selfAmountEditId = -1;
    public int selfAmountClearButtonId = -1;

    /** Text field. */
    public int simpleInputLayoutId = -1;
    public int simpleInputTitleId = -1;
    public int simpleInputEditId = -1;
    public int simpleInputClearButtonId = -1;

    /** Date field. */
    public int dateLayoutId = -1;
    public int dateTitleId = -1;
    public int dateFieldId = -1;
    public int dateIconId = -1;

    /** Extra information text (a TextView layout). */
    public int extraInfoLayoutId = -1;

    protected BaseFormBuilder(Context context) {
        this.context = context;
    }

    /** Sets the field's keyboard by the parameter's data type: digits, a decimal number or text. */
    public static void configureInput(EditText editText, BSParameter param) {
        if (param.isTypeInt()) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (param.isTypeDouble()) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
