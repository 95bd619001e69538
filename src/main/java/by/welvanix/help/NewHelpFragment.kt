/*
 * Shows the help screen: a toolbar with up navigation and a vertical list of nine help topics,
 * followed by one entry that shows the app version and links to the market page. onCreateView
 * inflates the layout, and onActivityCreated then builds the toolbar and the list. Tapping a topic
 * opens WebViewActivity with that topic's web URL and title resource.
 */
package by.welvanix.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.welvanix.authentication.BaseEnterBankFragment
import by.welvanix.web.WebViewActivity
import by.st.priormobile.R
import by.st.priormobile.enumes.help.HelpAction
import by.st.priormobile.items.help.ExternalHelpItem
import by.st.priormobile.items.help.HelpItem
import app.auth.CurrencyCashAdapter
import app.auth.ListItem
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import java.util.ArrayList

internal class NewHelpFragment : BaseEnterBankFragment() {

    /**
     * Both getters look the view up again on every access through requireView, so they only work
     * while the fragment's view exists and throw otherwise.
     */
    private val recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    private val toolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!
    private lateinit var adapter: CurrencyCashAdapter
    private fun buildHelpItems(): List<ListItem> {
        val list: MutableList<ListItem> = ArrayList(9)
        list.add(HelpItem(HelpAction.REGISTRATION))
        list.add(HelpItem(HelpAction.ENTER))
        list.add(HelpItem(HelpAction.SECRET_PARAMS))
        list.add(HelpItem(HelpAction.CARDS_PRODUCTS))
        list.add(HelpItem(HelpAction.PAYMENTS))
        list.add(HelpItem(HelpAction.HISTORY))
        list.add(HelpItem(HelpAction.DASHBOARD))
        list.add(HelpItem(HelpAction.TECH_REQ))
        list.add(HelpItem(HelpAction.SECURITY))
        // The last entry fills the version pattern with "3.38.3" and pairs it with the market URL
        // string, so it renders as a link rather than a topic.
        list.add(
            ExternalHelpItem(
                R.drawable.ic_help_default,
                String.format(
                    getString(R.string.app_version_pattern),
                    "3.38.3"
                ),
                getString(R.string.app_market_url)
            )
        )
        return list
    }

    private fun setupRecycler() {
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter is created with a fresh list each time setup runs, and clicks go to the
        // inner listener below.
        adapter = CurrencyCashAdapter(context, buildHelpItems(), ItemClickListener())
        recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        hostActivity.setSupportActionBar(toolbar)
        hostActivity.supportActionBar?.setTitle(R.string.menu_auth_info_help)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow reuses the host activity's back handling instead of navigating directly.
        toolbar.setNavigationOnClickListener { hostActivity.onBackPressed() }
    }

    private fun setupViews() {
        setupToolbar()
        setupRecycler()
    }

    /**
     * Setup runs here rather than in onCreateView because the view getters need the inflated view
     * to be attached to the fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_help, container, false)
    }

    private inner class ItemClickListener : app.auth.ItemClickListener {
        override fun onItemClick(item: ListItem) {
            // The clicked item is cast to HelpItem so its action can supply the page URL and the
            // title string resource.
            val action = (item as HelpItem).action
            WebViewActivity.startWithResId(hostActivity, action.webUrl, action.stringRes)
        }
    }
}
