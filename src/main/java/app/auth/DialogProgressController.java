/*
 * Shows and hides one progress dialog on request; it is created on the first show and reused
 * after.
 */
package app.auth;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import by.st.priormobile.R;

/**
 * Progress of a dialog's request: a small non-cancelable progress dialog over it.
 */
public class DialogProgressController implements ProgressController {

    private final Context context;
    private MaterialDialog progressDialog;

    public DialogProgressController(Context context) {
        this.context = context;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            // Built only once, so repeated true calls show the same dialog instead of stacking new
            // ones.
            if (progressDialog == null) {
                progressDialog = new MaterialDialog.Builder(context)
                        .content(R.string.acode_progress)
                        .progress(true, 0)
                        .cancelable(false)
                        .build();
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
