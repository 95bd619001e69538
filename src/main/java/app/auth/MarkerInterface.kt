/*
 * Empty marker interface; implementing it adds no members.
 */
package app.auth

interface MarkerInterface
