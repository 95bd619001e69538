package app.auth

/**
 * The base of the hosts of the access providing flows (registration, access restore): the app's
 * [BaseActivity], with its toolbar, progress overlay and error dialogs.
 */
typealias BaseAccessProvidingHostActivity = BaseActivity
