/*
 * Provides an on-screen numeric keypad with ten digit keys and a remove key. Each press goes
 * through KeyClickListener, which first edits text through the attached InputConnection, if one is
 * set. It then reports the digit or backspace to the DigitalKeyboardInterface, if one is set;
 * either may be absent, and neither depends on the other. Button views are looked up through a
 * lazily built id-to-view cache. Both fields are read at click time, so they can be set or
 * replaced at any point after construction.
 */
package by.welvanix.ui.view.keyboard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import app.auth.ViewIds
import by.st.priormobile.R
import java.util.HashMap

class DigitalKeyboardView(context: Context, attrs: AttributeSet) : TableLayout(context, attrs) {

    private var inputConnection: InputConnection? = null
    private var digitalKeyboardInterface: DigitalKeyboardInterface? = null
    /**
     * Created on first use by findCachedView. It is public and nullable, so it can be cleared, and
     * the next lookup then starts a new map.
     */
    var viewCache: HashMap<Int, View?>? = null

    init {
        initKeyboard(context)
    }

    fun initKeyboard(context: Context) {
        // Inflation must come before the lookups. Each button gets its own KeyClickListener
        // instance, and each instance builds its own copy of the digit map.
        LayoutInflater.from(context).inflate(R.layout.view_digital_keyboard, this, true)

        (findCachedView(ViewIds.keyboardButtonOne) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonTwo) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonThree) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonFour) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonFive) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonSix) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonSeven) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonEight) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonNine) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonZero) as TextView).setOnClickListener(KeyClickListener())
        (findCachedView(ViewIds.keyboardButtonRemove) as ImageView).setOnClickListener(KeyClickListener())
    }

    fun setDigitalKeyboardInterface(digitalKeyboardInterface: DigitalKeyboardInterface) {
        this.digitalKeyboardInterface = digitalKeyboardInterface
    }

    fun setInputConnection(inputConnection: InputConnection) {
        this.inputConnection = inputConnection
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cache: HashMap<Int, View?> = viewCache!!
        var view: View? = cache[id]

        // A null from findViewById is stored too, but because null counts as a miss, that id is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }

        return view
    }

    interface DigitalKeyboardInterface {
        fun onDigitEntered(symbol: Char)
        fun onBackspace()
    }

    inner class KeyClickListener : OnClickListener {
        /**
         * Keyed by R.id values, so a click is mapped through view.id. The remove key has no entry
         * and is handled by its own branch.
         */
        val buttonValues: SparseArray<String?> = SparseArray()

        init {
            buttonValues.put(R.id.keyboardButtonOne, "1")
            buttonValues.put(R.id.keyboardButtonTwo, "2")
            buttonValues.put(R.id.keyboardButtonThree, "3")
            buttonValues.put(R.id.keyboardButtonFour, "4")
            buttonValues.put(R.id.keyboardButtonFive, "5")
            buttonValues.put(R.id.keyboardButtonSix, "6")
            buttonValues.put(R.id.keyboardButtonSeven, "7")
            buttonValues.put(R.id.keyboardButtonEight, "8")
            buttonValues.put(R.id.keyboardButtonNine, "9")
            buttonValues.put(R.id.keyboardButtonZero, "0")
        }

        override fun onClick(view: View) {
            // Read when the click happens, so a connection set after the listeners were created is
            // still used.
            var connection: InputConnection? = this@DigitalKeyboardView.inputConnection

            if (connection != null) {
                if (view.id == R.id.keyboardButtonRemove) {
                    // Remove the selection if any, otherwise the character before the cursor
                    if (TextUtils.isEmpty(connection!!.getSelectedText(0))) {
                        connection!!.deleteSurroundingText(1, 0)
                    } else {
                        // Committing an empty string replaces the selected text. New cursor
                        // position 1 leaves the cursor where the selection started.
                        connection!!.commitText("", 1)
                    }
                } else {
                    // New cursor position 1 puts the cursor after the inserted digit, so presses
                    // append in order, e.g. 1 then 2 gives "12".
                    connection!!.commitText(buttonValues[view.id], 1)
                }
            }

            // The interface is told after the text is edited, and it is told even when no
            // connection is attached.
            var iface: DigitalKeyboardInterface? = this@DigitalKeyboardView.digitalKeyboardInterface

            if (iface != null) {
                if (view.id == R.id.keyboardButtonRemove) {
                    iface!!.onBackspace()
                } else {
                    // Takes the first char of the mapped string, e.g. "7" gives '7'.
                    iface!!.onDigitEntered(buttonValues[view.id]!![0])
                }
            }
        }
    }
}
