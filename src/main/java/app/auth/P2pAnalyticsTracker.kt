/*
 * Records p2p analytics events, each method sending one fixed event name through the inherited
 * track call. Most events come in init, make, success and error stages for comments, transfers to
 * FC, from FC by card number and from FC to own card. One further event covers choosing from saved
 * entries.
 */
package app.auth

import by.welvanix.analytics.AnalyticsUISources

/**
 * When no source is passed, events are attributed to the undefined-screen UI source.
 */
class P2pAnalyticsTracker constructor(
    analyticsUISource: AnalyticsUISources = AnalyticsUISources.UNDEFINED_SCREEN
)
    : AnalyticsBase(analyticsUISource) {
    /**
     * This string is handed to the base class as the module name for this tracker's events.
     */
    override fun getModuleName() = "p2p"


    fun logErrorComment() {
        // The error, success, init and make comment events share the "Comment" suffix.
        track("errorComment")
    }

    fun logSuccessComment() {
        track("successComment")
    }

    fun logInitComment() {
        track("initComment")
    }

    fun logMakeComment() {
        track("makeComment")
    }

    fun logChooseFromSaved() {
        track("chooseFromSaved")
    }

    fun logInitToFc() {
        track("initToFC")
    }
    fun logMakeToFc() {
        track("makeToFC")
    }
    fun logSuccessToFc() {
        track("successToFC")
    }
    fun logErrorToFc() {
        track("errorToFC")
    }

    fun logInitFromFcByCardNum() {
        track("initFromFCByCardNum")
    }
    fun logMakeFromFcByCardNum() {
        track("makeFromFCByCardNum")
    }
    fun logSuccessFromFcByCardNum() {
        track("successFromFCByCardNum")
    }
    fun logErrorFromFcByCardNum() {
        track("errorFromFCByCardNum")
    }

    fun logInitFromFcToOwnCard() {
        track("initFromFCToOwnCard")
    }
    fun logMakeFromFcToOwnCard() {
        track("makeFromFCToOwnCard")
    }
    fun logSuccessFromFcToOwnCard() {
        track("successFromFCToOwnCard")
    }
    fun logErrorFromFcToOwnCard() {
        track("errorFromFCToOwnCard")
    }


}
