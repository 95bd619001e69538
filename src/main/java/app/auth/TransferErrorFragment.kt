/*
 * Shows the fragment_transfer_request_receive_error layout in the activity's content frame. The
 * finish button and the back key both call MainAuthZoneActivity.startClearTask, and the repeat
 * button pops the back stack. show adds the fragment through FragmentNavigator with its canonical
 * class name as the tag.
 */
package app.auth

import androidx.fragment.app.FragmentManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity

class TransferErrorFragment : BaseFragment2() {
    companion object {
        private val TAG: String = TransferErrorFragment::class.java.canonicalName

        fun show(fragmentManager: FragmentManager) {
            val instance = TransferErrorFragment()
            FragmentNavigator.showFragment(fragmentManager, R.id.amaz_content_frame, instance, TAG)
        }
    }

    private fun setupButtons() {
        // Both buttons are looked up through the host activity's view hierarchy rather than the
        // fragment's view, so they must be reachable from the activity when onViewCreated runs.
        val repeatButton = getHostActivity().findViewById<Button>(R.id.repeatButton)

        getHostActivity().findViewById<Button>(R.id.finishButton).setOnClickListener {
            MainAuthZoneActivity.startClearTask(getHostActivity())
        }
        repeatButton.setOnClickListener {
            // fragmentManager is nullable, so while the fragment is detached the click does
            // nothing.
            fragmentManager?.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_request_receive_error, container, false)
    }

    /**
     * Takes the same exit as the finish button and then returns true.
     */
    override fun onBackPressed(): Boolean {
        MainAuthZoneActivity.startClearTask(getHostActivity())
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
