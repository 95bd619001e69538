/*
 * Forwards each Bundle received to the optional listener. The result code is ignored, and with no
 * listener set the result is dropped.
 */
package com.ixrevan.sns.liveness3d

import android.os.Bundle
import android.os.ResultReceiver

class Liveness3DResultReceiver protected constructor() : ResultReceiver(null) {

    var listener: ResultListener? = null

    interface ResultListener {
        fun onResult(data: Bundle)
    }

    override fun onReceiveResult(resultCode: Int, data: Bundle) {
        super.onReceiveResult(resultCode, data)

        listener?.onResult(data)
    }
}
