package com.ixrevan.sns.domain

import app.auth.DocumentRepository
import app.auth.Either
import app.auth.RemoteIdDoc
import app.auth.StringValue
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.IdentityType
import com.ixrevan.sns.core.domain.base.BaseUseCase

/**
 * Uploads one picked document side; every failure, including a missing file, is returned as
 * Either.Failure rather than thrown.
 */
class UploadIdentityDocumentDataUseCase : BaseUseCase<UploadIdentityDocumentDataUseCase.UploadInput, Either<Exception, RemoteIdDoc>>() {

    lateinit var documentRepository: DocumentRepository

    lateinit var applicantIdProvider: StringValue

    class UploadInput(
        val document: Document,
        val applicantId: String?,
        val identityType: IdentityType,
        val result: DocumentPickerResult
    )

    override suspend fun run(input: UploadInput): Either<Exception, RemoteIdDoc> {
        return try {
            val applicantId = applicantIdProvider()
            val applicant = commonRepository.fetchApplicant(applicantId)
            val documents = documentRepository.fetchDocuments(applicantId)
            // Given type first, then the first document that has a type, then the applicant's default
            val docType = input.applicantId
                ?: documents.firstOrNull { !it.idDocType.isNullOrEmpty() }?.idDocType
                ?: applicant.defaultIdDocType
                ?: "ATA"
            // A null file throws here and is turned into a Failure by the catch below.
            val file = input.result.file!!

            val result = documentRepository.uploadDocument(
                applicantId,
                docType,
                file,
                input.identityType,
                side = input.result.side.takeIf { it == IdentitySide.Back },
                first = input.result.side.takeIf { it == IdentitySide.Front }?.let { true },
                documentName = input.document.type
            )

            Either.Success(result)
        } catch (e: Exception) {
            Either.Failure(onWrapException(e))
        }
    }

}
