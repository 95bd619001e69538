package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.domain.base.BaseUseCase
import app.auth.ApplicantRepository
import app.auth.Outcome
import app.auth.StringValue

abstract class UploadBaseDocumentDataUseCase<P : UploadBaseDocumentDataUseCase.DocumentParams> :
    BaseUseCase<Any, P>() {

    abstract class DocumentParams(
        val document: Document,
        val country: String? = null
    )

    lateinit var repository: ApplicantRepository
    lateinit var idProvider: StringValue

    override suspend fun run(params: P): Outcome<Exception, Any> {
        return try {
            val applicantId = idProvider.getValue()!!

            val applicant = commonRepository.getApplicant(applicantId)
            val documents = repository.getDocuments(applicantId)

            // Country falls back in order: params, the first document with a non-empty country(),
            // applicant.country(), then "ATA".
            val country = params.country ?: documents.firstOrNull {
                it.country().isNullOrEmpty().not()
            }?.country() ?: applicant.country() ?: "ATA"

            val oldImagesIds = params.document.result?.imageIds.orEmpty()
            // Old images are deleted before uploading, so a failed upload leaves them already
            // removed; with no imagesApplicantId(), nothing is deleted.
            if (!applicant.imagesApplicantId().isNullOrEmpty()) {
                oldImagesIds.forEach { imageId ->
                    repository.deleteImage(applicant.imagesApplicantId()!!, imageId)
                }
            }

            upload(params, applicant, country)
            Outcome.Success(Any())
        } catch (e: Exception) {
            // Exceptions pass through onWrapException before being returned.
            Outcome.Failure(onWrapException(e))
        }
    }

    abstract suspend fun upload(params: P, applicant: Applicant, country: String?)
}
