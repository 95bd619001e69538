package com.ixrevan.sns.presentation.screen.preview.applicantdata

import app.auth.AssistedViewModelFactory
import app.auth.BaseVmFragment
import app.auth.ol2

internal class FactoryProducer(
    val baseFragment: BaseVmFragment,
    val fragment: SNSApplicantDataDocumentFragment,
) : ol2<AssistedViewModelFactory<SNSApplicantDataDocumentViewModel>> {
    /**
     * Builds a fresh factory on every call. The arguments are read from baseFragment at that
     * moment, not when this producer is built.
     */
    override fun d(): AssistedViewModelFactory<SNSApplicantDataDocumentViewModel> {
        return AssistedViewModelFactory(
            this.fragment.viewModelFactory,
            this.baseFragment,
            this.baseFragment.getArgumentsOrEmpty()
        )
    }
}
