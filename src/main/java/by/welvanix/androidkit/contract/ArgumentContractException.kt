/*
 * An unchecked exception with a message and an optional underlying cause.
 */
package by.welvanix.androidkit.contract

class ArgumentContractException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
