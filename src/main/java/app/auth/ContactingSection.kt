package app.auth

/**
 * One group of the bank contacting settings: a title and the channels the client can switch on or
 * off in it.
 */
data class ContactingSection(val title: String, val items: List<ContactingSetting>)

/**
 * One contacting channel of a section, with the state the bank holds for it.
 */
data class ContactingSetting(
    val id: Int,
    val description: String?,
    val checked: Boolean,
    val name: String
)

/** The contacting settings use case hands out the sections under this name. */
typealias BankContactingSetting = ContactingSection

/** A changed channel is sent back to the bank as the same record with its new state. */
typealias BankContactingSettingChange = ContactingSetting
