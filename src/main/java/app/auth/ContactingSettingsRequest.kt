package app.auth

/** Asks for the contacting settings of the client under the signed-in session. */
class ContactingSettingsRequest(val clientRegNum: String, val sessionId: String)
