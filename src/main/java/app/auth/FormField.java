/*
 * Base for a form field bound to a FormFieldSpec, giving subclasses shared EditText validation, a
 * required label with a colored asterisk and access to the other fields of its form. setSiblings
 * must be called before hasValidSibling, which asks whether any other field in the list reports
 * itself dependent. Subclasses supply refresh and isValid.
 */
package app.auth;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import by.st.priormobile.R;

import java.util.List;
import java.util.regex.Pattern;

public abstract class FormField implements FormElement {

    public final Context context;
    public final FormFieldSpec model;
    public List<FormField> siblings = null;

    public FormField(Context context, FormFieldSpec model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Skips this instance by identity; a null siblings list throws here.
     */
    public boolean hasValidSibling() {
        for(FormField section : siblings) {
            if(section != this && section.isDependent()) {
                return true;
            }
        }
        return false;
    }

    public FormFieldSpec getModel() {
        return model;
    }

    public boolean isDependent() {
        return false;
    }

    public Spannable createRequiredLabel(String name) {
        Spannable span = new SpannableString(name + " *");
        span.setSpan(
                new ForegroundColorSpan(AttributeColorResolver.resolveColor(context, R.attr.colorPriorNegative)),
                span.length() - 2,
                span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void setSiblings(List<FormField> siblings) {
        this.siblings = siblings;
    }

    public boolean validate(EditText editText, boolean scrollOnError) {
        // An empty required value shows an error naming the field; focus moves to it only when
        // scrollOnError is set.
        if(model.isRequired() && TextUtils.isEmpty(model.getValue())) {
            editText.setError(context.getString(R.string.crm_form_field_error_empty_field, model.getName()));
            if(scrollOnError) {
                editText.requestFocus();
            }
            return false;
        } else if (model.isRequired() && !model.isPatternIgnored() && !TextUtils.isEmpty(model.getPattern())) {
            String pattern = model.getPattern();
            Pattern p = Pattern.compile(pattern);
            boolean result = p.matcher(model.getValue()).matches();
            if(!result) {
                editText.setError(model.getPatternErrorMessage());
                if(scrollOnError) {
                    editText.requestFocus();
                }
            }
            return result;
        }
        return true;
    }

    public abstract void refresh();

    public abstract boolean isValid();
}
