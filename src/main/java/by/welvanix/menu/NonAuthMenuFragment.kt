/*
 * Shows the menu available before sign-in as a vertical list and routes taps on it. setupMenuList
 * turns every NonAuthNavigationMenuItem value into a NavigationItem through buildMenuItems, wraps
 * them in a BaseRecyclerAdapter and attaches it to the recyclerView. A tap reaches navigateTo only
 * for NavigationItem rows whose itemType is ITEM. navigateTo then either follows a navigation
 * action from the menu screen or starts the registration or restore-access flow through
 * UserAccessProvidingHostActivity.
 */
package by.welvanix.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.welvanix.authentication.BaseEnterBankFragment
import by.welvanix.user.access.UserAccessProvidingHostActivity
import by.st.priormobile.R
import by.st.priormobile.enumes.navigation.AuthZoneNavigationMenuItem
import by.st.priormobile.enumes.navigation.BaseNavigationMenuItem
import by.st.priormobile.enumes.navigation.NonAuthNavigationMenuItem
import by.st.priormobile.items.navigation.NavigationItem
import app.auth.BaseRecyclerAdapter
import app.auth.ItemClickListener
import app.auth.ListItem
import app.auth.NavigationHelper

internal class NonAuthMenuFragment : BaseEnterBankFragment() {

    /**
     * Created in setupMenuList; because it is lateinit, reading it before onActivityCreated has
     * run throws.
     */
    lateinit var adapter:BaseRecyclerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_non_auth_menu, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than in onCreateView because setupMenuList finds the recyclerView
        // through requireView(), which needs the view that onCreateView returned.
        initMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun initMenu() {
        setupMenuList()
    }



    // setup menu item list to display in recycler
    private fun setupMenuList() {
        var allSupportedItems = NonAuthNavigationMenuItem.values().toList()
        // Copied into a mutable list because buildMenuItems removes entries from its argument.
        var listAll = ArrayList<BaseNavigationMenuItem>(allSupportedItems)
        var items = buildMenuItems(listAll)
        adapter = BaseRecyclerAdapter(hostActivity,
            items,
            object :ItemClickListener {
                override fun onItemClick(item: ListItem?) {
                    // Rows that are not NavigationItem, or whose itemType is not ITEM, are ignored
                    // on tap.
                    if (item is NavigationItem) {
                        if (item.itemType == BaseNavigationMenuItem.NavigationItemType.ITEM)
                            navigateTo(item.menuItem)
                    }

                }
            })


        var linearLayoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
    }



    fun buildMenuItems(data: MutableList<BaseNavigationMenuItem>): MutableList<ListItem> {
        var listItem: MutableList<ListItem> = ArrayList<ListItem>()
        // remove drops each of these values only if the list holds it; otherwise the list is left
        // unchanged.
        data.remove(AuthZoneNavigationMenuItem.ANALYTICAL_MATERIALS)
        data.remove(AuthZoneNavigationMenuItem.DIGITAL_DOCS)

        data.forEach {
            // The second argument is true only for the entry at index 0, so with three entries
            // only the first gets true.
            listItem.add(NavigationItem(it, data.indexOf(it) == 0)) }
        return listItem
    }


    // perform navigation for non-auth menu item
    fun navigateTo(menuItem: BaseNavigationMenuItem) {
        getContext()
        // Each supported value maps to one destination; any value not listed here is ignored.
        if (menuItem == NonAuthNavigationMenuItem.CURRENCY_CONVERSION) {
            NavigationHelper.of(this).navigate(R.id.action_menuFragment_to_newCurrencyConverterFragment)
        } else if (menuItem == NonAuthNavigationMenuItem.TUTORIAL) {
            NavigationHelper.of(this).navigate(R.id.action_menuFragment_to_newHelpFragment)
        } else if (menuItem == NonAuthNavigationMenuItem.REGISTER) {
            // Registration and restore-access start through the host activity instead of a
            // navigation action.
            UserAccessProvidingHostActivity.startRegistration(hostActivity)
        } else if (menuItem == NonAuthNavigationMenuItem.RESTORE) {
            UserAccessProvidingHostActivity.startRestoreAccess(hostActivity)
        } else if (menuItem == NonAuthNavigationMenuItem.BANK_NEWS) {
            NavigationHelper.of(this).navigate(R.id.action_menuFragment_to_newNewsFragment)
        } else if (menuItem == NonAuthNavigationMenuItem.ABOUT_BANK) {
            NavigationHelper.of(this).navigate(R.id.action_menuFragment_to_newAboutBankFragment)
        }
    }




}
