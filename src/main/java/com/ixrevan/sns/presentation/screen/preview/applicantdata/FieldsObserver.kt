/*
 * Rebuilds the fragment's field views on each emission: it clears the container, adds one view per
 * entry via createField, wires focus and submit onto the edge fields, then hides the keyboard.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import android.view.inputmethod.EditorInfo
import app.auth.TextViewUtils
import androidx.lifecycle.Observer

internal class FieldsObserver<T>(
    val fragment: SNSApplicantDataDocumentFragment,
) : Observer<T> {

    override fun onChanged(value: T) {
        // Null emissions leave the current views untouched.
        if (value != null) {
            @Suppress("UNCHECKED_CAST")
            val fields = value as List<SNSApplicantDataDocumentViewModel.FieldEntry>
            // Clearing first stops repeated emissions from stacking duplicate fields; an empty
            // list leaves the container empty.
            this.fragment.fieldsContainer.removeAllViews()

            fields.forEachIndexed { index, fieldEntry ->
                this.fragment.fieldsContainer.addView(
                    SNSApplicantDataDocumentFragment.Companion.createField(
                        this.fragment,
                        fieldEntry.field,
                        this.fragment.requireContext(),
                        fieldEntry.value
                    ).also {
                        if (index == 0) {
                            it.editText?.requestFocus()
                        }
                        // With one entry, index 0 is also lastIndex, so that single field both
                        // takes focus and submits.
                        if (index == fields.lastIndex) {
                            it.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                            it.onSubmitForm = SubmitRunnable(
                                index,
                                fields.lastIndex,
                                this
                            )
                        }
                    }
                )
            }

            // This runs after the first field's focus request, so the keyboard is hidden even
            // though that field just took focus.
            this.fragment.requireActivity().currentFocus?.let {
                TextViewUtils.hideKeyboard(it)
            }
        }
    }
}
