/*
 * Empty Dagger module that declares no bindings of its own.
 */
package app.auth

import dagger.Module

@Module
abstract class DependencyModule {

}
