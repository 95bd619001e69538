package by.welvanix.ui

abstract class BaseToolBaredFragment : BaseApiFragment() {
    /**
     * Fails fast with HierarchyViewException unless getActivity() is a BaseToolBaredActivity, rather than a
     * bare cast error.
     */
    open val hostActivity: BaseToolBaredActivity get() {
        if (getActivity() !is BaseToolBaredActivity) {
            throw HierarchyViewException(getActivity().toString() + " is not " + BaseToolBaredActivity::class.java.simpleName)
        }
        return getActivity() as BaseToolBaredActivity
    }

    fun setToolbarMode(mode: Int) {
        hostActivity.setToolbarMode(mode)
    }
}
