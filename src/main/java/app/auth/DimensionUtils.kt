/*
 * Converts dp to pixels with system density, truncating any fraction.
 */
package app.auth

import android.content.res.Resources

object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
