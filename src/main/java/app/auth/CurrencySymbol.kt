/*
 * Wraps a currency symbol; toString returns the bare symbol so it can be displayed directly.
 */
package app.auth

class CurrencySymbol(val symbol: String) {
    override fun toString(): String {
        return symbol
    }
}
