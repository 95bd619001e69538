/*
 * Closed set of launch reasons, Serializable so instances can be Java-serialized.
 */
package by.welvanix.authentication

import java.io.Serializable

sealed class LaunchType : Serializable
