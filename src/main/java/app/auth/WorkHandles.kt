/*
 * Builds a ChildWorkHandle under the given parent, which defaults to null.
 */
package app.auth

fun createChildWorkHandle(parent: WorkHandle? = null): WorkHandle = ChildWorkHandle(parent)
