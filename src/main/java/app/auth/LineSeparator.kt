/*
 * Reads the JVM line.separator property once and fails at load if it is absent.
 */
package app.auth

@JvmField
val lineSeparator: String = System.getProperty("line.separator")!!
