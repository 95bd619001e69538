/*
 * Dagger module with no bindings of its own; it only includes CommonModule.
 */
package app.auth

import dagger.Module

@Module(includes = [CommonModule::class])
abstract class DataModule
