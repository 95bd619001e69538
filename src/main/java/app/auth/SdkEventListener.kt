/*
 * Callbacks for SDK lifecycle: ready, close, capture state changes, loaded documents and errors.
 */
package app.auth

import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.Error

interface SdkEventListener {

    fun onReady()

    fun onClose()

    fun onStateChanged(data: CaptureResult)

    fun onDocumentLoaded(data: Document)

    fun onError(error: Error)
}
