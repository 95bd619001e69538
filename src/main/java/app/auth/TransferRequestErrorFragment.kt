/*
 * Shows a transfer request error screen with finish and repeat buttons that both act on the back
 * stack. The layout is inflated in onCreateView and the buttons are wired in onActivityCreated.
 * show places the fragment in amaz_content_frame under a tag taken from the class's canonical
 * name.
 */
package app.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager

import by.st.priormobile.R
import by.st.priormobile.fragments.transfer.TransferTypeFragment

class TransferRequestErrorFragment : BaseFragment() {

    fun setupButtons() {
        val repeatButton = requireView().findViewById<Button>(R.id.repeatButton)
        requireView().findViewById<Button>(R.id.finishButton).setOnClickListener {
            // Flag 0 pops down to the TransferTypeFragment.TAG entry and keeps it; a null
            // fragmentManager makes the click do nothing.
            fragmentManager?.popBackStack(TransferTypeFragment.TAG, 0)
        }
        repeatButton.setOnClickListener(View.OnClickListener {
            fragmentManager?.popBackStack()
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView throws until onCreateView has returned a view, so the buttons are set up
        // here.
        setupButtons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_request_make_error, container, false)
    }

    companion object {
        val TAG = TransferRequestErrorFragment::class.java.canonicalName

        fun show(fragmentManager: FragmentManager) {
            FragmentNavigator.showFragment(fragmentManager, R.id.amaz_content_frame, TransferRequestErrorFragment(), TAG)
        }
    }

}
