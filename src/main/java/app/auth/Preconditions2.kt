/*
 * Both checks throw ArgumentContractException with the given message. requireNotEmpty rejects null
 * and the empty string, but blank text such as a space passes.
 */
package app.auth

import by.welvanix.androidkit.contract.ArgumentContractException

fun requireNotEmpty(text: String?, errorMessage: String) {
    if (text.isNullOrEmpty()) {
        throw ArgumentContractException(errorMessage)
    }
}

fun requireNotNull(value: Any?, errorMessage: String) {
    if (value == null) {
        throw ArgumentContractException(errorMessage)
    }
}
