package app.auth

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: a fragment shown as a dialog sliding up from the bottom.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
