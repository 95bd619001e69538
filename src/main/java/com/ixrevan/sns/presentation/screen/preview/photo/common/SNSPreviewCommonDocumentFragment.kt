/*
 * Pairs the photo preview screen with PreviewCommonDocumentViewModel. newInstance stores the
 * Document in the arguments under ARGS_DOCUMENT. onAttach injects the factory from the hosting
 * activity's component. The lazily created viewModel then builds an AssistedViewModelFactory from
 * that factory, this fragment and argumentsOrEmpty.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.common

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.auth.AssistedViewModelFactory
import app.auth.PreviewCommonDocumentViewModel

import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.preview.photo.SNSPreviewPhotoDocumentFragment

import javax.inject.Inject

internal class SNSPreviewCommonDocumentFragment : SNSPreviewPhotoDocumentFragment<PreviewCommonDocumentViewModel>() {

    companion object {
        fun newInstance(document: Document): Fragment {
            return SNSPreviewCommonDocumentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARGS_DOCUMENT", document)
                }
            }
        }
    }

    @Inject
    lateinit var factory: PreviewCommonDocumentViewModel.Factory

    override fun onAttach(context: Context) {
        // The hosting activity must be an SNSAppActivity, or this cast fails; injecting here sets
        // factory before viewModel is first read.
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectPreviewCommon(this)
    }

    override val viewModel: PreviewCommonDocumentViewModel by viewModels {
        AssistedViewModelFactory(factory, this, argumentsOrEmpty)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
