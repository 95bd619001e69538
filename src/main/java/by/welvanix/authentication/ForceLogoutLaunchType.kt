/*
 * Launch reason for a forced logout, as one shared stateless instance.
 */
package by.welvanix.authentication

object ForceLogoutLaunchType: LaunchType()
