package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult

class UploadDocumentImagesUseCase :
    UploadBaseDocumentDataUseCase<UploadDocumentImagesUseCase.ImagesParams>() {

    class ImagesParams(
        document: Document,
        country: String?,
        val results: List<DocumentPickerResult>
    ) : DocumentParams(document, country)

    override suspend fun upload(params: ImagesParams, applicant: Applicant, country: String?) {
        /**
         * Uploads run one by one. A null file or type throws, the base run returns Failure, and
         * earlier uploads stay.
         */
        params.results.forEach {
            repository.uploadDocument(
                applicant.id,
                country,
                it.file!!,
                it.type!!,
                it.side
            )
        }
    }
}
