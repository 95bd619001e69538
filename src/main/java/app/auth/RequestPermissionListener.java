package app.auth;

import androidx.fragment.app.Fragment;

/**
 * Positive answer of the dialog that explains why a permission is needed: asks the system for the
 * storage permission on behalf of the fragment's activity.
 */
public class RequestPermissionListener implements ConfirmCallback {

    private final Fragment fragment;

    public RequestPermissionListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        PermissionUtils.requestStoragePermission(fragment.getActivity());
    }
}
