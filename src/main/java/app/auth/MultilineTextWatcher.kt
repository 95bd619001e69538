package app.auth

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MultilineTextWatcher(private val editText: EditText) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Removing the watcher first stops setText from re-entering this method.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            editText.removeTextChangedListener(this)
            // Leading whitespace is trimmed and repeated CRLF runs are collapsed to one, so "a\r\n\r\nb"
            // becomes "a\r\nb".
            val newLine = it.toString().trimStart().replace("(\\r\\n)+".toRegex(), "\r\n")
            editText.setText(newLine)
            // The cursor moves to the end after each rewrite.
            editText.setSelection(newLine.length)
            editText.addTextChangedListener(this)
        }
    }
}
