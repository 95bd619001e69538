/*
 * Shows a fixed layout with a transparent status bar and closes itself when its close button is
 * tapped; nothing else is loaded or returned.
 */
package by.st.priormobile.activities.empty

import android.os.Bundle
import android.widget.Button
import by.st.priormobile.R
import app.auth.BaseActivity2
import app.auth.ViewIds

/**
 * Пустой экран QR, закрывающийся по кнопке
 */
class EmptyQRActivity : BaseActivity2() {

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_qr);
        val close : Button = findViewById(ViewIds.closeButton)
        // finish() ends the activity without setting a result.
        close.setOnClickListener { finish() }
    }
}
