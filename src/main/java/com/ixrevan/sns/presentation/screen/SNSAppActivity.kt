package com.ixrevan.sns.presentation.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.auth.CaptureResult
import app.auth.DocumentPreviewListener
import app.auth.ExceptionListener
import app.auth.Logger
import app.auth.SdkEventListener
import app.auth.VerificationInjector
import by.st.priormobile.R
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.Error
import com.ixrevan.sns.core.domain.GetStringResourcesUseCase
import com.ixrevan.sns.domain.PrepareSDKUseCase
import com.ixrevan.sns.liveness3d.presentation.detection.SNSLivenessFaceDetectionActivity
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization
import com.ixrevan.sns.presentation.screen.error.common.SNSCommonErrorFragment
import com.ixrevan.sns.presentation.screen.error.init.SNSInitErrorFragment
import com.ixrevan.sns.presentation.screen.error.network.SNSNetworkErrorFragment
import com.ixrevan.sns.presentation.screen.preview.applicantdata.SNSApplicantDataDocumentFragment
import com.ixrevan.sns.presentation.screen.preview.photo.common.SNSPreviewCommonDocumentFragment
import com.ixrevan.sns.presentation.screen.preview.photo.identity.SNSPreviewIdentityDocumentFragment
import com.ixrevan.sns.presentation.screen.verification.SNSVerificationFragment
import kotlinx.coroutines.CancellationException
import java.io.IOException

/**
 * The verification SDK's screen host: started for an applicant, it shows the verification (the documents screen of
 * the applicant's status) and over it the document the user opens; a screen's failure shows the SDK's error screen.
 */
class SNSAppActivity : AppCompatActivity(), DocumentPreviewListener, ExceptionListener, SdkEventListener {

    internal lateinit var component: VerificationInjector

    val applicantId: String get() = intent.getStringExtra(EXTRA_APPLICANT_ID)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Made before super.onCreate, which attaches the restored screens, and they inject themselves on attach.
        component = VerificationInjector(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_app)
        if (savedInstanceState == null || supportFragmentManager.findFragmentById(R.id.vgScreen) == null) {
            start()
        }
    }

    /**
     * The SDK's start: the service's access token for the applicant, then the SDK prepared with it (its settings, the
     * flow's config and the applicant the token is for) and the service's texts; then the verification shows, else the
     * start's error.
     */
    private fun start() {
        lifecycleScope.launchWhenStarted {
            try {
                SNSMobileSDK.session.accessToken = component.repository.getAccessToken(applicantId, applicantId, TOKEN_TTL)
                SNSMobileSDK.session.applicantId = applicantId
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onException(e)
                return@launchWhenStarted
            }
            component.prepareSDK().invoke(PrepareSDKUseCase.PrepareSDKParams()).fold({ if (it !is CancellationException) onException(it) }) {
                component.stringResources()(lifecycleScope, GetStringResourcesUseCase.GetStringResourcesParams()) { result ->
                    lifecycleScope.launchWhenStarted {
                        result.fold({ onException(it) }) { texts ->
                            SNSMobileSDK.session.texts = texts
                            supportFragmentManager.beginTransaction().add(R.id.vgScreen, SNSVerificationFragment.newInstance()).commit()
                        }
                    }
                }
            }
        }
    }

    /** Opens a document of the applicant to submit: the personal data form, the face check, the identity document's sides or the document's photos. */
    fun openDocument(document: Document) {
        if (document.type == SELFIE) {
            startActivityForResult(SNSLivenessFaceDetectionActivity.newIntent(this, applicantId, document, SNSLivenessCustomization(), null), FACE_CHECK)
            return
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.vgScreen, if (document.type == SNSApplicantDataDocumentFragment.TYPE) SNSApplicantDataDocumentFragment.newInstance(document)
                else if (document.type == IDENTITY) SNSPreviewIdentityDocumentFragment.newInstance(document)
                else SNSPreviewCommonDocumentFragment.newInstance(document))
            .addToBackStack(null)
            .commit()
    }

    /** The face check ended: the documents shown are loaded again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FACE_CHECK) supportFragmentManager.setFragmentResult(DOCUMENT_SUBMITTED, Bundle.EMPTY)
    }

    override fun onAccepted() = Logger.d("The document's preview is accepted")

    /** The preview was left without a document: back to the documents. */
    override fun onRejected() {
        supportFragmentManager.popBackStack()
    }

    /** The document is submitted: its screen closes and the documents shown are loaded again. */
    override fun onDocumentSubmitted(document: Document) {
        supportFragmentManager.popBackStack()
        supportFragmentManager.setFragmentResult(DOCUMENT_SUBMITTED, Bundle.EMPTY)
    }

    /**
     * A failure to reach the service is a network error; another one while the verification has shown nothing yet
     * (or not started), the SDK's start failing.
     */
    override fun onException(exception: Exception) {
        val screen = supportFragmentManager.findFragmentById(R.id.vgScreen)
        onError(when {
            exception is IOException -> Error.Network(exception.message)
            screen == null || screen is SNSVerificationFragment && screen.childFragmentManager.fragments.isEmpty() -> Error.Init(exception.message)
            else -> Error.Common(exception.message)
        })
    }

    /** The error's screen takes the place of the SDK's screens. */
    override fun onError(error: Error) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.vgScreen, when (error) {
            is Error.Network -> SNSNetworkErrorFragment.create(error)
            is Error.Init -> SNSInitErrorFragment.create(error)
            is Error.Common -> SNSCommonErrorFragment.create(error)
            else -> SNSCommonErrorFragment.create(Error.Common(error.description))
        }).commit()
    }

    /** The applicant loaded again after an error: the verification starts over. */
    override fun onReady() {
        supportFragmentManager.beginTransaction().replace(R.id.vgScreen, SNSVerificationFragment.newInstance()).commit()
    }

    override fun onClose() = finish()

    override fun onStateChanged(data: CaptureResult) = Logger.d("The SDK shows the error ${data.error}")

    override fun onDocumentLoaded(data: Document) = Logger.d("The SDK loaded the document ${data.type}")

    companion object {
        const val DOCUMENT_SUBMITTED = "DOCUMENT_SUBMITTED"
        private const val SELFIE = "SELFIE"
        private const val IDENTITY = "IDENTITY"
        private const val FACE_CHECK = 105
        private const val TOKEN_TTL = 600
        private const val EXTRA_APPLICANT_ID = "EXTRA_APPLICANT_ID"

        fun newIntent(context: Context, applicantId: String): Intent =
            Intent(context, SNSAppActivity::class.java).putExtra(EXTRA_APPLICANT_ID, applicantId)
    }
}
