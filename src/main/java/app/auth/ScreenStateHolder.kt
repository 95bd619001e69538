/*
 * Holds one read-only ConfigProvider given at construction and has no behavior of its own.
 */
package app.auth

class ScreenStateHolder(
        val state: ConfigProvider
)
{

}
