/*
 * Shows the result of adding money to a deposit. It shows either a success text with an OK icon,
 * or an error message with an error icon. newInstance stores the outcome flag and both texts as
 * fragment arguments. onCreateView inflates the result layout, and onActivityCreated reads the
 * arguments back, sets the toolbar title and fills the bound views. The close button leaves the
 * screen through MainAuthZoneActivity.startClearTask.
 */
package by.st.priormobile.fragments.product.deposit.add_money;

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

public class DepositAddMoneyResultFragment extends BaseFragment {

    @BindView(R.id.fdcr_error_text)
    public TextView errorText;

    @BindView(R.id.fdcr_deposit_close_text)
    public TextView transferDoneText;

    @BindView(R.id.fdcr_indicator)
    public ImageView transferIndicator;

    /**
     * Both texts are stored whatever isError is, and onActivityCreated reads only the one that
     * matches the flag. The keys here must stay identical to the ones read there.
     */
    public static DepositAddMoneyResultFragment newInstance(boolean isError, String errorText,
                                                            String depositCloseText) {
        DepositAddMoneyResultFragment resultFragment = new DepositAddMoneyResultFragment();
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
        return inflater.inflate(R.layout.fragment_deposit_add_money_result, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showResultTitle();

        // This needs the arguments that newInstance sets, because getArguments() is dereferenced
        // directly. A false or absent flag selects the success branch.
        boolean isError = getArguments().getBoolean("is_error");

        if (isError) {
            // The success text is hidden explicitly and the error text is made visible explicitly,
            // so the result does not depend on their default visibility in the layout.
            transferDoneText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);

            errorText.setText(getArguments().getString("error_text"));
            transferIndicator.setImageResource(R.drawable.ic_result_error);
        }
        else {
            // The success branch sets only the text of transferDoneText and leaves its visibility
            // as it is in the layout.
            transferDoneText.setText(getArguments().getString("deposit_close_text"));
            errorText.setVisibility(View.GONE);
            transferIndicator.setImageResource(R.drawable.ic_result_ok);
        }
    }

    /**
     * Called at the start of onActivityCreated, so the title is replaced before any result content
     * is shown.
     */
    public final void showResultTitle() {
        getBaseActivity().setToolbarTitle(R.string.transfer_result_title, true);
    }

    @OnClick(R.id.fdcr_close_button)
    public void onClickCloseScreen() {
        MainAuthZoneActivity.startClearTask(getActivity());
    }
}
