/*
 * Builds view-model factories for the verification and document screens by hand. Each inject
 * method sets a fragment's factory, and each factory call puts together new use cases. All of them
 * share one SnsRepository and one changeable applicant id holder. The id starts as the activity's
 * applicantId, and prepareSDK hands the holder itself to the start use case so that it can replace
 * the id. Use cases built later then read the replaced id. Most use cases read the id when they
 * run, but the log correlation id is read once, when the identity preview's view model is created.
 */
package app.auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.core.data.model.LogParams
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.data.source.log.remote.LogService
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.domain.GetStringResourcesUseCase
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.domain.GetApplicantDataAndUpdateStatusIfNeededUseCase
import com.ixrevan.sns.domain.PrepareSDKUseCase
import com.ixrevan.sns.domain.UploadApplicantDataUseCase
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase
import com.ixrevan.sns.domain.UploadIdentityDocumentDataUseCase
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.documents.SNSDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.SNSDocumentsViewModel
import com.ixrevan.sns.presentation.screen.documents.require.SNSRequireDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.reviewed.SNSReviewedDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.reviewing.SNSReviewingDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.submitting.SNSSubmittingDocumentsFragment
import com.ixrevan.sns.presentation.screen.error.common.SNSCommonErrorFragment
import com.ixrevan.sns.presentation.screen.error.init.SNSInitErrorFragment
import com.ixrevan.sns.presentation.screen.error.network.SNSNetworkErrorFragment
import com.ixrevan.sns.presentation.screen.preview.applicantdata.SNSApplicantDataDocumentFragment
import com.ixrevan.sns.presentation.screen.preview.applicantdata.SNSApplicantDataDocumentViewModel
import com.ixrevan.sns.presentation.screen.preview.photo.common.SNSPreviewCommonDocumentFragment
import com.ixrevan.sns.presentation.screen.preview.photo.identity.SNSPreviewIdentityDocumentFragment
import com.ixrevan.sns.presentation.screen.preview.photo.identity.SNSPreviewIdentityDocumentViewModel
import com.ixrevan.sns.presentation.screen.verification.SNSVerificationFragment
import com.ixrevan.sns.presentation.screen.verification.SNSVerificationViewModel
import common.ApplicantIdProvider

/**
 * Fills the verification screens' injected fields, as VerificationComponent's generated component would, for
 * the screens in the build: their view models get the use cases over the verification service for the host's
 * applicant.
 */
internal class VerificationInjector(private val activity: SNSAppActivity) {

    /**
     * Built on the application context rather than the activity; every use case below gets this
     * same instance for each of its repository slots.
     */
    val repository = SnsRepository(activity.applicationContext)

    /**
     * Reads the holder on every call rather than once, so an id saved by prepareSDK is seen by
     * later calls. The lambda runs only after construction, so it can refer to applicantIdValue
     * declared below. It throws NullPointerException when the id is null at call time.
     */
    private val applicantIdProvider = ApplicantIdProvider { applicantIdValue.getValue()!! }

    /** The applicant of the SDK's session: the host's until the SDK's start saves the one its access token is for. */
    private val applicantIdValue = object : StringValue {
        // Starts as the host activity's applicantId; setValue overwrites it with no check.
        private var id: String? = activity.applicantId
        override fun getValue() = id
        override fun setValue(value: String?) {
            id = value
        }
    }

    /** The SDK's start, which saves the applicant it finds as the session's. */
    fun prepareSDK() = PrepareSDKUseCase().apply {
        commonRepository = repository
        // The holder itself is passed, not its current value, so the start can write the id that
        // every other use case then reads.
        documentRepository = applicantIdValue
    }

    /** The SDK's texts the service gives. */
    fun stringResources() = GetStringResourcesUseCase().apply {
        // Inside apply a bare repository names the use case's own property, so the injector's
        // repository is qualified; both slots get the same SnsRepository.
        commonRepository = this@VerificationInjector.repository
        repository = this@VerificationInjector.repository
    }

    /**
     * Builds a new use case on each call, so each view model owns its own instance; it resolves
     * the applicant through applicantIdProvider rather than the raw holder.
     */
    private fun applicantData() = GetApplicantDataAndUpdateStatusIfNeededUseCase().apply {
        commonRepository = repository
        statusRepository = repository
        applicantIdProvider = this@VerificationInjector.applicantIdProvider
    }

    fun injectVerification(fragment: SNSVerificationFragment) {
        fragment.factory = object : SNSVerificationViewModel.Factory {
            // Run each time the fragment needs a view model; the SavedStateHandle is not passed on
            // here, unlike on the document screens.
            override fun create(savedStateHandle: SavedStateHandle) = SNSVerificationViewModel(applicantData())
        }
    }

    /**
     * Shared by the four document-list screens below, which all get SNSDocumentsViewModel with the
     * saved state and their own applicant-data use case.
     */
    private fun injectDocuments(fragment: SNSDocumentsFragment) {
        fragment.factory = object : SNSDocumentsViewModel.Factory {
            override fun create(savedStateHandle: SavedStateHandle) = SNSDocumentsViewModel(savedStateHandle, applicantData())
        }
    }

    fun injectRequireDocuments(fragment: SNSRequireDocumentsFragment) = injectDocuments(fragment)

    fun injectSubmitting(fragment: SNSSubmittingDocumentsFragment) = injectDocuments(fragment)

    fun injectReviewing(fragment: SNSReviewingDocumentsFragment) = injectDocuments(fragment)

    fun injectReviewedDocuments(fragment: SNSReviewedDocumentsFragment) = injectDocuments(fragment)

    fun injectPreviewCommon(fragment: SNSPreviewCommonDocumentFragment) {
        fragment.factory = object : PreviewCommonDocumentViewModel.Factory {
            override fun create(savedStateHandle: SavedStateHandle) = PreviewCommonDocumentViewModel(savedStateHandle,
                UploadDocumentImagesUseCase().apply {
                    commonRepository = this@VerificationInjector.repository
                    repository = this@VerificationInjector.repository
                    // The holder is given as idProvider, so the applicant id is read when the
                    // upload runs, not when the factory is built.
                    idProvider = applicantIdValue
                })
        }
    }

    fun injectPreviewIdentity(fragment: SNSPreviewIdentityDocumentFragment) {
        fragment.factory = object : SNSPreviewIdentityDocumentViewModel.Factory {
            override fun create(savedStateHandle: SavedStateHandle) = SNSPreviewIdentityDocumentViewModel(
                GetConfigUseCase().apply {
                    // Both repository slots are qualified for the same shadowing reason as in
                    // stringResources.
                    commonRepository = this@VerificationInjector.repository
                    repository = this@VerificationInjector.repository
                },
                GetApplicantUseCase().apply {
                    commonRepository = repository
                    idProvider = applicantIdValue
                },
                savedStateHandle,
                UploadIdentityDocumentDataUseCase().apply {
                    commonRepository = repository
                    documentRepository = repository
                    applicantIdProvider = applicantIdValue
                },
                SendLogUseCase().apply {
                    commonRepository = repository
                    logRepository = object : ILogRepository {
                        override suspend fun send(type: LogType, params: LogParams) {
                            // Sends the log's fields as a map and drops each null one first, so
                            // the !! in mapValues never fails. For example, a log whose stackTrace
                            // is null is posted without that key, under the log type's enum name.
                            val entry = mapOf("location" to params.location, "fileName" to params.fileName, "correlationId" to params.correlationId,
                                "message" to params.message, "stackTrace" to params.stackTrace)
                            // A LogService is created from the repository's Retrofit instance on
                            // every send.
                            repository.retrofit.create(LogService::class.java).send(type.name, entry.filterValues { it != null }.mapValues { it.value!! })
                        }
                    }
                    // Evaluated once, when this view model is created, so the correlation id keeps
                    // the applicant id of that moment; it throws if the holder is still null then.
                    correlationId = CorrelationId(applicantIdValue.getValue()!!)
                })
        }
    }

    /**
     * Plain ViewModelProvider.Factory for the error screens: it ignores modelClass and returns
     * whatever create builds, cast to the requested type.
     */
    private fun factory(create: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }

    fun injectInitError(fragment: SNSInitErrorFragment) {
        // The init and network error screens each get their own applicant-data use case.
        fragment.viewModelFactory = factory { InitErrorViewModel(applicantData()) }
    }

    fun injectNetworkError(fragment: SNSNetworkErrorFragment) {
        fragment.viewModelFactory = factory { NetworkErrorViewModel(applicantData()) }
    }

    fun injectCommonError(fragment: SNSCommonErrorFragment) {
        // The common error screen gets a DefaultErrorProvider with no use case or applicant id.
        fragment.viewModelFactory = factory { DefaultErrorProvider() }
    }

    fun injectApplicantData(fragment: SNSApplicantDataDocumentFragment) {
        // Both use cases resolve the applicant through the shared holder when they run, like the
        // identity preview's.
        fragment.factory = object : SNSApplicantDataDocumentViewModel.Factory {
            override fun create(savedStateHandle: SavedStateHandle) = SNSApplicantDataDocumentViewModel(savedStateHandle,
                GetApplicantUseCase().apply {
                    commonRepository = repository
                    idProvider = applicantIdValue
                },
                UploadApplicantDataUseCase().apply {
                    commonRepository = this@VerificationInjector.repository
                    repository = this@VerificationInjector.repository
                    idProvider = applicantIdValue
                })
        }
    }
}
