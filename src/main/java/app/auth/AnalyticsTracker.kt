package app.auth

import by.welvanix.user.access.AccessProvidingMode

/**
 * Event names get a Registration prefix in registration mode and Restoration in any other mode.
 */
class AnalyticsTracker(
        private val mode: AccessProvidingMode
) {

    private val eventFactory = EventBuilder.PinScreenBuilder()

    /**
     * Caches one event per name so that start and end calls for a step share the same event
     * object.
     */
    private val eventCache = HashMap<String, EventBuilder>()

    fun trackBranchesButton() {
        val event = getOrCreateEvent("_BranchesButton")
        Analytics2.recordEvent2(event)
    }

    fun trackEnterButton() {
        val event = getOrCreateEvent("_EnterButton")
        Analytics2.recordEvent2(event)
    }

    private fun getOrCreateEvent(
            eventName: String
    ): EventBuilder {
        // On a cache miss two events are built: the cached one is used by later calls, while this
        // call gets a separate object. A start and end pair on a fresh name therefore touches two
        // different instances.
        return eventCache[eventName] ?: run {
            val createdEvent = eventFactory.build(getFlowPrefix() + eventName)
            val event = eventFactory.build(getFlowPrefix() + eventName)
            eventCache[eventName] = event
            createdEvent
        }
    }

    private fun getFlowPrefix(): String {
        return when(mode) {
            AccessProvidingMode.REGISTRATION -> "Registration"
            else -> "Restoration"
        }
    }

    fun trackNotGetMCodeStep() {
        // Example: in registration mode this records "Registration_st3_NotGetM-code-code".
        val event = getOrCreateEvent("_st3_NotGetM-code-code")
        Analytics2.recordEvent2(event)
    }

    fun trackScanPassportStep() {
        val event = getOrCreateEvent("_st1_ScanPassport")
        Analytics2.recordEvent2(event)
    }

    fun startSetACodeStep() {
        val event = getOrCreateEvent("_st5_SetA-code")
        Analytics2.startEvent2(event)
    }

    fun startMCodeStep() {
        val event = getOrCreateEvent("_st3_M-code")
        Analytics2.startEvent2(event)
    }

    fun startMobilePhoneStep() {
        val event = getOrCreateEvent("_st2_MobilePhoneNumber")
        Analytics2.startEvent2(event)
    }

    fun startPassportDetailsStep() {
        val event = getOrCreateEvent("_st1_PassportDetails")
        Analytics2.startEvent2(event)
    }

    fun startSetPasswordStep() {
        val event = getOrCreateEvent("_st4_SetPassword")
        Analytics2.startEvent2(event)
    }

    fun finishSetACodeStep() {
        val event = getOrCreateEvent("_st5_SetA-code")
        Analytics2.endEvent2(event)
    }

    fun finishMCodeStep() {
        val event = getOrCreateEvent("_st3_M-code")
        Analytics2.endEvent2(event)
    }

    fun finishMobilePhoneStep() {
        val event = getOrCreateEvent("_st2_MobilePhoneNumber")
        Analytics2.endEvent2(event)
    }

    fun resumePassportDetailsStep() {
        // Resuming ends the passport details event.
        val event = getOrCreateEvent("_st1_PassportDetails")
        Analytics2.endEvent2(event)
    }

    fun finishSetPasswordStep() {
        val event = getOrCreateEvent("_st4_SetPassword")
        Analytics2.endEvent2(event)
    }

    fun trackSuccess() {
        val event = getOrCreateEvent("_Success")
        Analytics2.recordEvent2(event)
    }
}
