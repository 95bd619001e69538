/*
 * Supplies a view-model factory on demand; each invoke builds a new AssistedViewModelFactory from
 * the data fragment's factory, the base fragment and its argumentsOrEmpty value.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import app.auth.AssistedViewModelFactory
import app.auth.BaseVmFragment

internal class FactoryProducer(
    val baseFragment: BaseVmFragment<*>,
    val fragment: SNSApplicantDataDocumentFragment,
) : () -> AssistedViewModelFactory<SNSApplicantDataDocumentViewModel> {
    override fun invoke(): AssistedViewModelFactory<SNSApplicantDataDocumentViewModel> {
        return AssistedViewModelFactory(
            this.fragment.factory,
            this.baseFragment,
            this.baseFragment.argumentsOrEmpty
        )
    }
}
