/*
 * Base screen for a liveness check whose view model supplies results of type T. createBundle
 * writes the intent extras; buildViewModelArgs reads them back for the lazily built component.
 * onCreate labels the buttons, attaches every view-model observer and only then calls initialize.
 * The check ends by placing the result under EXTRA_RESULT with RESULT_OK and finishing, either
 * straight away or two seconds after continuing is allowed.
 */
package com.ixrevan.sns.liveness3d.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import butterknife.BindView
import com.jaeger.library.StatusBarUtil
import by.st.priormobile.R
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.presentation.BaseActivity
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession
import com.ixrevan.sns.liveness3d.Liveness3DResultReceiver
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessReason
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization
import app.auth.ActivityHelper
import app.auth.LivenessComponent
import app.auth.LivenessComponentBuilder
import app.auth.LivenessModule
import app.auth.Logger
import app.auth.getStringResource
import app.auth.setVisible
import java.util.concurrent.TimeUnit

internal abstract class SNSBaseLivenessActivity<T: SNSLivenessResult, VM: SNSBaseLivenessViewModel<T>> : BaseActivity<VM>() {

    /**
     * Built on first access from the intent extras via buildViewModelArgs, so it needs the
     * launching intent in place.
     */
    val component: LivenessComponent by lazy {
        LivenessComponentBuilder.builder()
            .module(
                LivenessModule(
                    this.buildViewModelArgs()
                )
            )
            .appComponent(getAppComponent())
            .build()
    }

    @BindView(R.id.btnRetry)
    lateinit var btnRetry: Button

    @BindView(R.id.btnCancel)
    lateinit var btnCancel: Button

    @BindView(R.id.vgCheckingLiveness)
    lateinit var vgCheckingLiveness: ViewGroup

    @BindView(R.id.tvCheckingLiveness)
    lateinit var tvCheckingLiveness: TextView

    @BindView(R.id.vgError)
    lateinit var vgError: ViewGroup

    @BindView(R.id.tvError)
    lateinit var tvError: TextView

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    @BindView(R.id.pbProgress)
    lateinit var pbProgress: ProgressBar

    // Holds the activity, so it is removed in onDestroy.
    private val cancelObserver = Observer<Any> {
        ActivityHelper.showMessage(getStringResource(R.string.sns_liveness_check_submitted))
    }

    override fun getLayoutId(): Int = R.layout.sns_activity_liveness_3d

    fun buildViewModelArgs(): SNSBaseLivenessViewModel.Params {
        // These keys match the ones createBundle writes; a missing extra is read as null.
        val applicantId = intent.getStringExtra("EXTRA_APPLICANT_ID")
        val document = intent.getParcelableExtra<Document>("EXTRA_DOCUMENT")
        // The non-null assertion throws if EXTRA_CUSTOMIZATION is absent; createBundle always puts
        // one, since its default is a new SNSLivenessCustomization.
        val customization = intent.getParcelableExtra<SNSLivenessCustomization>("EXTRA_CUSTOMIZATION")!!
        val receiver = intent.getParcelableExtra<ResultReceiver>("EXTRA_RECEIVER")
        val config = intent.getParcelableExtra<SNSLivenessConfig>("EXTRA_CONFIG")
        return SNSBaseLivenessViewModel.Params(applicantId, document, customization, receiver, config)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish on every finish path, including both result paths set up in
        // onCreate.
        ActivityHelper.destroy(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("check reason: %s request code: %d reason code: %d", data, requestCode, resultCode)
        // A result that arrives without a data intent is logged but not passed to ActivityHelper.
        data?.let {
            ActivityHelper.handleActivityResult(requestCode, resultCode, it)
        }
    }

    /**
     * super is not called, so Back does not close the screen by itself; the view model's
     * cancelLiveness handles it.
     */
    override fun onBackPressed() {
        viewModel.cancelLiveness()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.sns_white))

        btnRetry.text = getLocalizedString(R.string.sns_liveness_action_retry)
        btnRetry.setOnClickListener { viewModel.retryInitialization() }

        btnCancel.text = getLocalizedString(R.string.sns_liveness_action_cancel)
        btnCancel.setOnClickListener { viewModel.cancelLiveness() }

        tvTitle.text = getLocalizedString(R.string.sns_liveness_title)

        tvCheckingLiveness.text = getStringResource(R.string.sns_liveness_check_submitted)

        // Every observer here ignores null values, except the one for errorText.
        viewModel.progress.observe(this@SNSBaseLivenessActivity) {
            it?.let {
                pbProgress.setVisible(it)
            }
        }

        viewModel.loading.observe(this@SNSBaseLivenessActivity) {
            it?.let { isLoading ->
                vgError.setVisible(isLoading)
            }
        }

        // -1 is the view model's "no error text" and shows nothing.
        viewModel.errorResId.observe(this@SNSBaseLivenessActivity) { errorId ->
            errorId?.takeIf { it != -1 }?.let {
                tvError.text = getStringResource(it)
            }
        }
        // Sets the text as given, null included; whichever of errorResId and errorText emits last
        // sets what is shown.
        viewModel.errorText.observe(this@SNSBaseLivenessActivity) { tvError.text = it }

        viewModel.continueEnabled.observe(this@SNSBaseLivenessActivity) {
            it?.let { isEnabled ->
                vgCheckingLiveness.setVisible(isEnabled)
                // A false value only hides the checking group and schedules nothing.
                if (isEnabled) {
                    // Finish with a "continue allowed" result after a short pause
                    vgCheckingLiveness.postDelayed({
                        val data = Intent()
                        // The result is cast to Parcelable, so the result type the view model
                        // creates must be Parcelable or this throws. Here the reason is
                        // CompletedUnsuccessfullyAllowContinue, sent with RESULT_OK.
                        data.putExtra("EXTRA_RESULT", viewModel.createResult(SNSLivenessReason.CompletedUnsuccessfullyAllowContinue) as Parcelable)
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }, TimeUnit.SECONDS.toMillis(2))
                }
            }
        }

        // Only an event whose getContentIfNotHandled returns non-null content starts a session.
        viewModel.sessionResult.observe(this@SNSBaseLivenessActivity) { event ->
            event?.getContentIfNotHandled()?.let {
                // Shows the captured zoomResult, then starts a LIVENESS-mode managed session whose
                // result and sub-status callbacks report back to the view model.
                ActivityHelper.showResult(captureResult = it.zoomResult)
                ActivityHelper.startManagedSession(this@SNSBaseLivenessActivity, resultCallback = { result ->
                    viewModel.handleSessionResult(result)
                }, statusSubCodeCallback = { _, subStatus ->
                    viewModel.handleStatusSubCode(subStatus)
                }, mode = CustomZoomManagedSession.Mode.LIVENESS)
            }
        }
        // These observers have no owner; the singleton observers avoid holding the activity
        // itself, and the cancel observer, which holds it, is removed in onDestroy.
        viewModel.back.observeForever(StartSessionObserver)
        viewModel.statusSubCode.observeForever(StatusSubCodeObserver)
        viewModel.exit.observeForever(StopSessionObserver)
        viewModel.cancel.observeForever(cancelObserver)
        viewModel.uploadProgress.observeForever(ProgressObserver)

        viewModel.resultEventData.observe(this@SNSBaseLivenessActivity) { event ->
            event?.getContentIfNotHandled()?.let {
                val data = Intent()
                data.putExtra("EXTRA_RESULT", it as Parcelable)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        // Called last, so every observer above is attached before the view model starts emitting.
        viewModel.initialize()
    }

    override fun onDestroy() {
        // Only cancelObserver is removed here; the four singleton observers stay attached to their
        // LiveData.
        viewModel.cancel.removeObserver(cancelObserver)
        super.onDestroy()
    }

    /**
     * Any value on back starts a session; the value itself is ignored.
     */
    internal object StartSessionObserver: Observer<Any> {
        override fun onChanged(t: Any?) {
            ActivityHelper.startSession()
        }
    }

    /**
     * Any value on exit stops the session, whatever it carries.
     */
    internal object StopSessionObserver: Observer<Any> {
        override fun onChanged(t: Any?) {
            ActivityHelper.stopSession()
        }
    }

    /**
     * Passes each upload progress value on to ActivityHelper as it is.
     */
    internal object ProgressObserver: Observer<Float> {
        override fun onChanged(t: Float) {
            ActivityHelper.updateProgress(t)
        }
    }

    /**
     * Passes each status sub-code on to ActivityHelper to display.
     */
    internal object StatusSubCodeObserver: Observer<CustomZoomManagedSession.StatusSubCode> {
        override fun onChanged(t: CustomZoomManagedSession.StatusSubCode) {
            ActivityHelper.showStatusSubCode(t)
        }
    }

    companion object {

        /**
         * Writes the same keys that buildViewModelArgs reads. The receiver is stored as a
         * Liveness3DResultReceiver and read back as a ResultReceiver.
         */
        fun createBundle(
            applicantId: String?,
            document: Document? = null,
            customization: SNSLivenessCustomization = SNSLivenessCustomization(),
            receiver: Liveness3DResultReceiver? = null,
            config: SNSLivenessConfig? = null
        ): Bundle {
            return Bundle().apply {
                putString("EXTRA_APPLICANT_ID", applicantId)
                putParcelable("EXTRA_DOCUMENT", document)
                putParcelable("EXTRA_CUSTOMIZATION", customization)
                putParcelable("EXTRA_RECEIVER", receiver)
                putParcelable("EXTRA_CONFIG", config)
            }
        }

    }

}
