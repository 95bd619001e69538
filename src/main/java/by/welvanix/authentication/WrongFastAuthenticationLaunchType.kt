/*
 * Launch reason for failed fast authentication, as one stateless instance.
 */
package by.welvanix.authentication

object WrongFastAuthenticationLaunchType: LaunchType()
