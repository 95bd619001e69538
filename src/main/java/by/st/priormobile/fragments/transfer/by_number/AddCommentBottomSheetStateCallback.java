package by.st.priormobile.fragments.transfer.by_number;

import java.io.Serializable;

/**
 * Receives the state of the add-comment bottom sheet: the comment typed, whether its check box is
 * on and whether the comment is shown. Serializable, since it travels in the sheet's arguments.
 */
public interface AddCommentBottomSheetStateCallback extends Serializable {

    void onCommentChanged(String comment);

    void onExpandedChanged(boolean expanded);

    void onVisibilityChanged(boolean visible);
}
