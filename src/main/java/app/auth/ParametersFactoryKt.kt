/*
 * Inline helper that constructs Parameters through its no-argument constructor.
 */
package app.auth

inline fun createParameters(): Parameters = Parameters()
