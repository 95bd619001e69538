/*
 * Hosts the navigation graph for the registration and restore-access flows, in a mode read from
 * the launching intent. The companion starters put the mode into the intent. onCreate reads it
 * into accessProvidingMode, and setUpToolbar then picks the toolbar title and the progress bar's
 * segment count from it. Screens in the flow can drive the bar with setCompletedSegments and
 * report failures with showError. Back presses pass through the analytics hook before the default
 * handling.
 */
package by.welvanix.user.access

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.auth.BackPressAnalytics
import app.auth.BaseAccessProvidingHostActivity
import app.auth.NavigationFinder
import app.auth.ViewIds
import by.welvanix.ui.progress.segmented.SegmentedProgressBar
import by.welvanix.ui.result.BaseOperationResultActivity
import by.st.priormobile.R

class UserAccessProvidingHostActivity : BaseAccessProvidingHostActivity() {

    /**
     * Set in onCreate before setUpToolbar reads it; being lateinit, reading it earlier throws.
     */
    lateinit var accessProvidingMode: AccessProvidingMode

    /**
     * Up is handed to the controller of the registration graph, so it moves up within that graph.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavigationFinder.findController(
            this,
            R.id.registration_navigation_graph
        ).navigateUp()

    private fun setUpToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(when (accessProvidingMode) {
            AccessProvidingMode.REGISTRATION -> R.string.access_providing_registration_title
            AccessProvidingMode.RESTORE_ACCESS -> R.string.access_providing_restore_access_title
        })
        // Because this is set after setSupportActionBar, the arrow calls onBackPressed and is
        // tracked like a system back press.
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }


        // Registration shows 5 segments and restore access shows 6.
        findViewById<SegmentedProgressBar>(ViewIds.progressView).setSegmentCount(
            when (accessProvidingMode) {
                AccessProvidingMode.REGISTRATION -> SEGMENT_COUNT_REGISTRATION
                AccessProvidingMode.RESTORE_ACCESS -> SEGMENT_COUNT_RESTORE_ACCESS
            }
        )
    }

    public fun showError(it: Throwable) {
        BaseOperationResultActivity.showError(this, it)
    }

    public fun setCompletedSegments(index: Int) {
        findViewById<SegmentedProgressBar>(ViewIds.progressView).setCompletedSegments(index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Close the host when a started flow returns one of these results
        if (requestCode == 6661 && resultCode == 6663) {
            finish()
        }
        // This request code closes the host whatever the result code is, unlike the check above,
        // which needs both codes.
        if (requestCode == 7237) {
            finish()
        }
    }

    override fun onBackPressed() {
        BackPressAnalytics.trackBackPress(this)
        super.onBackPressed()
    }

    companion object {

        private const val SEGMENT_COUNT_REGISTRATION = 5
        private const val SEGMENT_COUNT_RESTORE_ACCESS = 6

        private const val ACCESS_PROVIDING_MODE_EXTRA_KEY = "accessProvidingModeExtraKey"

        /**
         * The enum mode is stored as a Serializable extra, under the same key that onCreate reads
         * it back from.
         */
        private fun createIntent(activity: Activity, mode: AccessProvidingMode): Intent {
            val intent = Intent(activity, UserAccessProvidingHostActivity::class.java)
            intent.putExtra(ACCESS_PROVIDING_MODE_EXTRA_KEY, mode)
            return intent
        }

        @JvmStatic
        public fun startRegistration(activityReference: Activity) {
            activityReference.startActivity(
                createIntent(
                    activity = activityReference,
                    mode = AccessProvidingMode.REGISTRATION
                )
            )
        }

        @JvmStatic
        public fun startRestoreAccess(activityReference: Activity) {
            activityReference.startActivity(
                createIntent(
                    activity = activityReference,
                    mode = AccessProvidingMode.RESTORE_ACCESS
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the intent carries no mode, so the activity has to be started through
        // the companion starters.
        accessProvidingMode = intent.getSerializableExtra(ACCESS_PROVIDING_MODE_EXTRA_KEY) as AccessProvidingMode
        setContentView(R.layout.activity_registration_host)
        setUpToolbar()
    }
}
