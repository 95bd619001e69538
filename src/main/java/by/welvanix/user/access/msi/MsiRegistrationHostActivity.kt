/*
 * Hosts the MSI registration screens, handing the layout's toolbar and title view to the base
 * class through the provide hooks, with back navigation turned on.
 */
package by.welvanix.user.access.msi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.auth.BaseRegistrationHostActivity
import app.auth.ViewIds
import by.st.priormobile.R

class MsiRegistrationHostActivity : BaseRegistrationHostActivity() {

    override fun isBackNavigationEnabled(): Boolean = true

    override fun provideTitleView(): TextView = findViewById(ViewIds.toolbarTitleTextView)

    override fun provideToolbar(): Toolbar = findViewById(ViewIds.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msi_registration_host)
        // Runs after setContentView, since provideToolbar and provideTitleView find their views in
        // this layout.
        setUpToolbar()
    }

    companion object {

        public fun start(activityReference: Activity) {
            activityReference.startActivity(
                Intent(
                    activityReference,
                    MsiRegistrationHostActivity::class.java
                )
            )
        }
    }
}
