/*
 * Interface that adds no members of its own to ContentSource.
 */
package app.auth

interface MarkerExtension : ContentSource
