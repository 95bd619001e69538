/*
 * Holds one result value, which toString shows in brackets.
 */
package app.auth

class CompletedIdempotentResult {
    var value: Any? = null

    override fun toString(): String {
        return "CompletedIdempotentResult[$value]"
    }
}
