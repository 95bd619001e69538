/*
 * Submits the applicant data form as a suspending action that runs with a coroutine scope. It
 * first checks each field entry through the view model. It then splits entries into regular and
 * custom fields, builds a flat value map and an address map, reloads the applicant to find which
 * values changed, and sends everything through the upload use case. The view model's loading and
 * submit-enabled flags are set at the start and restored before each return.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import com.ixrevan.sns.core.data.model.ApplicantDataField
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import common.Either
import com.ixrevan.sns.domain.UploadApplicantDataUseCase
import app.auth.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SNSApplicantDataDocumentViewModelSubmitApplicantDataClosure(
    private val viewModel: SNSApplicantDataDocumentViewModel,
    private val fieldsData: Sequence<SNSApplicantDataDocumentViewModel.FieldEntry>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingLiveData.value = true
        viewModel.submitEnabledLiveData.value = false
        // An entry is invalid when indexOfField returns a non-null value, which is wrapped with
        // its field in a FieldResult.
        val invalidFields = fieldsData.mapNotNull { entry ->
            viewModel.indexOfField(entry.field, entry.value)?.let { SNSApplicantDataDocumentViewModel.FieldResult(entry.field, it) }
        }.toList()
        // Any invalid field stops submission before the applicant reload, so nothing is uploaded.
        if (invalidFields.isNotEmpty()) {
            viewModel.invalidFieldsLiveData.value = invalidFields
            viewModel.loadingLiveData.value = false
            viewModel.submitEnabledLiveData.value = true
            return
        }

        // Entries whose field is ApplicantDataField.Field count as regular, and every other entry
        // goes to customFields.
        val (regularFields, customFields) = fieldsData.partition { it.field is ApplicantDataField.Field }
        val allFields = mutableMapOf<String, Any>()

        // Keys are the field name values, and a null formatted value becomes an empty string. If
        // two entries share a name, toMap keeps the later one.
        val fields = regularFields
            .filter { it.isFieldEntry() }
            .map { it.field as ApplicantDataField.Field to viewModel.formatFieldValue(it.field as ApplicantDataField.Field, it.value) }
            .map { (it.first.name.value) to it.second.orEmpty() }
            .toMap()
        allFields.putAll(fields)

        val addresses = regularFields
            .filter { it.isCountryEntry() }
            .map { it.addressPair() }
            .toMap()
            .toMutableMap()

        // The applicant is reloaded so that unchanged values can be compared against the current data
        val applicant = withContext(Dispatchers.IO) {
            viewModel.applicantUseCase.invoke(GetApplicantUseCase.GetApplicantParams())
        }.let { applicantResult ->
            (applicantResult as? Either.Right)?.value ?: run {
                // Any result other than Either.Right is cast to Either.Left. The error is posted,
                // and the method returns early with the flags restored.
                viewModel.errorLiveData.value = Event((applicantResult as Either.Left).value)
                viewModel.loadingLiveData.value = false
                viewModel.submitEnabledLiveData.value = true
                return
            }
        }.also { viewModel.applicant = it }
            .let { viewModel.applicant!! }

        // takeIf turns an empty list into null, so the upload gets null rather than an empty list
        // when nothing changed.
        val fieldIds = regularFields
            .filter { viewModel.isFieldChanged(it.field, applicant, it.value) }
            .map { (it.field as ApplicantDataField.Field).name.value }
            .takeIf { it.isNotEmpty() }
        // This filters customFields, so custom-field change checks run against the custom entries.
        val customFieldIds = customFields
            .filter { viewModel.isCustomFieldChanged(it.field, applicant, it.value) }
            .map { it.unsetCustomFieldValue() }
            .takeIf { it.isNotEmpty() }

        if (addresses.isNotEmpty()) {
            regularFields
                .firstOrNull { (it.field as? ApplicantDataField.Field)?.name == FieldName.country }
                ?.let {
                    // The country entry's value overwrites any country pair produced by
                    // addressPair.
                    addresses[FieldName.country.value] = it.value
                }
            // The address map is sent as a one-element list under the "addresses" key.
            allFields["addresses"] = listOf(addresses)
        }

        // Every custom entry is sent, changed or not, while customFieldIds holds only the changed
        // ones.
        val customFieldResults = customFields.map { it.customFieldValue() }

        viewModel.uploadApplicantDataUseCase.invoke(
            UploadApplicantDataUseCase.Params(
                allFields,
                fieldIds,
                customFieldResults,
                customFieldIds
            ),
        ).let {
            // Success goes to onApplicantDataSubmitted, and failure posts its error as an Event.
            when (it) {
                is Either.Right -> viewModel.onApplicantDataSubmitted()
                is Either.Left -> viewModel.errorLiveData.value = Event(it.value)
            }
        }
        viewModel.loadingLiveData.value = false
        viewModel.submitEnabledLiveData.value = true
    }
}
