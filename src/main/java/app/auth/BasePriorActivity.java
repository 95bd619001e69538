package app.auth;

/**
 * Base of the product screens with a toolbar: back arrow on request, title and title clearing. Their
 * screens are fragments, so lists and fields in them reach the fragment manager as a {@link FragmentHost}.
 */
public abstract class BasePriorActivity extends FragmentHost {

    /**
     * @return true when the toolbar shows the back arrow
     */
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isHomeEnabled() {
        return isBackEnabled();
    }

    public void setTitle(CharSequence title, boolean backEnabled) {
        setToolbarTitle(title, backEnabled);
    }

    /**
     * Empties the toolbar title.
     */
    public void clearTitle() {
        setToolbarTitle("", isBackEnabled());
    }

    /**
     * Empties the toolbar: no title and no action icons.
     */
    public void clearToolbar() {
        clearTitle();
        clearToolbarAction();
    }
}
