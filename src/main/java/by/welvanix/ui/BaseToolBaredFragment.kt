package by.welvanix.ui

abstract class BaseToolBaredFragment : BaseApiFragment() {
    /**
     * Fails fast with HierarchyViewException unless U() is a BaseToolBaredActivity, rather than a
     * bare cast error.
     */
    open val hostActivity: BaseToolBaredActivity get() {
        if (U() !is BaseToolBaredActivity) {
            throw HierarchyViewException(U().toString() + " is not " + BaseToolBaredActivity::getLocalClassName)
        }
        return U() as BaseToolBaredActivity
    }

    fun setToolbarMode(mode: Int) {
        hostActivity.setToolbarMode(mode)
    }
}
