/*
 * Declares a read-only enabled flag and a SettingsModel for implementers to supply.
 */
package app.auth

interface ConfigProvider {
    val isEnabled: Boolean
    val settings: SettingsModel
}
