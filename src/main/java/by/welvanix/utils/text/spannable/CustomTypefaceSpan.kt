/*
 * Sets a fixed typeface on the paint for both drawing and measuring, so measured widths match what
 * is drawn. Styles the old typeface had but the new one lacks are faked.
 */
package by.welvanix.utils.text.spannable

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

	override fun updateDrawState(ds: TextPaint) {
		applyTypeface(ds, newType)
	}

	override fun updateMeasureState(paint: TextPaint) {
		applyTypeface(paint, newType)
	}

	private fun applyTypeface(paint: Paint, tf: Typeface) {
		val old = paint.typeface
		val oldStyle = old?.style ?: 0
		// For example, an old BOLD_ITALIC (3) and a new ITALIC (2) give 3 and not 2 = 1, so only
		// bold is faked.
		val fake = oldStyle and tf.style.inv()
		if (fake and Typeface.BOLD != 0) {
			paint.isFakeBoldText = true
		}
		if (fake and Typeface.ITALIC != 0) {
			paint.textSkewX = -0.25f
		}
		paint.typeface = tf
	}
}
