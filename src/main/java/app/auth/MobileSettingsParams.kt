package app.auth

/**
 * The mobile settings request parameters under the name the start screen uses; they are
 * [MobileSettingsParameters].
 */
typealias MobileSettingsParams = MobileSettingsParameters
