/*
 * Empty Dagger module with no provider methods, so it adds no bindings.
 */
package app.auth

import dagger.Module

@Module
internal class VerificationModule
