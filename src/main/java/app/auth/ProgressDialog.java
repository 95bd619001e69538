/*
 * A themed progress dialog preset with the common progress message and theme attributes for
 * background and primary text colors.
 */
package app.auth;

import android.content.Context;

import by.st.priormobile.R;

public class ProgressDialog extends ThemedProgressDialog {

    public ProgressDialog(Context context) {
        super(context, context.getString(R.string.common_progress), R.attr.colorPriorBackground, R.attr.colorPriorPrimaryText);
    }
}
