package com.ixrevan.sns.presentation.screen.preview.applicantdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.BaseViewModel
import app.auth.CustomField
import app.auth.Event
import by.st.priormobile.R
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantDataField
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.domain.UploadApplicantDataUseCase
import kotlinx.coroutines.launch

/**
 * The applicant's personal data form: the fields its document asks for, filled with what the applicant has;
 * submitting checks them and uploads them.
 */
internal class SNSApplicantDataDocumentViewModel(
    savedStateHandle: SavedStateHandle,
    val applicantUseCase: GetApplicantUseCase,
    val uploadApplicantDataUseCase: UploadApplicantDataUseCase
) : BaseViewModel() {

    /** A form field with its value; an address field (country) goes in the applicant's address. */
    class FieldEntry(val field: ApplicantDataField, val value: String?) {
        fun isFieldEntry() = field is ApplicantDataField.Field && field.name != FieldName.country

        fun isCountryEntry() = field is ApplicantDataField.Field && field.name == FieldName.country

        fun addressPair(): Pair<String, String?> = (field as ApplicantDataField.Field).name.value to value

        fun customFieldValue() = CustomField((field as ApplicantDataField.Custom).key, value)

        fun unsetCustomFieldValue() = (field as ApplicantDataField.Custom).key
    }

    /** A field refused, with the text saying why. */
    class FieldResult(val field: ApplicantDataField, val messageId: Int)

    val document: Document = savedStateHandle["ARGS_DOCUMENT"]!!

    var applicant: Applicant? = null

    val fieldsLiveData = MutableLiveData<List<FieldEntry>>()
    val loadingLiveData = MutableLiveData(true)
    val submitEnabledLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData<Event<Exception>>()
    val invalidFieldsLiveData = MutableLiveData<List<FieldResult>>()
    val submittedLiveData = MutableLiveData<Event<Document>>()

    init {
        launch {
            applicantUseCase.invoke(GetApplicantUseCase.GetApplicantParams()).fold({ errorLiveData.value = Event(it) }) { applicant ->
                this@SNSApplicantDataDocumentViewModel.applicant = applicant
                fieldsLiveData.value = applicant.getFields(document.type).map {
                    FieldEntry(ApplicantDataField.Field(it.name, it.required), applicant.info?.get(it.name.value)?.toString())
                }
                submitEnabledLiveData.value = true
            }
            loadingLiveData.value = false
        }
    }

    /** Why the field's value is refused (the text's id), or null when it is fine. */
    fun indexOfField(field: ApplicantDataField, value: String?): Int? =
        if (field.isRequired && value.isNullOrBlank()) R.string.sns_data_error_fieldIsRequired else null

    fun formatFieldValue(field: ApplicantDataField.Field, value: String?): String? = value?.trim()

    /** A field the applicant had filled and the form now leaves empty: it is unset. */
    fun isFieldChanged(field: ApplicantDataField, applicant: Applicant, value: String?): Boolean =
        field is ApplicantDataField.Field && value.isNullOrBlank() && applicant.info?.get(field.name.value) != null

    fun isCustomFieldChanged(field: ApplicantDataField, applicant: Applicant, value: String?): Boolean =
        field is ApplicantDataField.Custom && value.isNullOrBlank() && applicant.customFields()?.any { it.key == field.key } == true

    fun submit(fields: Sequence<FieldEntry>) {
        viewModelScope.launch { SNSApplicantDataDocumentViewModelSubmitApplicantDataClosure(this@SNSApplicantDataDocumentViewModel, fields).invoke(this) }
    }

    fun onApplicantDataSubmitted() {
        submittedLiveData.value = Event(document)
    }

    interface Factory : app.AssistedViewModelFactory<SNSApplicantDataDocumentViewModel>
}
