/*
 * Declares a Dagger module with an empty body and no provider methods.
 */
package app.auth

@dagger.Module
class DaggerAppModule
