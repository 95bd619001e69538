package app.auth

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation controller of the graph a fragment is shown in.
 */
object NavigationHelper {
    fun of(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
