/*
 * Places a phone call from a fragment. When the call permission is missing, it asks for it and
 * remembers the number, then dials that number once the permission result comes back granted.
 */
package app.auth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import by.st.priormobile.R;

public class CallFragment extends BaseFragment {
    public String pendingPhoneNumber;

    public void callNumber(String phoneNumber) {
        if (PermissionUtils.isCallPermissionGranted(getContext())) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The whole argument is parsed as the intent URI, so callers must pass it with its
            // scheme already in place.
            intent.setData(Uri.parse(phoneNumber));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // A missing handler for the call intent is reported with a short toast and does
                // not escape to the caller.
                Toast.makeText(getContext(), R.string.about_bank_call_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            pendingPhoneNumber = phoneNumber;
            PermissionUtils.requestCallPermission(getContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; a denial, an empty result array or another
        // request code leaves the stored number uncalled.
        if (requestCode == PermissionUtils.REQUEST_CALL && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPhoneNumber != null) {
            callNumber(pendingPhoneNumber);
        }
    }

    /** Told when a code asked for on this screen (the service code) has been checked. */
    public void onCodeChecked() {
    }
}
