/*
 * Base fragment for screens backed by a BaseViewModel. It inflates the subclass's layoutId, binds
 * ButterKnife views, fills optional progress and powered-by labels with SDK-resolved text, and
 * passes exception events from the view model to the host activity. Binding and the dialog last
 * only as long as the view: onCreateView binds, and onDestroyView unbinds and dismisses the
 * dialog.
 */
package app.auth

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import by.st.priormobile.R
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.Error
import javax.inject.Inject

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract val layoutId: Int
    abstract val viewModel: VM

    private var unbinder: Unbinder? = null

    // Prefers the SDK's custom text for the resource name over the bundled one
    fun resourceText(id: Int): CharSequence {
        val name = resources.getResourceEntryName(id)
        return SNSMobileSDK.session.resolve(name) ?: super.getText(id)
    }

    fun textString(id: Int): String = resourceText(id).toString()

    fun getLocalizedString(id: Int): String = textString(id)

    fun getLocalizedText(id: Int): CharSequence = resourceText(id)

    /** The dialog the screen shows, dismissed with its view. */
    var dialog: Dialog? = null

    /**
     * Dismissing and then dropping the reference keeps the dialog from outliving the view, and
     * calling this with no dialog does nothing.
     */
    fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun error(error: Error) {
        viewModel.onError(error)
    }

    /**
     * Returns Bundle.EMPTY when the fragment has no arguments, so callers never receive null.
     */
    val argumentsOrEmpty: Bundle
        get() = arguments ?: Bundle.EMPTY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        unbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding clears the ButterKnife references to the destroyed view before the dialog is
        // dismissed.
        unbinder?.unbind()
        unbinder = null
        hideDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both labels are optional, and layouts without these ids skip the assignment because
        // findViewById returns null.
        val progressText: TextView? = view.findViewById(R.id.progress_text)
        progressText?.text = resourceText(R.string.sns_general_progress_text)

        val poweredBy: TextView? = view.findViewById(R.id.tv_powered)
        poweredBy?.text = resourceText(R.string.sns_general_poweredBy)
        // Takes the content with getContentIfNotHandled and, when it is non-null, passes it to the
        // activity only if the activity implements ExceptionListener; otherwise the content is
        // dropped.
        viewModel.exceptionEvents().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { exception ->
                (activity as? ExceptionListener)?.onException(exception as Exception)
            }
        }
    }

}
