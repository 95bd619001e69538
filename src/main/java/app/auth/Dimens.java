package app.auth;

import by.st.priormobile.R;

/**
 * Dimension resource ids used by the popup menu helper, taken from R.
 */
public final class Dimens {
    public static final int abc_cascading_menus_min_smallest_width = R.dimen.abc_cascading_menus_min_smallest_width;

    private Dimens() {
    }
}
