package app.auth

/** The listener a [CallbackReceiver] hands its broadcasts to. */
interface CallbackListener
