package app.auth

/** One section of the contacting settings as the bank sends it: its title and its channels. */
typealias SettingsItem = ContactingSection
