/*
 * Shows the personal manager whose details arrive in the launching intent, and lets the user
 * email, rate or phone that manager. onCreate reads the serialized PersonalManagerInfoBean, which
 * every later step reads. It then builds the toolbar, the action list and the info block, and
 * finally enlarges the app bar for the status bar. The photo loads asynchronously, and on success
 * it is kept in managerPhoto so that the contacts menu item can pass it along. Both phone paths go
 * through callNumber, which asks for call permission instead of dialing when it is missing.
 */
package by.st.priormobile.activities

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.activities.crm.CrmFormActivity
import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean
import by.st.priormobile.beans.helper.manager.PersonalManagerInfoBean
import by.st.priormobile.items.helper.manager.PersonalManagerItem
import by.st.priormobile.utils.action.Action

import app.auth.Base64ImageCodec
import app.auth.BaseActivity2
import app.auth.CurrencyCashAdapter
import app.auth.Logger
import app.auth.ManagerPhotoBean
import app.auth.PermissionUtils
import app.auth.PersonalManagerLoader
import app.auth.ResultCallback
import app.auth.UserSession

import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import android.widget.ImageView

import java.util.ArrayList

class PersonalManagerActivity : BaseActivity2() {

    /**
     * Each of these getters calls findViewById again on every access, so they work only after
     * setContentView in onCreate, and !! throws if the layout lacks the id.
     */
    private val recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
    private val toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
    private val workTimeText: TextView get() = findViewById<TextView>(R.id.workTimeText)!!
    private val callButton: TextView get() = findViewById<TextView>(R.id.callButton)!!
    private val managerImage: ImageView get() = findViewById<ImageView>(R.id.managerImage)!!
    private val imageFilterView: View get() = findViewById<View>(R.id.imageFilterView)!!
    private val appBarLayout: View get() = findViewById<View>(R.id.appBarLayout)!!
    private val actionsContainer: View get() = findViewById<View>(R.id.actionsContainer)!!
    private val managerName: TextView get() = findViewById<TextView>(R.id.managerName)!!
    private val vacationText: TextView get() = findViewById<TextView>(R.id.vacationText)!!

    /**
     * Read once when the activity is constructed and may be null, in which case loadPhoto receives
     * null for both the session id and the account number.
     */
    private val userSession: UserSession? = PriorMobileApp.instance.activeSession

    /**
     * Assigned in onCreate before any setup method runs; reading it earlier throws.
     */
    private lateinit var managerInfoBean: PersonalManagerInfoBean

    /**
     * Stays null until the photo request succeeds and is handed to addToContacts as it is.
     */
    private var managerPhoto: ManagerPhotoBean? = null

    /**
     * With permission granted it starts ACTION_CALL on a tel: URI, and shows a toast and logs if
     * no activity handles it. Without permission it only requests the permission and does not
     * dial.
     */
    private fun callNumber(number: String?) {
        if (PermissionUtils.hasCallPermission(this)) {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:$number")
            try {
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.about_bank_call_error, Toast.LENGTH_SHORT).show()
                Logger.d(e)
            }
        } else {
            PermissionUtils.requestCallPermission(this)
        }
    }

    // Inserts separators so the number reads as XXXX (XX) XXX-XX-XX
    private fun formatPhoneNumber(phoneNumber: String?): String {
        // Separators follow the characters at indexes 3, 5, 8 and 10, so "1234567890123" becomes
        // "1234 (56) 789-01-23". Null gives an empty string, shorter input gets fewer separators,
        // and characters after index 10 get none.
        return buildString {
            phoneNumber?.forEachIndexed { index, c ->
                append(c)
                when(index) {
                    3 -> append(" (")
                    5 -> append(") ")
                    8, 10 -> {
                        append("-")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Builds a list in a fixed order: write, evaluate, call. The call item's label shows the
     * premium line number, while the separate call button uses the mobile number.
     */
    private fun setupManagerActions() {
        val actions = ArrayList<PersonalManagerItem>()

        val write = PersonalManagerItem(
            getString(R.string.helper_personal_manager_write_manager_item),
            R.drawable.ic_write_manager,
            WriteManagerAction())
        actions.add(write)

        val evaluate = PersonalManagerItem(
            getString(R.string.helper_personal_manager_evaluate_manager_item),
            R.drawable.ic_favorites_payment,
            EvaluateManagerAction())
        actions.add(evaluate)

        val call = PersonalManagerItem(
            getString(R.string.helper_personal_manager_сall_manager_item_format, formatPhoneNumber(managerInfoBean.premiumLinePhone)),
            R.drawable.ic_phone,
            CallNumberManagerAction())
        actions.add(call)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = CurrencyCashAdapter(this, actions)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        setHomeAsUpIndicator(resources.getDrawable(
            R.drawable.ic_action_navigation_arrow_white))
    }

    /**
     * The name is first and last name joined by a space. The vacation line appears only when state
     * is not STATE_ACTIVE, filled with stateName and returnDate; otherwise it keeps its visibility
     * from the layout. This method ends by starting the photo request.
     */
    private fun showManagerInfo() {
        val managerName = "${managerInfoBean.firstName} ${managerInfoBean.lastName}"
        this.managerName.text = managerName

        if (managerInfoBean.state != STATE_ACTIVE) {
            val vacationTextFormat = getString(R.string.helper_personal_manager_vacation_text)
            val vacationText = String.format(vacationTextFormat, managerInfoBean.stateName, managerInfoBean.returnDate)
            this.vacationText.visibility = View.VISIBLE
            this.vacationText.text = vacationText
        }

        workTimeText.text = managerInfoBean.workingHours
        callButton.text = formatPhoneNumber(managerInfoBean.mobilePhone)
        // This button dials mobilePhone, unlike CallNumberManagerAction, which dials
        // premiumLinePhone.
        callButton.setOnClickListener {
            callNumber(managerInfoBean.mobilePhone)
        }
        loadManagerPhoto()
    }

    private fun loadManagerPhoto() {
        val personalManagerLoader = PersonalManagerLoader()
        val photoId = managerInfoBean.photoId.toString()
        personalManagerLoader.loadPhoto(this, photoId, userSession?.sessionId, userSession?.accountNumber,
            object : ResultCallback<ManagerPhotoBean> {
                // On failure the error is only logged and the image keeps its layout content.
                override fun onError(e: MBNetworkException?) {
                    Logger.d(e)
                }

                override fun onSuccess(bean: ManagerPhotoBean) {
                    // Kept so that the contacts menu action can include the photo.
                    managerPhoto = bean

                    // The bean's photo is Base64 text; after decoding, the filter overlay is made
                    // visible along with the image.
                    val bitmap = Base64ImageCodec().decodeBase64ToBitmap(bean.photo)
                    managerImage.setImageBitmap(bitmap)
                    imageFilterView.visibility = View.VISIBLE
                }
            })
    }

    // Extends the app bar under the status bar and shifts the actions below it
    @TargetApi(26)
    fun adjustForStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The height comes from the system dimen status_bar_height and stays 0 if that
            // resource is missing, leaving the layout unchanged. For example, a 200 px app bar and
            // a 63 px status bar give 263 px and a 63 px top margin on the actions. Below API 26
            // nothing changes.
            var result = 0
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            appBarLayout.layoutParams.height = appBarLayout.layoutParams.height + result
            (actionsContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_manager)

        // This throws if the extra is absent or of another type. It must come before the setup
        // calls, since they all read managerInfoBean.
        managerInfoBean = intent.getSerializableExtra(EXTRA_MANAGER_INFO) as PersonalManagerInfoBean

        setupToolbar()
        setupManagerActions()
        showManagerInfo()

        // Runs last, after the content view exists, and edits the layout params before the views
        // are first laid out.
        adjustForStatusBar()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.personal_manager_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Passes the current photo, which is still null if the request has not succeeded yet.
            R.id.pm_action_contacts -> {
                val personalManagerLoader = PersonalManagerLoader()
                personalManagerLoader.addToContacts(this, managerInfoBean, managerPhoto)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun requiresSession() = true

    inner class WriteManagerAction : Action {
        override fun execute() {
            // The chooser lets the user pick an email app for a mailto: address taken from the
            // manager's email.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:${managerInfoBean.email}")
            }
            startActivity(Intent.createChooser(intent, null))
        }
    }

    inner class EvaluateManagerAction : Action {
        override fun execute() {
            // The form's name reuses the list item's label, so the opened CRM form is titled like
            // the item that was tapped.
            val form = CrmFormItemBean().apply {
                setFormId("RATING_1_5")
                setFormName(getString(R.string.helper_personal_manager_evaluate_manager_item))
            }
            CrmFormActivity.startWithBean(this@PersonalManagerActivity, form, "-1")
        }
    }

    inner class CallNumberManagerAction : Action {
        override fun execute() {
            callNumber(managerInfoBean.premiumLinePhone)
        }
    }

    companion object {
        /**
         * Compared with managerInfoBean.state; any other value shows the vacation text.
         */
        const val STATE_ACTIVE = 1

        /**
         * Key under which callers must put a serializable PersonalManagerInfoBean before starting
         * this activity.
         */
        const val EXTRA_MANAGER_INFO = "manager info"
    }
}
