/*
 * Hosts the face-detection liveness screen and builds the intent that starts it. newIntent puts
 * the applicant id, document, customization and config into the extras through the base class's
 * createBundle. The base activity then drives the flow with the face-detection view model.
 */
package com.ixrevan.sns.liveness3d.presentation.detection

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessActivity
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

internal class SNSLivenessFaceDetectionActivity : SNSBaseLivenessActivity<SNSLivenessResult.FaceDetection, SNSLivenessFaceDetectionViewModel>() {

    override fun initController() {
        super.initController()
        component.inject(this)
    }

    /**
     * Built lazily from viewModelFactory, so component.inject in initController must run before
     * the first access.
     */
    override val viewModel: SNSLivenessFaceDetectionViewModel by viewModels { viewModelFactory }

    companion object {

        /**
         * applicantId may be null, but a document is required.
         */
        fun newIntent(
            context: Context,
            applicantId: String?,
            document: Document,
            customization: SNSLivenessCustomization,
            config: SNSLivenessConfig?
        ) = Intent(context, SNSLivenessFaceDetectionActivity::class.java)
            .putExtras(createBundle(applicantId, document, customization, config = config))
    }
}
