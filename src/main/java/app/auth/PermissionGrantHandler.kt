package app.auth

import com.nabinbhandari.android.permissions.PermissionHandler

/**
 * The callback of a runtime permission request: [PermissionHandler], whose onGranted runs once every
 * requested permission is granted.
 */
typealias PermissionGrantHandler = PermissionHandler
