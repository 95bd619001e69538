/*
 * Dagger module that carries liveness view-model parameters passed in at construction.
 */
package app.auth

import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessViewModel
import dagger.Module

@Module
class LivenessModule(val params: SNSBaseLivenessViewModel.Params)
