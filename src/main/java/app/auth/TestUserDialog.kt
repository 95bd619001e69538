/*
 * Shows a dialog listing fixed test users. Picking a user reports it to the optional listener and
 * closes the dialog. Construction builds one TestUserItem per user, each wired to a
 * SelectionCallback that points back at this dialog. It then builds the MaterialDialog and fills
 * its RecyclerView, so show and dismiss2 work once the constructor returns.
 */
package app.auth

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.priormobile.R
import by.st.priormobile.auth.item.TestUserItem
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Dialog is used for picking test user.
 * It provides simple interaction with testUser through [ResultListener.onResult]
 */
class TestUserDialog constructor(context: Context, val listener: TestUserListener?):
        DialogBase5(context) {

    /**
     * Set by setupDialog, which init calls, so it exists before any outside caller can reach show
     * or dismiss2.
     */
    lateinit var dialogDelegate: MaterialDialog

    init {
        // The callback only stores the reference here and uses it later, when a user is picked and
        // dialogDelegate already exists.
        setupDialog(context, this.createTestUsers(SelectionCallback(this)))
    }

    fun setupDialog(context: Context, testUsers: List<TestUserItem>) {
        val builder = MaterialDialog.Builder(context)
                .backgroundColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorSecondaryBackground))
                .customView(R.layout.view_test_users_dialog, true)
                .negativeText(R.string.root_cancel)
                .negativeColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorInactiveText))
                .positiveColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorPrimaryText))
                .cancelable(true)
                .autoDismiss(true)
                .onNegative(object: MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        // Cancel closes the built dialog. autoDismiss would also close it after
                        // the button click.
                        dialogDelegate.dismiss()
                    }
                })
        this.dialogDelegate = builder.build()
        val linearLayoutManager = LinearLayoutManager(context)

        // The list lives in the custom layout. If the view or id is missing, list is null and no
        // users appear.
        val list: RecyclerView? = dialogDelegate.getCustomView()?.findViewById(R.id.testUsersList)
        list?.setLayoutManager(linearLayoutManager)

        // This click handler only closes the dialog. Reporting the user is left to the
        // ResultListener given to each item.
        val cashAdapter = CurrencyCashAdapter(context, object : ItemClickListener {
            override fun onItemClick(listItem: ListItem) {
                dismiss2()
            }
        })
        cashAdapter.setItems(testUsers)
        list?.setAdapter(cashAdapter)
    }

    /**
     * Every item shares the same listener and login value, and each card number is a fixed string.
     */
    fun createTestUsers(listener: ResultListener): List<TestUserItem> {
        return listOf(
                TestUserItem(TestUser(userName = "Тестов",
                        cardnumber = "0000001A001PB1", login = "TEST_PASSWORD"), listener),
                TestUserItem(TestUser(userName = "Пробин",
                        cardnumber = "000002A002PB2", login = "TEST_PASSWORD"), listener),
                TestUserItem(TestUser(userName = "Образцов",
                        cardnumber = "TESTID003", login = "TEST_PASSWORD"), listener),
                TestUserItem(TestUser(userName = "Примеров",
                        cardnumber = "0000004A004PB4", login = "TEST_PASSWORD"), listener),
                TestUserItem(TestUser(userName = "Test",
                        cardnumber = "test", login = "TEST_PASSWORD"), listener)
        )
    }

    fun show() {
        this.dialogDelegate.show()
    }

    fun dismiss2() {
        this.dialogDelegate.dismiss()
    }

    /**
     * Passes an item's result back to the dialog, notifying the dialog's listener if it is present
     * and then closing the dialog.
     */
    class SelectionCallback(dialogReference: TestUserDialog): ResultListener {
        val dialog = dialogReference

        override fun onResult(testUser: TestUser) {
            dialog.listener?.onTestUserSelected(testUser)
            dialog.dismiss2()
        }
    }
}
