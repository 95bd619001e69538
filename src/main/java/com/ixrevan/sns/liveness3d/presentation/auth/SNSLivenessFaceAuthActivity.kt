/*
 * Hosts the face-auth liveness screen, giving the shared base activity its face-auth view model
 * built from the injected factory.
 */
package com.ixrevan.sns.liveness3d.presentation.auth

import androidx.activity.viewModels
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessActivity

internal class SNSLivenessFaceAuthActivity : SNSBaseLivenessActivity<SNSLivenessResult.FaceAuth, SNSLivenessFaceAuthViewModel>() {

    /**
     * The factory is read on first access, so injection must already have run.
     */
    override val viewModel: SNSLivenessFaceAuthViewModel by viewModels { viewModelFactory }

    override fun initController() {
        super.initController()
        component.inject(this)
    }
}
