/*
 * Action that, when executed, starts the stored intent for a result from the stored activity,
 * tagged with the stored request code.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityAction extends Action2 {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public StartActivityAction(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        // A null intent makes execute do nothing; a null activity is not checked and fails on the
        // call.
        if (intent != null) {
            activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
