// Stand-in for the Permissions library (com.nabinbhandari.android.permissions), which Maven Central does not serve.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/** Told the outcome of Permissions.check: all permissions granted, or some denied. */
public abstract class PermissionHandler {

    /** Every requested permission is granted. */
    public abstract void onGranted();

    /** Some permissions were refused; by default nothing happens. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
