package common

/**
 * Key material made or loaded by a cryptography engine: a secret key or a key pair.
 */
interface KeyHolder
