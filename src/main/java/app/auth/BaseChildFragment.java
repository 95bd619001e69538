package app.auth;

/**
 * Base of the pages shown inside another screen (tab pages); they reach the host activity
 * through {@link #getBaseActivity()} like any screen.
 */
public abstract class BaseChildFragment extends BaseFragment {
}
