/*
 * Launch reason that carries the throwable from a server failure.
 */
package by.welvanix.authentication

class ServerErrorLaunchType(val throwable: Throwable) : LaunchType()
