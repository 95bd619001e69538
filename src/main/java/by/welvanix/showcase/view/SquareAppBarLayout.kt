/*
 * Forces the app bar to measure as a square by replacing both incoming measure specs with one
 * EXACTLY spec of the same side length.
 */
package by.welvanix.showcase.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max
import kotlin.math.min

class SquareAppBarLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    private var widthSize: Int = 0
    private var heightSize: Int = 0
    private var squareSize: Int = 0

    /**
     * Uses the smaller side when both are known, so 1080 by 600 gives 600; if one size is 0 the
     * other is used, and if both are 0 the result is 0.
     */
    private fun computeSquareSize() {
        squareSize = if (widthSize != 0 && heightSize != 0) {
            min(widthSize, heightSize)
        } else {
            max(widthSize, heightSize)
        }
    }

    private fun readMeasureSpecs(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        readMeasureSpecs(widthMeasureSpec, heightMeasureSpec)
        computeSquareSize()

        val squareMeasureSpec = View.MeasureSpec.makeMeasureSpec(squareSize, View.MeasureSpec.EXACTLY)
        super.onMeasure(squareMeasureSpec, squareMeasureSpec)
    }

}
