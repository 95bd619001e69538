/*
 * Binds one test user to a list row: the row shows the user's name, and tapping anywhere on the
 * row hands that same user object to the listener.
 */
package by.st.priormobile.auth.item

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import by.st.priormobile.R
import app.auth.BaseListItem
import app.auth.TestUser
import app.auth.TestUserListener

class TestUserItem(
        val testUser: TestUser,
        private val clickListener: TestUserListener?
) : BaseListItem() {
    @BindView(R.id.rootLayout)
    lateinit var rootLayout: View
    @BindView(R.id.userName)
    lateinit var userName: TextView

    override fun bindView(context: Context, view: View) {
        userName.text = testUser.name

        // With a null listener the row still takes clicks, but nothing happens.
        rootLayout.setOnClickListener {
            clickListener?.onTestUserClick(testUser)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_test_user
    }

}
