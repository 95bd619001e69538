package app.auth

/**
 * Base of the product screens that may outlive their host: the host is looked up only while attached.
 */
open class BasePriorFragment : BaseFragment() {

    /** The host screen, or null when the fragment is not attached to a [BaseActivity2]. */
    fun findBaseActivity(): BaseActivity2? = activity as? BaseActivity2
}
