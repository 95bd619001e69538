/*
 * Calls the wrapped producer's d(), casts the result to re and returns its G().
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import app.auth.ol2
import app.auth.qe
import app.auth.re

internal class ViewModelStoreProducer(
    val ownerProducer: ol2<*>,
) : ol2<qe> {

    override fun d(): qe {
        // A ClassCastException is thrown when d() yields anything that is not re.
        return (this.ownerProducer.d() as re).G()
    }
}
