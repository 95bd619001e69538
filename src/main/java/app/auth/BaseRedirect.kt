package app.auth

/**
 * Base of the redirects (BaseCardRedirect's); it declares nothing of its own.
 */
abstract class BaseRedirect
