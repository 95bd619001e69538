/*
 * Updates the current applicant's profile in two repository calls and wraps the result in an
 * Outcome. run reads the id from idProvider, loads the stored applicant, posts the submitted
 * fields with a rebuilt address list, then posts the email and merged custom fields, returning
 * that applicant as Success. Both lateinit properties must be set first; any exception becomes
 * Failure.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.domain.base.BaseUseCase
import app.auth.ApplicantRepository
import app.auth.CustomField
import app.auth.Outcome
import app.auth.StringValue

class UploadApplicantDataUseCase : BaseUseCase<Any, UploadApplicantDataUseCase.Params>() {

    data class Params(
        val fields: Map<String, Any?>,
        val unsetFields: List<String>?,
        val customFields: List<CustomField>,
        val unsetCoreFields: List<String>?
    )

    lateinit var repository: ApplicantRepository
    lateinit var idProvider: StringValue

    override suspend fun run(params: Params): Outcome<Exception, Applicant> {
        return try {
            // A null id throws here and ends as a Failure before anything is posted.
            val applicantId = idProvider.getValue()!!
            val applicant = commonRepository.getApplicant(applicantId)
            val fields = params.fields.toMutableMap()

            // The submitted first address replaces the first address of the profile,
            // the other addresses of the profile are kept after it
            (fields["addresses"] as? List<Map<String, String>>)?.firstOrNull()?.let { attributes ->
                val addresses = mutableListOf<Any>()
                addresses.add(attributes)
                // With profile addresses [A, B, C] and submitted [X, Y], the result is [X, B, C];
                // Y is not sent.
                addresses.addAll(applicant.addresses()?.drop(1).orEmpty())

                fields["addresses"] = addresses
            }

            // If postApplicantInfo later throws, these fields stay saved even though run returns
            // Failure.
            repository.postApplicantData(
                applicantId,
                fields,
                params.unsetFields
            )

            val mutableFields = applicant.customFields()
                ?.associate {
                    it.key to it.value
                }
                .orEmpty().toMutableMap()
            // Submitted custom fields overwrite stored ones with the same key; other stored keys
            // are kept.
            params.customFields.forEach {
                mutableFields[it.key] = it.value
            }

            Outcome.Success(
                repository.postApplicantInfo(
                    applicantId,
                    params.fields[FieldName.email.value] as String?,
                    mutableFields.map {
                        CustomField(it.key, it.value)
                    }.toList(),
                    params.unsetCoreFields
                )
            )
        } catch (e: Exception) {
            Outcome.Failure(e)
        }
    }
}
