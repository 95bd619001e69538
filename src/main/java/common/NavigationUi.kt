package common

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

/**
 * Ties a bottom navigation view to a [NavController]: a tab whose item id is a destination of the
 * graph navigates there (popping back to the graph's start so tabs don't pile up), and the checked
 * tab follows the current destination.
 */
object NavigationUi {

    @JvmStatic
    fun setupWithNavController(bottomNavigationView: BottomNavigationView, navController: NavController) {
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(startDestinationId(navController.graph), false)
                .build()
            try {
                navController.navigate(item.itemId, null, options)
                true
            } catch (e: IllegalArgumentException) {
                // The item has no destination in the graph.
                false
            }
        }
        val viewReference = WeakReference(bottomNavigationView)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: android.os.Bundle?
            ) {
                val view = viewReference.get()
                if (view == null) {
                    controller.removeOnDestinationChangedListener(this)
                    return
                }
                val menu = view.menu
                for (index in 0 until menu.size()) {
                    val item = menu.getItem(index)
                    if (isInHierarchy(destination, item.itemId)) {
                        item.isChecked = true
                    }
                }
            }
        })
    }

    private fun startDestinationId(graph: NavGraph): Int {
        var start: NavDestination = graph
        while (start is NavGraph) {
            start = start.findNode(start.startDestination) ?: return start.id
        }
        return start.id
    }

    private fun isInHierarchy(destination: NavDestination, id: Int): Boolean {
        var current: NavDestination? = destination
        while (current != null) {
            if (current.id == id) return true
            current = current.parent
        }
        return false
    }
}
