package app.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;

/**
 * Ends the check whether the client may open a deposit online: hides the progress, then opens the choice
 * of deposit types (which loads the types itself), with the card the deposit is opened from, if any; a
 * refusal or an error is shown instead.
 */
public class OpenDepositCallback implements ResultCallback<Boolean> {

    /** The screen that chooses the deposit type; its arguments take the card's id under {@link #ARG_CARD_ID}. */
    public static final String DEPOSIT_TYPES_SCREEN = "by.st.priormobile.fragments.product.deposit.open.DepositOnlineTypeFragment";
    public static final String ARG_CARD_ID = "bCardId";

    private final AcodeDialogHost host;
    private final String cardId;

    /**
     * @param cardId the external id of the card the deposit is opened from, or null
     */
    public OpenDepositCallback(AcodeDialogHost host, String cardId) {
        this.host = host;
        this.cardId = cardId;
    }

    @Override
    public void onSuccess(Boolean allowed) {
        host.getLoadingIndicator().setLoading(false);
        if (allowed == null || !allowed) {
            if (host instanceof android.content.Context) {
                new ErrorDialog((android.content.Context) host, host.getString(R.string.deposit_online_open_unavailable)).show();
            }
            return;
        }
        FragmentManager manager = host.getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory()
                .instantiate(OpenDepositCallback.class.getClassLoader(), DEPOSIT_TYPES_SCREEN);
        Bundle args = new Bundle();
        args.putString(ARG_CARD_ID, cardId != null ? cardId : "");
        fragment.setArguments(args);
        FragmentNavigator.show(manager, R.id.amaz_content_frame, fragment, DEPOSIT_TYPES_SCREEN);
    }

    @Override
    public void onError(MBNetworkException exception) {
        host.getLoadingIndicator().setLoading(false);
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).showError(exception);
        }
    }
}
