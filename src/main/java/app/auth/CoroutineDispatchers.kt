package app.auth

val primaryContext: ContinuationDispatcher = createDefaultDispatcher()

val secondaryContext: ContinuationDispatcher = run {
    // Makes sure the scheduler settings are initialized first
    SchedulerSettings
    IoScheduler.io
}

/**
 * The holder is read on every access, so this returns its current dispatcher.
 */
val defaultDispatcher: MainDispatcher
    get() = MainDispatcherHolder.dispatcher
