package app.auth

/** The changed channels of the client's contacting settings, each with its new state. */
class SaveContactingSettingsRequest(
    val clientRegNum: String,
    val sessionId: String,
    val items: List<ContactingSetting>
)
