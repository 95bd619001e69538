package app.auth

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Removes the characters a payment name may not hold as the user types them into the field.
 */
class ValidNameWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val cleaned = s.toString().replace(getValidNamesRegularExpression(), "")
        if (cleaned != s.toString()) {
            // Setting the text again calls this watcher once more, then nothing changes.
            editText.setText(cleaned)
            editText.setSelection(cleaned.length)
        }
    }

    companion object {
        /**
         * Matches every character outside the allowed set: Latin and Cyrillic letters (with І, Ў
         * and Ё), digits, spaces, new lines and - , . : ; ( ) №.
         */
        @JvmStatic
        fun getValidNamesRegularExpression(): Regex = Regex("[^ІіЎўA-Za-zА-Яа-я0-9\\-ёЁ ,.:;()\\n№]")
    }
}
