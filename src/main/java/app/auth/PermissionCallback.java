package app.auth;

import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Outcome of a runtime permission request: a screen overrides onGranted, a refusal is left to the
 * permission library's default handling.
 */
public abstract class PermissionCallback extends PermissionHandler {
}
