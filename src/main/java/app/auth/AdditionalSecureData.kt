/*
 * Carries an optional bank product type and number, both null by default.
 */
package app.auth

internal data class AdditionalSecureData(
    var bankProductType: Int? = null,
    var bankProductNum: String? = null,
) {
}
