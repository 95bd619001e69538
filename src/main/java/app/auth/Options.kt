/*
 * Two mutable flags, isCreatedAtStart and override, both false by default.
 */
package app.auth

data class Options(
    var isCreatedAtStart: Boolean = false,
    var override: Boolean = false
)
