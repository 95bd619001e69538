package app.auth

/**
 * A continuation's state; [ErrorCarrier] is the one that ended with an error.
 */
internal interface ContinuationInterface
