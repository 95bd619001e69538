/*
 * Shows a fixed error screen for the personal manager, with a retry button. onCreate sets the
 * layout, then the toolbar with its title and menu layout, then the error and button texts.
 */
package by.st.priormobile.activities

import android.content.Intent
import android.os.Bundle

import by.st.priormobile.R

import app.auth.BaseActivity2

import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.TextView

class PersonalManagerErrorActivity : BaseActivity2() {

    private val toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
    private val menuLayout: View get() = findViewById<View>(R.id.menuLayout)!!
    private val textError: TextView get() = findViewById<TextView>(R.id.textError)!!
    private val retryButton: TextView get() = findViewById<TextView>(R.id.retryButton)!!

    private fun setupErrorToolbar() {
        val title = baseContext.getString(R.string.helper_personal_manager_toolbar_title)
        setSupportActionBar(toolbar)
        setMenuLayout(menuLayout)
        setToolbarTitle(title, true)
    }

    private fun setupErrorContent() {
        textError.text = baseContext.getString(R.string.helper_personal_manager_error_text)
        retryButton.text = baseContext.getString(R.string.helper_personal_manager_error_retry_button_text)
        retryButton.setOnClickListener {
            // Pressing retry returns RESULT_OK with an empty intent and closes, which lets the
            // caller tell retry apart from back, which yields the default RESULT_CANCELED.
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_manager_error)

        setupErrorToolbar()
        setupErrorContent()
    }

    override fun requiresSession() = true
}
