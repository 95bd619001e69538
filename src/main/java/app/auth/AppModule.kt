/*
 * Empty Dagger module class that declares no provider methods itself.
 */
package app.auth

import dagger.Module

@Module
class AppModule
