/*
 * Dagger component that builds the verification object graph from three modules and a
 * VerificationDependencies instance, then injects it into the verification screens. Each inject
 * method fills the @Inject members of the instance passed in. Injected fields stay unset until the
 * matching method has been called on that instance.
 */
package app.auth

import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.documents.require.SNSRequireDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.reviewed.SNSReviewedDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.reviewing.SNSReviewingDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.submitting.SNSSubmittingDocumentsFragment
import com.ixrevan.sns.presentation.screen.error.common.SNSCommonErrorFragment
import com.ixrevan.sns.presentation.screen.error.init.SNSInitErrorFragment
import com.ixrevan.sns.presentation.screen.error.network.SNSNetworkErrorFragment
import com.ixrevan.sns.presentation.screen.preview.applicantdata.SNSApplicantDataDocumentFragment
import com.ixrevan.sns.presentation.screen.preview.photo.common.SNSPreviewCommonDocumentFragment
import com.ixrevan.sns.presentation.screen.preview.photo.identity.SNSPreviewIdentityDocumentFragment
import com.ixrevan.sns.presentation.screen.preview.selfie.SNSPreviewSelfieFragment
import com.ixrevan.sns.presentation.screen.verification.SNSVerificationFragment
import dagger.Component

/**
 * Bindings come from the listed modules; anything they need but do not provide must be exposed by
 * VerificationDependencies, which has to be supplied when the component is created.
 */
@Component(
    modules = [
        CommonModule::class,
        NetworkModule::class,
        ViewModelsModule::class
    ],
    dependencies = [VerificationDependencies::class]
)
internal interface VerificationComponent {

    fun injectPreviewCommon(fragment: SNSPreviewCommonDocumentFragment)

    fun injectPreviewIdentity(fragment: SNSPreviewIdentityDocumentFragment)

    fun injectSubmitting(fragment: SNSSubmittingDocumentsFragment)

    fun injectReviewing(fragment: SNSReviewingDocumentsFragment)

    fun injectPreviewSelfie(fragment: SNSPreviewSelfieFragment)

    fun injectInitError(fragment: SNSInitErrorFragment)

    fun injectVerification(fragment: SNSVerificationFragment)

    fun injectAppActivity(fragment: SNSAppActivity)

    fun injectCommonError(fragment: SNSCommonErrorFragment)

    fun injectApplicantData(fragment: SNSApplicantDataDocumentFragment)

    fun injectNetworkError(fragment: SNSNetworkErrorFragment)

    fun injectRequireDocuments(fragment: SNSRequireDocumentsFragment)

    fun injectReviewedDocuments(fragment: SNSReviewedDocumentsFragment)
}
