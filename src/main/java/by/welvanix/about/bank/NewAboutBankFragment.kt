/*
 * Shows the about-bank screen with a toolbar whose up arrow goes back, and hides a service entry
 * behind one text view: holding it for the set delay opens CheckServiceCodeDialog, whose callback
 * starts DevActivity. Phone calls check the call permission first. Without it, the number waits in
 * pendingPhoneNumber until the permission result reports a grant. setupViews runs from
 * onActivityCreated, once the view exists.
 */
package by.welvanix.about.bank

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import by.welvanix.authentication.BaseEnterBankFragment
import by.st.priormobile.R
import by.st.priormobile.activities.DevActivity
import by.st.priormobile.dialogs.service.CheckServiceCodeDialog
import app.auth.LifecycleCallbacks
import app.auth.PermissionUtils
import java.util.TimerTask
import androidx.appcompat.widget.Toolbar

internal class NewAboutBankFragment : BaseEnterBankFragment() {

    /**
     * Looked up through requireView on every access, so these throw if used while the fragment has
     * no view.
     */
    private val changerTextView: View get() = requireView().findViewById<View>(R.id.changerTextView)!!
    private val toolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!

    private val handler: Handler = Handler()
    private var pendingPhoneNumber: String? = null
    private var isBackEnabled = false

    /**
     * A TimerTask is a Runnable, so the handler posts this one instance; reusing the same instance
     * lets removeCallbacks cancel the pending run.
     */
    private val serviceCodeTask = object : TimerTask() {
        override fun run() {
            CheckServiceCodeDialog(hostActivity, CheckServiceCallback(this@NewAboutBankFragment)).showDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_about_bank, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    /**
     * Only request code 4 is handled. A grant in the first result re-dials the stored number,
     * while a denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            4 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingPhoneNumber?.apply(::callNumber)
                }
            }
        }
    }

    private fun setupViews() {
        setupToolbar()
        // a long press on this text opens the service code dialog
        changerTextView
            .setOnTouchListener { view, event ->
                when (event.action) {
                    // A release or cancel before 3140 ms removes the posted task, so only an
                    // unbroken hold opens the dialog.
                    MotionEvent.ACTION_DOWN -> handler.postDelayed(serviceCodeTask, CHECK_SERVICE_STUFF_DELAY_MILLIS)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        view.performClick()
                        handler.removeCallbacks(serviceCodeTask)
                    }
                }
                // Returning true consumes all events, which is why performClick is called by hand.
                true
            }
    }

    private fun setupToolbar() {
        hostActivity.setSupportActionBar(toolbar)
        hostActivity.supportActionBar?.setTitle(R.string.about_bank_title)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            hostActivity.onBackPressed()
        }

        isBackEnabled = true
    }

    /**
     * With the permission, ACTION_CALL is started, and a missing handler shows a toast instead of
     * crashing; without it, the number is kept for onRequestPermissionsResult to retry.
     */
    private fun callNumber(number: String) {
        if (PermissionUtils.hasCallPermission(context)) {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse(number)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toast.makeText(context, R.string.about_bank_call_error, Toast.LENGTH_SHORT).show()
            }
        }else{
            pendingPhoneNumber = number
            PermissionUtils.requestCallPermission(context)
        }
    }

    private class CheckServiceCallback(private val fragmentReference: NewAboutBankFragment) : LifecycleCallbacks {
        override fun onStart() {
        }

        override fun onStop() {
            fragmentReference.startActivity(DevActivity.createIntent(fragmentReference.hostActivity))
        }
    }

    companion object {
        private const val CHECK_SERVICE_STUFF_DELAY_MILLIS : Long = 3140
    }

}
