/*
 * Shows the saved fast payments passed in through an Intent extra and lets the user rename or
 * delete them, filter them by search text, or open a multi-select delete screen. The beans live in
 * fastPayments, and each bean is wrapped in an EditFastPaymentItem stored in fastPaymentItems;
 * those items feed a BaseRecyclerAdapter. Search swaps the adapter's items for a filtered subset,
 * while fastPaymentItems keeps the full set. Renames and deletions update the session's payments
 * cache and post a request through the app's dependencies object. The activity registers with that
 * object in onCreate and unregisters in onDestroy.
 */
package by.welvanix.payments.fast.editing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AttributeColorResolver
import app.auth.BaseActivity2
import app.auth.BaseRecyclerAdapter
import app.auth.DeleteFastPaymentRequest
import app.auth.EditFastPaymentRequest
import app.auth.PaymentFilter
import app.auth.StatusBarHelper
import app.auth.ViewIds
import by.welvanix.payments.fast.editing.list.item.EditFastPaymentItem
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.network.beans.payments.free.SavePaymentBean
import java.util.ArrayList

class EditFastPaymentsActivity : BaseActivity2() {

    /**
     * Backing beans whose whole list is pushed to the payments cache on every rename or delete;
     * filled in onCreate and replaced in onActivityResult.
     */
    private val fastPayments: MutableList<SavePaymentBean> = mutableListOf()
    /**
     * Full, unfiltered item list in the same order as fastPayments. It is handed to PaymentFilter,
     * so it is changed in place and never reassigned.
     */
    private val fastPaymentItems: MutableList<EditFastPaymentItem> = mutableListOf()

    companion object {

        @JvmStatic
        fun start(activityReference: Activity, fastPaymentsList: ArrayList<SavePaymentBean>) {
            val intent = Intent(activityReference, EditFastPaymentsActivity::class.java)
            // The extra key must match the one read in onCreate.
            intent.putParcelableArrayListExtra("fast_payments_list", fastPaymentsList)
            activityReference.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(
            activityReference: Activity,
            fastPaymentsList: ArrayList<SavePaymentBean>
        ) {
            val intent = Intent(activityReference, EditFastPaymentsActivity::class.java)
            intent.putParcelableArrayListExtra("fast_payments_list", fastPaymentsList)
            activityReference.startActivityForResult(intent, 1)
        }
    }

    /**
     * Created on first use, which is setupRecyclerView during onCreate.
     */
    private val adapterLazy = lazy { BaseRecyclerAdapter(this) }
    private val adapter: BaseRecyclerAdapter
        get() = adapterLazy.value

    /**
     * Builds new item objects each time, each with its own ActionCallback, so a rebuild leaves no
     * old item references in the lists.
     */
    private fun buildItemList(): List<EditFastPaymentItem> {
        val items: MutableList<EditFastPaymentItem> = ArrayList()
        for (bean in fastPayments) {
            items.add(EditFastPaymentItem(this, bean, ActionCallback()))
        }
        return items
    }

    private fun setupRecyclerView() {
        // The items are held both here and inside the adapter, so every removal has to touch both,
        // as removeItem does.
        fastPaymentItems.addAll(buildItemList())
        adapter.addItems(fastPaymentItems)
        findViewById<RecyclerView>(ViewIds.recyclerView).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        findViewById<RecyclerView>(ViewIds.recyclerView).setAdapter(adapter)
        adapter.refresh()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar?.title = resources.getString(R.string.payments_fast_edit_title)
        }
        StatusBarHelper.setStatusBarColor(this, R.color.light_style_color_primary_dark)
    }

    private fun initScreen() {
        setupToolbar()
        setupRecyclerView()
    }

    private inner class SearchListener() : SearchView.OnQueryTextListener, SearchView.OnCloseListener {
        /**
         * Each SearchListener builds its own filter over fastPaymentItems; onCreateOptionsMenu
         * creates two listeners, so there are two filters.
         */
        private val paymentFilter = PaymentFilter(fastPaymentItems)

        override fun onQueryTextSubmit(s: String): Boolean {
            // Returning false leaves SearchView's default submit handling in place.
            return false
        }

        override fun onQueryTextChange(s: String): Boolean {
            // The filtered result replaces only the adapter's items; fastPaymentItems still holds
            // every payment for later queries.
            val modifiedList: List<EditFastPaymentItem> = paymentFilter.filter(s)
            adapter.setItems(modifiedList)
            adapter.refresh()
            updateEmptyState()
            return true
        }

        /**
         * Shows the empty-search container when the adapter's current items are empty and hides it
         * otherwise.
         */
        fun updateEmptyState() {
            if (adapter.currentItems().isEmpty()) {
                val emptySearchContainer = findViewById<ConstraintLayout>(ViewIds.emptySearchContainer)
                emptySearchContainer.setVisibility(View.VISIBLE)
            } else {
                val emptySearchContainer = findViewById<ConstraintLayout>(ViewIds.emptySearchContainer)
                emptySearchContainer.setVisibility(View.GONE)
            }
        }

        /**
         * Returning false lets SearchView clear and close as usual.
         */
        override fun onClose(): Boolean {
            return false
        }
    }


    /**
     * Checks the adapter's current items, which may be a filtered subset, not fastPayments.
     */
    private fun exitIfEmpty() {
        if (adapter.currentItems().isEmpty()) {
            onBackPressed()
        }
    }

    private fun removeItem(item: EditFastPaymentItem) {
        // The position is read before removal because indexOf would then return -1. For example,
        // removing c from the shown list [a, b, c] notifies position 2.
        val searchedPosition: Int = this.adapter.currentItems().indexOf(item)
        fastPaymentItems.remove(item)
        adapter.removeItem(item)
        adapter.notifyRemovedAt(searchedPosition)
    }

    /**
     * Handles deleting and renaming of fast payment items.
     */
    private inner class ActionCallback : EditFastPaymentItem.ActionCallback {
        private val priorInstanceLazy = lazy { PriorMobileApp.instance() }
        private val priorInstance: PriorMobileApp
            get() = priorInstanceLazy.value

        override fun onPaymentRenamed(fastPaymentItem: EditFastPaymentItem) {
            // The full bean list goes to the cache before the rename request is posted with the
            // bean's id and current name.
            priorInstance.activeSession?.paymentsCache?.update(fastPayments)
            priorInstance.dependencies.post(
                EditFastPaymentRequest(
                            fastPaymentItem.bean.getId().toString(),
                            fastPaymentItem.bean.getPaymentName()
                        )
            )
            adapter.refresh()
        }

        override fun onPaymentDeleted(fastPaymentItem: EditFastPaymentItem) {
            // The bean is removed first so the cache update below receives the list without it.
            fastPayments.remove(fastPaymentItem.bean)
            priorInstance.activeSession?.paymentsCache?.update(fastPayments)
            priorInstance.dependencies.post(
                DeleteFastPaymentRequest(
                    fastPaymentItem.bean.getId().toString()
                ))

            // exitIfEmpty runs after removal so it sees the adapter without this item.
            removeItem(fastPaymentItem)
            exitIfEmpty()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply must carry this extra for the cast to succeed.
            val remainingItems = data?.getParcelableArrayListExtra<SavePaymentBean>("remaining_fast_payments") as ArrayList<SavePaymentBean>
            // An empty remainder means every payment was deleted, so the screen closes instead of
            // showing an empty list.
            if (remainingItems.isNotEmpty()) {
                fastPayments.clear()
                fastPayments.addAll(remainingItems)
                fastPaymentItems.clear()
                // Rebuilds the items from the new beans and hands the adapter the full list, which
                // replaces any filtered view that was shown.
                fastPaymentItems.addAll(buildItemList())
                adapter.setItems(fastPaymentItems)
                adapter.refresh()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_fast_payments)
        // Paired with unregister in onDestroy.
        PriorMobileApp.instance().dependencies.register(this)
        // If the extra is missing, the list starts empty and no rows are shown. The screen exits
        // on an empty list only after a delete.
        fastPayments.addAll(intent.getParcelableArrayListExtra<SavePaymentBean>("fast_payments_list") ?: ArrayList())
        initScreen()
    }

    override fun isHomeEnabled(): Boolean = true

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_fast_payment_menu, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        val searchView = searchMenuItem.actionView as SearchView
        // Lets the expanded search field take the whole toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(SearchListener())
        // This is a second listener instance, separate from the query-text listener above.
        searchView.setOnCloseListener(SearchListener())

        val searchPlate = searchView.findViewById<EditText>(R.id.search_src_text)

        val filters = arrayOfNulls<InputFilter>(1)
        val filter = InputFilter.LengthFilter(30) // Ограничение количества вводимых символов
        filters[0] = filter

        with(searchPlate) {
            setFilters(filters)
            setTextColor(AttributeColorResolver.resolveColor(this@EditFastPaymentsActivity, R.attr.colorPriorBlack))
            setHintTextColor(AttributeColorResolver.resolveColor(this@EditFastPaymentsActivity, R.attr.colorPriorSecondaryText))
            // The keyboard shows a Done action. Submitting is not handled, because
            // onQueryTextSubmit returns false.
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        searchView.findViewById<View>(R.id.search_plate)
            .setBackgroundResource(R.drawable.ic_under_line)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        PriorMobileApp.instance().dependencies.unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select_some -> {
                // Passes a new list copied from fastPayments.
                DeleteSomeFastPaymentsActivity.start(this, ArrayList(fastPayments))
                // Zero animation resources turn off the transition animation.
                overridePendingTransition(0, 0)
            }
        }
        // Every item, including the home button, still reaches the superclass handler.
        return super.onOptionsItemSelected(item)
    }
}
