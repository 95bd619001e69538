package app.auth

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * What a recognizer screen (text or card scanner) is started with: its hint and the request code its result comes
 * back under.
 */
abstract class RecognizerConfig {

    private var hint: String? = null
    private var requestCode: Int = 0

    abstract fun getActivityClass(): Class<*>

    open fun createIntent(context: Context): Intent =
        Intent(context, getActivityClass()).putExtra("hintIntentKey", hint)

    fun setHint(hint: String) = apply { this.hint = hint }

    fun setRequestCode(requestCode: Int) = apply { this.requestCode = requestCode }

    fun start(fragment: Fragment) {
        fragment.startActivityForResult(createIntent(fragment.requireContext()), requestCode)
    }
}
