package app.auth

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment transactions of the screens: putting a fragment into a container, opening one on
 * top of the back stack (so back returns to the previous screen), removing one and clearing the back stack.
 * A null fragment manager (a detached fragment asking for its host's) does nothing.
 */
object FragmentNavigator {

    /**
     * Puts the fragment into the container in place of the current one. The container's first fragment is its
     * root; a fragment put over another one gets a back stack entry, so back (or a pop) returns to the previous.
     */
    @JvmStatic
    @JvmOverloads
    fun replace(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) {
        fragmentManager ?: return
        val transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag)
        if (fragmentManager.findFragmentById(containerId) != null) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows the fragment in the container on top of the back stack; back returns to the previous one.
     */
    @JvmStatic
    @JvmOverloads
    fun replaceFragment(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) {
        fragmentManager ?: return
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /** Same as [replaceFragment]. */
    @JvmStatic
    @JvmOverloads
    fun showFragment(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(fragmentManager, containerId, fragment, tag)

    /** Same as [replaceFragment]. */
    @JvmStatic
    @JvmOverloads
    fun showFragmentWithTag(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(fragmentManager, containerId, fragment, tag)

    /** Same as [replaceFragment]. */
    @JvmStatic
    @JvmOverloads
    fun show(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(fragmentManager, containerId, fragment, tag)

    /** Same as [replaceFragment]. */
    @JvmStatic
    @JvmOverloads
    fun navigate(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(fragmentManager, containerId, fragment, tag)

    /** Same as [replaceFragment]. */
    @JvmStatic
    @JvmOverloads
    fun open(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(fragmentManager, containerId, fragment, tag)

    /** Same as [replaceFragment]. */
    @JvmStatic
    @JvmOverloads
    fun openFragment(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(fragmentManager, containerId, fragment, tag)

    /**
     * Adds the fragment over the current one in the container, on top of the back stack.
     */
    @JvmStatic
    @JvmOverloads
    fun add(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) {
        fragmentManager ?: return
        fragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /** Same as [add]. */
    @JvmStatic
    @JvmOverloads
    fun addFragment(fragmentManager: FragmentManager?, containerId: Int, fragment: Fragment, tag: String? = null) =
        add(fragmentManager, containerId, fragment, tag)

    @JvmStatic
    fun remove(fragmentManager: FragmentManager?, fragment: Fragment) {
        fragmentManager ?: return
        fragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Pops every back stack entry.
     *
     * @throws IllegalStateException when the manager's state is already saved
     */
    @JvmStatic
    fun clearBackStack(fragmentManager: FragmentManager?) {
        fragmentManager ?: return
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(
                fragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Time a fragment transition takes; work that should start after it is posted with this delay.
     */
    @JvmStatic
    fun getTransitionDelay(context: Context?): Long =
        context?.resources?.getInteger(android.R.integer.config_mediumAnimTime)?.toLong() ?: 0L

    /** Same as [getTransitionDelay]. */
    @JvmStatic
    fun getDelay(context: Context?): Long = getTransitionDelay(context)

    /** Same as [getTransitionDelay]. */
    @JvmStatic
    fun getRefreshDelay(context: Context?): Long = getTransitionDelay(context)
}
