package app.auth

import com.squareup.inject.assisted.dagger2.AssistedModule
import dagger.Module

// Includes the module generated for assisted injection
@Module(includes = [AssistedInject_AssistedDaggerModule::class])
@AssistedModule
abstract class AssistedDaggerModule
