/*
 * Returns the held base fragment from d() on every call, so each caller gets that same instance.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import app.auth.BaseVmFragment
import app.auth.ol2

internal class FragmentProducer(
    val baseFragment: BaseVmFragment<*>,
) : ol2<BaseVmFragment<*>> {
    override fun d(): BaseVmFragment<*> {
        return this.baseFragment
    }
}
