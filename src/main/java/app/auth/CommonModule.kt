package app.auth

import dagger.Module

/** The dependency module [DataModule] includes; it declares no bindings. */
@Module
abstract class CommonModule
