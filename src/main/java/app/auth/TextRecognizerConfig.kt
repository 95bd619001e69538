package app.auth

import android.content.Context
import android.content.Intent

class TextRecognizerConfig : RecognizerConfig() {

  var regExps = ArrayList<String>()

  override fun createIntent(context: Context): Intent {
    val intent = super.createIntent(context)
    // The list is put in the intent as it is at this moment, so addRegExps calls made later do not
    // change an intent already built.
    intent.putExtra("regExpIntentKey", regExps)
    return intent
  }

  override fun getActivityClass(): Class<*> {
    // Loaded by name at run time; a wrong name only fails when this method runs, with
    // ClassNotFoundException.
    return Class.forName("by.welvanix.androidkit.tools.recognizer.TextRecognizerActivity")
  }

  fun builder() = this

  /** This config, for a start through [TextRecognizerConfigBuilder]. */
  fun build() = this

  /**
   * Returns this config, so calls can be chained; duplicates are kept.
   */
  fun addRegExps(vararg regExpList: String) = apply { regExps.addAll(regExpList) }
}

/** Same as [TextRecognizerConfig]: its [TextRecognizerConfig.build] gives the config itself. */
typealias TextRecognizerConfigBuilder = TextRecognizerConfig
