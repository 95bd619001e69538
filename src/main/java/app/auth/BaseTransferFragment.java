package app.auth;

/**
 * Base of the transfer screens that start a transfer from the fields they bind.
 */
public abstract class BaseTransferFragment extends BaseFragment {
}
