package app.auth

import androidx.fragment.app.FragmentManager

/**
 * Leads back to the start screen of the signed-in zone when a flow has to be abandoned. The zone's
 * host may put its own [navigator] in place; the default one pops every screen opened on top of
 * the start screen.
 */
object StartScreenNavigator {

    interface Navigator {
        fun goToStart(fragmentManager: FragmentManager)
    }

    @JvmStatic
    var navigator: Navigator = object : Navigator {
        override fun goToStart(fragmentManager: FragmentManager) {
            FragmentNavigator.clearBackStack(fragmentManager)
        }
    }
}
