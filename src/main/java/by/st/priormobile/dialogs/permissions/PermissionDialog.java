/*
 * Declares a BaseDialog subclass whose one checkbox field is filled by view binding from the
 * dp_check_box view; its protected constructor passes fixed arguments to BaseDialog.
 */
package by.st.priormobile.dialogs.permissions;

import android.content.Context;
import android.widget.CheckBox;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseDialog;

public class PermissionDialog extends BaseDialog {

    @BindView(R.id.dp_check_box)
    public CheckBox checkBox;

    protected PermissionDialog() {
        super(null, 0, 0, 0, 0, false);
    }

}
