/*
 * Shows a filter screen for map objects. The companion start method puts the object types,
 * currencies and criteria holder into Intent extras. On first creation, addFilterFragment reads
 * them back under the same keys and adds a GeoFilterFragment built from them. initViews runs
 * before the fragment is added, so the toolbar and options menu already exist.
 */
package by.welvanix.maps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import by.st.priormobile.R
import by.st.priormobile.fragments.geo.filter.GeoFilterCriteriaHolder
import by.st.priormobile.fragments.geo.filter.GeoFilterFragment
import by.st.priormobile.network.beans.geo.filter.GeoObjectType
import by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency
import app.auth.BaseActivity2
import java.util.ArrayList

class GeoFilterActivity : BaseActivity2() {
    fun initViews() {
        setToolbar(findViewById(R.id.amaz_toolbar_actionbar))
        setupOptionsMenu(findViewById(R.id.amaz_options_menu))
        setupDrawerLayout()
    }

    fun addFilterFragment() {
        // The casts to non-null types throw if an extra is absent, so this activity must be opened
        // through start, which writes all three keys.
        val filterCriteriaBundleKeys = intent.getSerializableExtra(FILTER_CRITERIA_BUNDLE_KEY) as GeoFilterCriteriaHolder
        val objectTypesBundleKeys = intent.getParcelableArrayListExtra<GeoObjectType>(OBJECT_TYPES_BUNDLE_KEY) as List<GeoObjectType>
        val objectCurrenciesBundleKeys = intent.getParcelableArrayListExtra<GeoObjectUsedCurrency>(OBJECT_CURRENCIES_BUNDLE_KEY) as List<GeoObjectUsedCurrency>
        val filterFragment = GeoFilterFragment.newInstance(objectTypesBundleKeys, objectCurrenciesBundleKeys, filterCriteriaBundleKeys)
        val transaction = supportFragmentManager.beginTransaction()
        // commitNow applies the add synchronously, so the fragment is attached before onCreate
        // returns.
        transaction.add(R.id.fragmentContainer, filterFragment, "GeoFilterFragmentNonAuthZoneTag").commitNow()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geo_filter)
        initViews()
        // After recreation the fragment manager restores the existing fragment, and adding it
        // again would stack a second copy in fragmentContainer.
        if (savedInstanceState == null) {
            addFilterFragment()
        }
    }


    /**
     * Returns false so this screen reports that it has no drawer.
     */
    override fun isDrawerEnabled(): Boolean = false

    companion object Launcher {
        private const val OBJECT_TYPES_BUNDLE_KEY = "objectTypesBundleKeys"
        private const val OBJECT_CURRENCIES_BUNDLE_KEY = "objectCurrenciesBundleKeys"
        private const val FILTER_CRITERIA_BUNDLE_KEY = "filterCriteriaBundleKeys"

        /**
         * Callers pass every value the screen needs, and the keys written here must match those
         * read in addFilterFragment.
         */
        fun start(
            activityReference: Activity,
            objectTypes: List<GeoObjectType>,
            currencyTypes: List<GeoObjectUsedCurrency>,
            criteriaHolder: GeoFilterCriteriaHolder
        ) {
            val intent = Intent(activityReference, GeoFilterActivity::class.java)
            // The lists are copied into ArrayList instances so they can be stored as extras.
            intent.putExtra(OBJECT_TYPES_BUNDLE_KEY, ArrayList(objectTypes))
            intent.putExtra(OBJECT_CURRENCIES_BUNDLE_KEY, ArrayList(currencyTypes))
            intent.putExtra(FILTER_CRITERIA_BUNDLE_KEY, criteriaHolder)
            activityReference.startActivity(intent)
        }
    }
}
