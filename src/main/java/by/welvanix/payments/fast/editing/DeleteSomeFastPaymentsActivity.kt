/*
 * Lets the user tick several saved fast payments, delete them in one request, and return the
 * payments that are left to the calling activity. start passes the list in an intent extra and
 * opens the screen for a result; onCreate copies it into fastPayments and builds one
 * SelectFastPaymentItem per payment. Each checkbox change goes through SelectionChangeListener,
 * which keeps selectedCount and the toolbar title in step. Delete asks for confirmation, and
 * deletePayments sends the ids of the checked items. OnDeleteFastPaymentListCallback then removes
 * them locally, updates the session cache, posts PaymentsDeletedEvent and closes the screen with
 * the remaining list.
 */
package by.welvanix.payments.fast.editing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.welvanix.payments.fast.editing.list.item.SelectFastPaymentItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.network.beans.payments.free.SavePaymentBean
import app.auth.BaseActivity2
import app.auth.BaseRecyclerAdapter
import app.auth.ColorResolver
import app.auth.ConfirmCallback
import app.auth.ConfirmDialog
import app.auth.DisplayHelper
import app.auth.PaymentRequests
import app.auth.PaymentsDeletedEvent
import app.auth.ResultCallback
import app.auth.StatusBarHelper

class DeleteSomeFastPaymentsActivity : BaseActivity2() {

    companion object {

        fun start(
            activityReference: Activity,
            fastPaymentsList: ArrayList<SavePaymentBean>
        ) {
            val intent = Intent(activityReference, DeleteSomeFastPaymentsActivity::class.java)
            intent.putParcelableArrayListExtra(
                "delete_some_fast_payments_list",
                fastPaymentsList
            )
            // Opened with request code 1; the caller receives the remaining payments under
            // "remaining_fast_payments" when the screen closes after a successful delete.
            activityReference.startActivityForResult(
                intent,
                1
            )
        }
    }

    /**
     * Number of ticked rows; it is shown as the toolbar title, so it starts as "0".
     */
    private var selectedCount = 0
    /**
     * Records whether the last select-all action selected or cleared everything; ticking rows one
     * by one does not change it.
     */
    private var allSelected = false

    private val fastPayments: MutableList<SavePaymentBean> = ArrayList()
    private val selectItems: MutableList<SelectFastPaymentItem> = ArrayList()
    /**
     * Filled by deletePayments and read by the callback, so it must hold the same selection until
     * the response arrives.
     */
    private val paymentsToDelete: MutableList<SavePaymentBean> = ArrayList()

    private val adapter by lazy {
        BaseRecyclerAdapter(this)
    }






    override fun requiresAuthentication(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_some_fast_payments)
        DisplayHelper.setFlag(true)
        // Registered here and unregistered in onDestroy, so the pair spans the activity's whole
        // life.
        PriorMobileApp.instance.dependencies.register(this)

        // A missing extra gives an empty list instead of failing.
        fastPayments.addAll(intent.getParcelableArrayListExtra<SavePaymentBean>("delete_some_fast_payments_list") ?: arrayListOf())
        initUi()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.delete_some_fast_payments_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        PriorMobileApp.instance.dependencies.unregister(this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // With nothing ticked, only a warning is shown and no request is sent.
                if (selectedCount > 0) {
                    ConfirmDialog(this,
                            R.string.edit_fast_payment_delete_payments_question,
                             DeleteConfirmListener(), R.string.block_ok,
                            null, R.string.block_cancel,
                            R.string.warning_title).showDialog()
                } else {
                    ConfirmDialog(this,
                            R.string.edit_fast_payment_delete_nothing_selected_attention,
                            R.string.warning_title).showDialog()
                }
            }
            R.id.action_select_all -> {
                toggleSelectAll()
                // The icon follows allSelected: it shows deselect-all after selecting and
                // select-all after clearing.
                updateSelectAllIcon(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 and 0 turns off the exit animation.
        overridePendingTransition(0, 0)
    }

    private fun updateSelectAllIcon(item: MenuItem) {
        item.setIcon(if (allSelected) ColorResolver.getDrawable(this, R.drawable.ic_deselect_all) else ColorResolver.getDrawable(this, R.drawable.ic_select_all))
    }

    private fun deletePayments() {
        val tokenIdsToDelete: MutableList<Int> = ArrayList()
        // Cleared first so that a repeated delete does not keep beans from an earlier attempt.
        paymentsToDelete.clear()
        for (item in selectItems) {
            if (item.isChecked) {
                tokenIdsToDelete.add(item.bean.id)
                paymentsToDelete.add(item.bean)
            }
        }
        // The loading indicator is hidden again in both onError and handleDeleteResult.
        loadingIndicator.setVisible(true)
        PaymentRequests.checkTokenIds(this, tokenIdsToDelete, OnDeleteFastPaymentListCallback())
    }

    private fun buildSelectItems(): List<SelectFastPaymentItem> {
        val list: MutableList<SelectFastPaymentItem> = ArrayList()
        for (savePaymentBean in fastPayments) {
            list.add(SelectFastPaymentItem(this,  savePaymentBean, SelectionChangeListener()))
        }
        return list
    }

    private fun setupList() {
        selectItems.addAll(buildSelectItems())
        adapter.addItems(selectItems)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // With no pooled views for view type 0 and a view cache as large as the list, rows keep
        // their own views instead of being rebound to other payments.
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
        recyclerView.setItemViewCacheSize(fastPayments.size)
        recyclerView.setDrawingCacheEnabled(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = recyclerView.adapter
        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        // Shows the initial count.
        getSupportActionBar()?.setTitle(selectedCount.toString())
        StatusBarHelper.setStatusBarColor(this, R.color.light_style_color_primary_dark)
    }

    private fun initUi() {
        setupToolbar()
        setupList()
    }

    private fun toggleSelectAll() {
        allSelected = !allSelected
        for (item in selectItems) {
            item.isChecked = allSelected
            // Only rows that already have a checkbox get it updated directly; the other rows
            // change only their isChecked flag.
            if (item.hasCheckBox()) {
                item.checkBox.isChecked = allSelected
            }
        }
        // The count is set outright rather than counted: with 5 rows, selecting all makes the
        // title "5" and clearing makes it "0".
        if (allSelected) updateSelectedCount(selectItems.size) else updateSelectedCount(0)
    }

    private fun returnRemainingPayments() {
        val intent = Intent()
        intent.putParcelableArrayListExtra("remaining_fast_payments", ArrayList(fastPayments))
        setResult(RESULT_OK, intent)
    }

    private fun updateSelectedCount(selectedCount: Int) {
        this.selectedCount = selectedCount
        getSupportActionBar()?.setTitle(this.selectedCount.toString()) // update action bar title
    }

    inner class OnDeleteFastPaymentListCallback: ResultCallback<Boolean>{

        private val priorInstance: PriorMobileApp by lazy { PriorMobileApp.instance }

        override fun onError(networkException: MBNetworkException) {
            loadingIndicator.setVisible(false)
            showNetworkError(networkException)
        }

        override fun onSuccess(result: Boolean?) {
            handleDeleteResult((result as Boolean?)!!)
        }

        fun handleDeleteResult(result: Boolean) {
            loadingIndicator.setVisible(false)
            if (result) {
                // The beans in paymentsToDelete are the same objects taken from fastPayments
                // through selectItems, so exactly the checked payments are removed.
                fastPayments.removeAll(paymentsToDelete)
                val userSession = priorInstance.activeSession
                if (userSession != null) {
                    val cache = userSession.paymentsCache
                    // The session cache is updated only when both a session and its cache exist.
                    if (cache != null) cache.update(fastPayments)
                }
                priorInstance.dependencies.post(PaymentsDeletedEvent(paymentsToDelete))
                // The result is set before onBackPressed finishes the activity, so the caller
                // receives it.
                returnRemainingPayments()
                onBackPressed()
            } else {
                // A false result keeps the screen open, and nothing is removed.
                ConfirmDialog(this@DeleteSomeFastPaymentsActivity,
                        this@DeleteSomeFastPaymentsActivity.getString
                            (R.string.error_message_server)).showDialog()
            }
        }

    }

    inner class DeleteConfirmListener: ConfirmCallback {
        override fun onConfirm() {
            deletePayments()
        }
    }

    inner class SelectionChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                // Each tick adds one and each untick subtracts one, and the title is updated right
                // away.
                selectedCount = selectedCount  + 1
                updateSelectedCount(selectedCount)
            } else {
                selectedCount = selectedCount - 1
                updateSelectedCount(selectedCount)
            }
        }

    }


}
