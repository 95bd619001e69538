package app.auth

/** The contacting settings of a client as the bank sends them. */
typealias ContactingSettings = ContactingSettingsBean
