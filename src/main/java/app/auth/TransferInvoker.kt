package app.auth

import by.st.priormobile.beans.MBProduct

/**
 * Runs the start step of a transfer with the chosen source product; nothing happens while no
 * product is chosen.
 */
object TransferInvoker {

    @JvmStatic
    fun <R> send(
        sourceProduct: MBProduct?,
        requisites: R,
        activity: BaseActivity2,
        start: (MBProduct, R, BaseActivity2) -> Unit?
    ): Unit? = sourceProduct?.let { start(it, requisites, activity) }
}
