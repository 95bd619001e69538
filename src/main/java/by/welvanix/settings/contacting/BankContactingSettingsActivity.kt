/*
 * Shows the bank contacting settings as a checkable list grouped into titled sections, then saves
 * only the settings whose checked state differs from what was loaded. start passes a registration
 * number and a session. onCreate wires the toolbar, the list and the view model observers, then
 * requests the settings under a session check. When settings arrive they are rendered and kept in
 * sections as the baseline, and checkedItems holds one CheckableItem per setting for the rows. The
 * done action compares checkedItems with sections and sends the differences. If there are no
 * differences, or once a save succeeds, the screen closes.
 */
package by.welvanix.settings.contacting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.BaseOperationActivity
import app.auth.CheckableItem
import app.auth.ContactingHeader
import app.auth.ContactingItem
import app.auth.ContactingSection
import app.auth.ContactingSetting
import app.auth.CurrencyCashAdapter
import app.auth.ListItem
import app.auth.Resource
import app.auth.IconFactory
import app.auth.SessionActions
import app.auth.ViewIds
import by.st.priormobile.R
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class BankContactingSettingsActivity : BaseOperationActivity() {

    /**
     * The view model is resolved from this activity's Koin lifecycle scope.
     */
    private val viewModel: BankContactingSettingsViewModel by lifecycleScope.viewModel(this)

    private var clientRegNum: String? = null
    private var userSession: String? = null
    private lateinit var itemsAdapter: CurrencyCashAdapter
    /**
     * Baseline from the last successful load; it stays null until the first load succeeds.
     */
    private var sections: List<ContactingSection>? = null
    /**
     * The same CheckableItem objects are wrapped into the list rows, so whatever state they hold
     * when done is tapped is what gets compared against sections.
     */
    private val checkedItems: MutableList<CheckableItem<Int>> = mutableListOf()

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(R.string.bank_contacting_settings_toolbar_title)
        // The done icon goes into the toolbar action container. Tapping it triggers the
        // compare-and-save flow.
        setToolbarAction(IconFactory(this, R.drawable.ic_done, null, OnToolbarActionClickListener()))
    }


    private fun setupRecycler() {
        itemsAdapter = CurrencyCashAdapter(this)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(ViewIds.itemsRecyclerView).run {
            layoutManager = manager
            adapter = itemsAdapter
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_contacting_settings)
        clientRegNum = intent.getStringExtra(ClientRegNumKey)
        userSession = intent.getStringExtra(UserSessionKey)
        setupToolbar()
        setupRecycler()
        observeViewModel()
        loadData()
    }


    /**
     * The session lambda returns a deferred call instead of loading directly. Loading happens only
     * when the value returned by runWithSession is invoked.
     */
    private fun loadData() {
        // Without a usable session the screen is closed.
        SessionActions.instance.runWithSession(
            regNum = clientRegNum,
            session = userSession,
            OnSessionAction = { regNum: String, session: String ->
                { viewModel.loadSettings(regNum, session) }
            }
        )?.invoke() ?: finish()
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    // Returns the settings whose checked state differs from the loaded one.
    private fun collectChangedItems(): List<ContactingSetting> {
        val changedItems = mutableListOf<ContactingSetting>()
        sections?.forEach { s ->
            s.items.forEach { i ->
                val checked = checkedItems.firstOrNull {
                    it.id == i.id && it.checked != i.checked
                }
                checked?.let {
                    changedItems += ContactingSetting(
                        id = i.id,
                        description = i.description,
                        checked = it.checked,
                        name = i.name
                    )
                }
            }
        }
        return changedItems
    }


    /**
     * A null icon clears the container, while a non-null icon is appended. It is called once, from
     * setupToolbar.
     */
    private fun setToolbarAction(icon: IconFactory?) {
        if (icon != null) {
            findViewById<FrameLayout>(ViewIds.toolbarActionContainer).addView(icon)
        } else {
            findViewById<FrameLayout>(ViewIds.toolbarActionContainer).removeAllViews()
        }
    }


    private inner class OnToolbarActionClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // With no changes the activity closes without any request; return leaves onClick
            // before the save is built.
            val changedItems = collectChangedItems().run {
                if (!isNotEmpty()) {
                    finish()
                    return
                }
                this
            }
            // Uses the same deferred pattern as loadData. The save fires only when runWithSession
            // yields a value to invoke; otherwise the activity finishes and the changes are
            // dropped.
            val onSessionAction = { regNum: String, session: String ->
                {
                    viewModel.saveSettings(
                        clientRegNum = regNum,
                        userSession = session,
                        changedSettingsItems = changedItems
                    )
                }
            }
            SessionActions.instance.runWithSession(
                regNum = clientRegNum,
                session = userSession,
                OnSessionAction = onSessionAction
            )?.invoke() ?: finish()
        }
    }


    private fun renderItems(sections: List<ContactingSection>?) {
        // Cleared first so that entries from an earlier load are not compared again. When sections
        // is null the list stays empty and the adapter is left untouched.
        checkedItems.clear()
        sections?.let {
            val items = mutableListOf<ListItem>()
            val headerText = getString(R.string.bank_contacting_settings_info_text)
            items += ContactingHeader(headerText)
            // Layout example: one info header, then for each section a title header followed by
            // its items. A section with 3 items gets dividers after its first two items only.
            sections.forEach { section ->
                val title = section.title
                items += ContactingHeader(title)
                val sectionItems = section.items
                sectionItems.forEachIndexed { position, sectionItem ->
                    val contactItem = CheckableItem(
                        id = sectionItem.id,
                        name = sectionItem.name,
                        checked = sectionItem.checked
                    )
                    checkedItems += contactItem
                    val lastSectionItemIndex = sectionItems.lastIndex
                    val needDivider = position != lastSectionItemIndex
                    items += ContactingItem(
                        item = contactItem,
                        needDivider = needDivider
                    )
                }
            }
            // The whole list is replaced, so the adapter is told that everything changed.
            itemsAdapter.setItems(items)
            itemsAdapter.notifyDataSetChanged()
        }
    }


    private fun observeViewModel() {
        viewModel.progressLiveData.observe(this, ProgressObserver())
        viewModel.receivedSettingsLiveData.observe(this, ItemsObserver())
        viewModel.saveSettingsLiveData.observe(this, ResultObserver())
    }



    private inner class ResultObserver : Observer<Resource<Boolean>> {
        override fun onChanged(data: Resource<Boolean>) {
            // A Resource without an outcome is ignored. An error shows a message and keeps the
            // screen open so the user can retry, while success closes it.
            data.outcome?.let {
                if (it.isError) showErrorMessage(it.error) else {
                    finish()
                }
            }
        }
    }


    private inner class ItemsObserver : Observer<Resource<List<ContactingSection>>> {
        override fun onChanged(data: Resource<List<ContactingSection>>) {
            data.outcome?.let {
                if (it.isError) showErrorMessage(it.error) else {
                    // Rendering and the baseline use the same data, so the checked states shown in
                    // the rows start equal to sections and collectChangedItems reports nothing
                    // until the user toggles something.
                    renderItems(it.data)
                    sections = it.data
                }
            }
        }
    }


    companion object {

        private const val ClientRegNumKey = "clientRegNumKey"

        private const val UserSessionKey = "userSessionKey"


        /**
         * These extras are read back in onCreate under the same keys.
         */
        fun start(activity: Activity, clientRegNum: String, userSession: String) {
            Intent(activity, BankContactingSettingsActivity::class.java).let {
                it.putExtra(ClientRegNumKey, clientRegNum)
                it.putExtra(UserSessionKey, userSession)
                activity.startActivity(it)
            }
        }
    }
}
