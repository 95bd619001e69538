/*
 * Lets the user choose how to register: one button starts the access-providing registration, the
 * other opens the MSI registration host. The layout is set in onCreate before the toolbar and
 * buttons are set up, because both look up their views through a lazily built cache of
 * findViewById results.
 */
package by.welvanix.user.access

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import by.welvanix.user.access.msi.MsiRegistrationHostActivity
import by.st.priormobile.R
import app.auth.ToolbarActivity
import app.auth.ViewIds

class RegistrationTypeActivity : ToolbarActivity() {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * May return null if the layout has no title view, while getToolbar's non-null cast throws in
     * that case.
     */
    override fun getToolbarTitleView(): TextView? {
        return findCachedView(ViewIds.toolbarTitleTextView) as TextView?
    }

    override fun getToolbar(): Toolbar {
        return findCachedView(ViewIds.toolbar) as Toolbar
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    fun setupButtons() {
        setToolbarTitle(by.st.priormobile.R.string.access_providing_registration_title)

        (findCachedView(ViewIds.registerClientButton) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                UserAccessProvidingHostActivity.startRegistration(this@RegistrationTypeActivity)
            }
        })

        (findCachedView(ViewIds.registerNotClientButton) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                MsiRegistrationHostActivity.start(this@RegistrationTypeActivity)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_registration_type)

        setupToolbar()
        setupButtons()
    }

    /**
     * Unlike the fragment version, there is no root-view check and the cache is never cleared,
     * because the content view stays the same for the life of the activity.
     */
    fun findCachedView(viewId: Int): View? {
        val viewCache = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }
        var result = viewCache[viewId]
        if (result == null) {
            result = findViewById<View>(viewId)
            viewCache[viewId] = result
        }
        return result
    }
}
