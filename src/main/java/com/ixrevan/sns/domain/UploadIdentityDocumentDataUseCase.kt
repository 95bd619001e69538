/*
 * Uploads one picked identity-document file for the current applicant and returns the stored
 * document, or a failure, as an Either. run reads the applicant id, loads the applicant and their
 * existing documents only to settle a country, then calls the repository upload. Any Exception
 * raised on the way becomes a Failure.
 */
package com.ixrevan.sns.domain

import app.auth.ApplicantRepository
import app.auth.Either
import app.auth.RemoteIdDoc
import app.auth.StringValue
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.IdentityType
import com.ixrevan.sns.core.domain.base.BaseUseCase

class UploadIdentityDocumentDataUseCase : BaseUseCase<RemoteIdDoc, UploadIdentityDocumentDataUseCase.Params>() {

    /**
     * Must be assigned before run; if it is still unset, the access throws inside the try and
     * comes back as a Failure.
     */
    lateinit var documentRepository: ApplicantRepository

    lateinit var applicantIdProvider: StringValue

    class Params(
        val document: Document,
        val country: String?,
        val identityType: IdentityType,
        val result: DocumentPickerResult
    )

    override suspend fun run(input: Params): Either<Exception, RemoteIdDoc> {
        return try {
            // A null id throws here and is returned as a Failure, not passed on to the
            // repositories.
            val applicantId = applicantIdProvider.getValue()!!
            val applicant = commonRepository.getApplicant(applicantId)
            val documents = documentRepository.getDocuments(applicantId)
            // Given country first, then the first document that has a country, then the applicant's
            val country = input.country
                ?: documents.firstOrNull { !it.country().isNullOrEmpty() }?.country()
                ?: applicant.country()
                ?: "ATA"
            // If the picker result has no file, this throws after the lookups and nothing is
            // uploaded.
            val file = input.result.file!!

            // Side flags from the picker result: Back gives side=Back and first=null, Front gives
            // side=null and first=true, and any other side leaves both null.
            val result = documentRepository.uploadDocument(
                applicantId,
                country,
                file,
                input.identityType,
                side = input.result.side.takeIf { it == IdentitySide.Back },
                first = input.result.side.takeIf { it == IdentitySide.Front }?.let { true },
                documentName = input.document.type
            )

            Either.Success(result)
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate to the caller.
            Either.Failure(onWrapException(e))
        }
    }

}
