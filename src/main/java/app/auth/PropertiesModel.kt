/*
 * Reads segment count, inactive and active colors and gap size for a segmented progress bar from
 * XML attributes, falling back to 5 segments, light gray, blue and a 1dp gap when attrs is null.
 */
package app.auth

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

data class PropertiesModel(val context: Context, val attrs: AttributeSet?) {
    var segmentCount: Int
    val inactiveColor: Int
    val activeColor: Int
    val gapSize: Int

    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.SegmentedProgressBar, 0, 0)
            // Each attribute absent from attrs takes the same default as the attrs == null branch
            // below.
            segmentCount = typedArray.getInt(3, 5)
            inactiveColor = typedArray.getColor(0, Color.LTGRAY)
            activeColor = typedArray.getColor(1, Color.BLUE)
            gapSize = typedArray.getDimensionPixelSize(2, dpToPx(1))
            // Must come after all reads; the TypedArray cannot be used once recycled.
            typedArray.recycle()
        } else {
            segmentCount = 5
            inactiveColor = Color.LTGRAY
            activeColor = Color.BLUE
            gapSize = dpToPx(1)
        }
    }

    fun dpToPx(dp: Int): Int {
        val density: Float = context.resources.displayMetrics.density
        // Truncates toward zero: 1dp at density 2.75 gives 2px, at density 0.75 gives 0px.
        return (dp * density).toInt()
    }
}
