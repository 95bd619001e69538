/*
 * Base fragment that declares HierarchyViewException for a host activity of the wrong type.
 */
package by.welvanix.ui

import androidx.fragment.app.Fragment

open class BaseApiFragment : Fragment() {

    class HierarchyViewException(message: String?) : RuntimeException(message)
}
