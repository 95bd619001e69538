/*
 * Hosts the main map screen with the drawer disabled. onCreate inflates the layout, sets up the
 * toolbar image and options menu, and puts a GeoMainFragment preset to BRANCH_PRIOR into
 * contentFrame.
 */
package by.welvanix.maps

import android.os.Bundle
import by.st.priormobile.R
import by.st.priormobile.enumes.map.GeoType
import by.st.priormobile.fragments.geo.GeoMainFragment
import app.auth.BaseActivity2
import app.auth.FragmentNavigator
import app.auth.ViewIds

class GeoMainHostActivity : BaseActivity2() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geo_main_host)
        initViews()
        initPlaceholder()
        // The replace runs on every onCreate, including recreation. The fragment is given the id
        // of the container it sits in.
        FragmentNavigator.replace(supportFragmentManager, R.id.contentFrame, GeoMainFragment.newInstanceWithObjectType(R.id.contentFrame, false, GeoType.BRANCH_PRIOR.id))
    }

    fun initPlaceholder(){

    }

    override fun isDrawerEnabled(): Boolean = false

    fun initViews() {
        setupToolbarWithImage(findViewById(ViewIds.toolbar), findViewById(ViewIds.toolbarImage))
        setupOptionsMenu(findViewById(ViewIds.optionsMenu))
        setupDrawerLayout()
    }
}
