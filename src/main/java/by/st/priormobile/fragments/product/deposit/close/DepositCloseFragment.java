/*
 * Shows the result of closing a deposit. It uses the same argument keys and the same views as the
 * add-money result screen, but inflates fragment_deposit_close_result. newInstance stores the
 * error flag and both texts in the arguments, and onActivityCreated reads them after the views are
 * bound. The success text or the error message is then shown, with a matching indicator icon.
 * Closing the screen goes through MainAuthZoneActivity.startClearTask.
 */
package by.st.priormobile.fragments.product.deposit.close;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;

import app.auth.BaseFragment;

public class DepositCloseFragment extends BaseFragment {

    @BindView(R.id.fdcr_error_text)
    public TextView errorText;

    @BindView(R.id.fdcr_deposit_close_text)
    public TextView transferDoneText;

    @BindView(R.id.fdcr_indicator)
    public ImageView transferIndicator;

    /**
     * Both texts are always written. isError decides which one onActivityCreated shows, so the
     * unused one may be null.
     */
    public static DepositCloseFragment newInstance(boolean isError, String errorText,
                                                   String depositCloseText) {
        DepositCloseFragment resultFragment = new DepositCloseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_error", isError);
        bundle.putString("error_text", errorText);
        bundle.putString("deposit_close_text", depositCloseText);
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_close_result, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showResultTitle();

        // This requires arguments from newInstance. If the flag is missing, getBoolean returns
        // false and the success branch runs.
        boolean isError = getArguments().getBoolean("is_error");

        if (isError) {
            // The error branch sets the visibility of both text views, and the success branch
            // hides only the error text.
            transferDoneText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);

            errorText.setText(getArguments().getString("error_text"));
            transferIndicator.setImageResource(R.drawable.ic_result_error);
        }
        else {
            transferDoneText.setText(getArguments().getString("deposit_close_text"));
            errorText.setVisibility(View.GONE);
            transferIndicator.setImageResource(R.drawable.ic_result_ok);
        }
    }

    /**
     * Sets the toolbar title to the same string resource the add-money result screen uses.
     */
    public final void showResultTitle() {
        getBaseActivity().setToolbarTitle(R.string.transfer_result_title, true);
    }

    @OnClick(R.id.fdcr_close_button)
    public void onClickCloseScreen() {
        MainAuthZoneActivity.startClearTask(getActivity());
    }
}
