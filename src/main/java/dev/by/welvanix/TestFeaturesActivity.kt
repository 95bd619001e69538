/*
 * Acts as a test hub where each button opens another screen: request tests, registration, access
 * restore, an error result or a completed access flow. It also starts a segmented progress bar
 * with six segments and connects the digital keyboard to the PIN input. Every view property is
 * looked up again on each access, so setupListeners must run only after setContentView in
 * onCreate.
 */
package dev.by.welvanix

import android.os.Bundle
import app.auth.FragmentHost
import app.auth.SettingsFactory
import app.auth.TestSettings
import by.welvanix.ui.result.BaseOperationResultActivity
import by.welvanix.user.access.AccessProvidingCompleteActivity
import by.welvanix.user.access.AccessProvidingMode
import by.welvanix.user.access.UserAccessProvidingHostActivity
import by.st.priormobile.R
import by.welvanix.ui.progress.segmented.SegmentedProgressBar
import android.view.View
import by.welvanix.ui.view.keyboard.DigitalKeyboardView
import by.welvanix.ui.view.pin.PinInputView

class TestFeaturesActivity : FragmentHost() {

    /**
     * Each getter calls findViewById on every access and throws through !! if the id is missing
     * from the current layout, so none of them can be used before setContentView.
     */
    private val progress: SegmentedProgressBar get() = findViewById<SegmentedProgressBar>(R.id.progress)!!
    private val requestsTestButton: View get() = findViewById<View>(R.id.requestsTestButton)!!
    private val registrationTestButton: View get() = findViewById<View>(R.id.registrationTestButton)!!
    private val restoreAccessTestButton: View get() = findViewById<View>(R.id.restoreAccessTestButton)!!
    private val errorScreenTestButton: View get() = findViewById<View>(R.id.errorScreenTestButton)!!
    private val completeRegistrationTestButton: View get() = findViewById<View>(R.id.completeRegistrationTestButton)!!
    private val digitalKeyboardView: DigitalKeyboardView get() = findViewById<DigitalKeyboardView>(R.id.digitalKeyboardView)!!
    private val pinInputView: PinInputView get() = findViewById<PinInputView>(R.id.pinInputView)!!

    /**
     * Built from TestSettings when the activity object is constructed, before onCreate runs.
     */
    private val settings = SettingsFactory.create(TestSettings())

    init {
        settings.size
    }

    private fun setupListeners() {
        progress.setSegmentCount(6)
        progress.start()
        requestsTestButton.setOnClickListener {
            RequestTestActivity.launch(this)
        }
        registrationTestButton.setOnClickListener {
            UserAccessProvidingHostActivity.startRegistration(this)
        }
        restoreAccessTestButton.setOnClickListener {
            UserAccessProvidingHostActivity.startRestoreAccess(this)
        }
        errorScreenTestButton.setOnClickListener {
            // Passes a new RuntimeException with no message to the error screen.
            BaseOperationResultActivity.showError(this, RuntimeException())
        }
        completeRegistrationTestButton.setOnClickListener {
            AccessProvidingCompleteActivity.start(
                this,
                false,
                "",
                AccessProvidingMode.RESTORE_ACCESS
            )
        }
        // Keys pressed on the digital keyboard are forwarded to the PIN view's input interface.
        digitalKeyboardView.setDigitalKeyboardInterface(pinInputView.inputInterface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        setupListeners()
    }
}
