package common;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets (the messenger choice, the lists of actions).
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
}
