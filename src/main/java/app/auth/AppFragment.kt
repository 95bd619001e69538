package app.auth

/**
 * Base of the product detail screens hosted by a [BaseActivity2].
 */
open class AppFragment : BaseFragment() {

    /** The host screen; throws when the fragment is not attached to a [BaseActivity2]. */
    fun baseActivity(): BaseActivity2 = getBaseActivity()
}
