/*
 * Sends analytics events for the registration or restoration flow. Each public method names one
 * step suffix, gets the matching event from getOrCreateEvent, and passes it to CountlyAnalytics,
 * which records it once, starts it, or ends it. Each start method has a finish method with the
 * same suffix (passport details is ended by resumePassportDetailsStep), so a timed step is started
 * by one call and ended by its partner, in that order. The cache is keyed by suffix alone; this
 * works because the mode, and so the prefix, is fixed for an instance.
 */
package app.auth

import by.welvanix.user.access.AccessProvidingMode

class AnalyticsTracker(
        private val mode: AccessProvidingMode
) {

    /**
     * One builder instance creates every event this tracker sends.
     */
    private val eventFactory = EventBuilder.PinScreenBuilder()

    private val eventCache = HashMap<String, EventBuilder>()

    fun trackBranchesButton() {
        val event = getOrCreateEvent("_BranchesButton")
        CountlyAnalytics.recordEvent(event)
    }

    fun trackEnterButton() {
        val event = getOrCreateEvent("_EnterButton")
        CountlyAnalytics.recordEvent(event)
    }

    private fun getOrCreateEvent(
            eventName: String
    ): EventBuilder {
        // The suffix is looked up first. On a miss, the event is built from the prefix plus the
        // suffix and cached under the suffix, so later calls with the same suffix return the
        // cached builder without building again.
        return eventCache[eventName] ?: run {
            val createdEvent = eventFactory.build(getFlowPrefix() + eventName)
            val event = eventFactory.build(getFlowPrefix() + eventName)
            eventCache[eventName] = event
            createdEvent
        }
    }

    private fun getFlowPrefix(): String {
        // Only REGISTRATION gives "Registration"; every other mode gives "Restoration". So
        // "_Success" is sent as "Registration_Success" or "Restoration_Success".
        return when(mode) {
            AccessProvidingMode.REGISTRATION -> "Registration"
            else -> "Restoration"
        }
    }

    fun trackNotGetMCodeStep() {
        val event = getOrCreateEvent("_st3_NotGetM-code-code")
        CountlyAnalytics.recordEvent(event)
    }

    fun trackScanPassportStep() {
        val event = getOrCreateEvent("_st1_ScanPassport")
        CountlyAnalytics.recordEvent(event)
    }

    fun startSetACodeStep() {
        val event = getOrCreateEvent("_st5_SetA-code")
        CountlyAnalytics.startEvent(event)
    }

    fun startMCodeStep() {
        val event = getOrCreateEvent("_st3_M-code")
        CountlyAnalytics.startEvent(event)
    }

    fun startMobilePhoneStep() {
        val event = getOrCreateEvent("_st2_MobilePhoneNumber")
        CountlyAnalytics.startEvent(event)
    }

    fun startPassportDetailsStep() {
        val event = getOrCreateEvent("_st1_PassportDetails")
        CountlyAnalytics.startEvent(event)
    }

    fun startSetPasswordStep() {
        val event = getOrCreateEvent("_st4_SetPassword")
        CountlyAnalytics.startEvent(event)
    }

    fun finishSetACodeStep() {
        val event = getOrCreateEvent("_st5_SetA-code")
        CountlyAnalytics.endEvent(event)
    }

    fun finishMCodeStep() {
        val event = getOrCreateEvent("_st3_M-code")
        CountlyAnalytics.endEvent(event)
    }

    fun finishMobilePhoneStep() {
        val event = getOrCreateEvent("_st2_MobilePhoneNumber")
        CountlyAnalytics.endEvent(event)
    }

    fun resumePassportDetailsStep() {
        // Resuming ends the passport details event.
        val event = getOrCreateEvent("_st1_PassportDetails")
        CountlyAnalytics.endEvent(event)
    }

    fun finishSetPasswordStep() {
        val event = getOrCreateEvent("_st4_SetPassword")
        CountlyAnalytics.endEvent(event)
    }

    fun trackSuccess() {
        val event = getOrCreateEvent("_Success")
        CountlyAnalytics.recordEvent(event)
    }
}
