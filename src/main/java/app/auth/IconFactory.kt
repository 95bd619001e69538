/*
 * A FrameLayout that inflates the toolbar action layout into itself, shows the given icon, and
 * forwards clicks to an optional listener. The tint is a color resource id. It is resolved through
 * ContextCompat and applied with SRC_IN, so the icon takes that color and keeps its alpha. The
 * companion factories all build the view with android.R.color.black as the tint.
 */
package app.auth

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import by.st.priormobile.R

/**
 * View of an action in the toolbar
 */

@SuppressLint("ViewConstructor")
internal class IconFactory(context: Context,
                           private val iconRes: Int,
                           private val tintColor: Int?,
                           private val clickListener: View.OnClickListener?)
    : FrameLayout(context) {

    init {
        // Inflation runs at construction, so the view is complete as soon as it is created.
        inflateView(context)
    }

    /**
     *  view inflating
     */
    private fun inflateView(context: Context) {
        // With attachToRoot true, inflate returns the root, which is this FrameLayout. The click
        // handler is therefore set on IconFactory itself.
        val view = LayoutInflater
                .from(context)
                .inflate(R.layout.view_toolbar_action, this, true)
                .apply {
                    setOnClickListener {
                        // The listener receives the IconFactory view, not an inner child. A null
                        // listener makes the click a no-op.
                        clickListener?.onClick(this@IconFactory)
                    }
                }
        view.findViewById<ImageView>(R.id.iconView)
                .apply {
                    setImageResource(iconRes)
                    // With a null tint, no color filter is set and the icon keeps its drawn
                    // colors.
                    tintColor?.let {
                        setColorFilter(
                                ContextCompat.getColor(context, it),
                                PorterDuff.Mode.SRC_IN)
                    }
                }
    }

    companion object {

        /**
         * Creates an action view with a black tint
         */
        @JvmStatic
        fun create(context: Context, iconRes: Int, clickListener: View.OnClickListener?): IconFactory {
            // The black color is passed as a resource id, which inflateView resolves into an
            // actual color.
            return IconFactory(
                    context,
                    iconRes,
                    android.R.color.black,
                    clickListener)
        }

        /** Same as [create], for an action of the toolbar. */
        @JvmStatic
        fun createToolbarIcon(context: Context, iconRes: Int, clickListener: View.OnClickListener?): IconFactory =
                create(context, iconRes, clickListener)

        /** Same as [create]. */
        @JvmStatic
        fun createIcon(context: Context, iconRes: Int, clickListener: View.OnClickListener?): IconFactory =
                create(context, iconRes, clickListener)

    }
}
