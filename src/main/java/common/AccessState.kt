package common

import app.auth.AccessProvidingDataHolder
import app.auth.MobileSettingsParameters
import app.auth.Resource

/** The data the access steps share (the same holder under the name the first steps use). */
typealias AccessDataHolder = AccessProvidingDataHolder

typealias AccessProvidingUseCase = app.auth.AccessProvidingUseCase

/** A result or the error that stopped it. */
typealias Outcome<T> = Resource<T>

/** The settings request of the access steps. */
typealias MobileSettingsRequest = MobileSettingsParameters

/** The outcome of the additional security check of access restore. */
class AccessStatus(val confirmed: Boolean?, val error: Throwable?)

/** The step the flow is at and the message shown on it. */
class StepState(val step: Int, val message: String)
