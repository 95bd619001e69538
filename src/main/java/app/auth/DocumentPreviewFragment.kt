/*
 * Forwards the outcome of a document preview from its view model to the hosting activity. The
 * observers registered in onViewCreated read each event's consume value. When that value is
 * non-null, they call the matching accepted, rejected or submit method. Each of those methods
 * casts getActivity() to DocumentPreviewListener and does nothing when the cast fails. The
 * observers are bound to viewLifecycleOwner, so they stop together with the view. onDestroyView
 * also hides any dialog that is still showing.
 */
package app.auth

import android.os.Bundle
import android.view.View

import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.presentation.screen.preview.SNSBaseDocumentPreviewViewModel

abstract class DocumentPreviewFragment<VM : SNSBaseDocumentPreviewViewModel> : BaseVmFragment<VM>() {

  /**
   * Each call returns null when the host getActivity() does not implement DocumentPreviewListener, and
   * nothing is notified.
   */
  fun submitDocument(document: Document): Unit? =
    (getActivity() as? DocumentPreviewListener)?.onDocumentSubmitted(document)

  fun onPreviewAccepted(): Unit? =
    (getActivity() as? DocumentPreviewListener)?.onAccepted()

  fun onPreviewRejected(): Unit? =
    (getActivity() as? DocumentPreviewListener)?.onRejected()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.acceptedEvents().observe(viewLifecycleOwner) { data ->
      data?.consume?.let {
        onPreviewAccepted()
      }
    }

    viewModel.rejectedEvents().observe(viewLifecycleOwner) { data ->
      data?.consume?.let {
        onPreviewRejected()
      }
    }

    viewModel.submittedEvents().observe(viewLifecycleOwner) { data ->
      data?.consume?.let {
        submitDocument(it)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

    hideDialog()
  }
}
