package app.auth;

import by.st.priormobile.views.MBEditText;

/**
 * Field check of the free payment forms: the text, trimmed and with line breaks as spaces, must not
 * be empty and must match the pattern; otherwise the field shows the message and takes focus.
 */
public class RequiredTextValidator implements Validator<MBEditText> {

    private final int errorRes;
    private final String pattern;

    public RequiredTextValidator(int errorRes, String pattern) {
        this.errorRes = errorRes;
        this.pattern = pattern;
    }

    @Override
    public boolean validate(MBEditText field) {
        final String text = field.getTextContent() == null ? ""
                : field.getTextContent().replace("\n", " ").trim();
        if (text.isEmpty() || (pattern != null && !text.matches(pattern))) {
            field.setError(field.getContext().getString(errorRes));
            field.requestFocus();
            return false;
        }
        field.setError(null);
        return true;
    }
}
