/*
 * Contract for a call frame that links to its parent call and its stack position.
 */
package app.auth

interface CallSite {

    fun getParentCall(): CallSite

    fun getStackLocation(): StackTraceElement

}
