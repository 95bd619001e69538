package app.auth

/**
 * Parameters of the mobile settings request (MobileSettings/GetSettings); the request carries no
 * caller-specific values, so it has no fields.
 */
class MobileSettingsParameters

/** The settings request under the name [by.welvanix.data.gateway.settings.mobile.MobileSettingsApi] gives it. */
typealias MobileSettingsRequest = MobileSettingsParameters
