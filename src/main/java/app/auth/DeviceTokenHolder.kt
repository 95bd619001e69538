/*
 * Declares an internal singleton object that has no members or state.
 */
package app.auth

internal object DeviceTokenHolder
