/*
 * Contract for reading and writing a single string value that may be null.
 */
package app.auth

interface StringValue {
    fun getValue(): String?
    fun setValue(value: String?)
}
