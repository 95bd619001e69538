/*
 * Pairs a navigation target with an untyped payload that Router reads per target.
 */
package by.welvanix.ui.navigation

import java.io.Serializable

data class NavigationParameter<T>(
    val navigationTargetType: NavigationTargetType,
    val parameterPayload: T
): Serializable
