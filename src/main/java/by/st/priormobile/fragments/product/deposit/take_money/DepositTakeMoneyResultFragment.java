/*
 * Shows the outcome of a deposit withdrawal from values passed as arguments. A true error flag
 * hides the done text and shows the error text with an error icon. Otherwise the done text is
 * filled and a success icon is shown. The close button hands control to
 * MainAuthZoneActivity.startClearTask.
 */
package by.st.priormobile.fragments.product.deposit.take_money;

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

public class DepositTakeMoneyResultFragment extends BaseFragment {

    @BindView(R.id.fdtmr_error_text)
    public TextView errorText;
    @BindView(R.id.fdtmr_deposit_close_text)
    public TextView doneText;
    @BindView(R.id.fdtmr_indicator)
    public ImageView indicator;


    /**
     * Only one of the two strings is used, depending on isError; the other is ignored.
     */
    public static DepositTakeMoneyResultFragment newInstance(boolean isError, String errorText, String text) {
        Bundle args = new Bundle();
        args.putBoolean("is_error", isError);
        args.putString("error_text", errorText);
        args.putString("deposit_close_text", text);
        DepositTakeMoneyResultFragment fragment = new DepositTakeMoneyResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.fdtmr_close_button)
    public void onClickCloseScreen() {
        MainAuthZoneActivity.startClearTask(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_take_money_result, container, false);
    }

    public final void setToolbarTitle() {
        getHostActivity().updateToolbar(R.string.transfer_result_title, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle();

        // The success branch leaves doneText's visibility as the layout defines it and changes
        // only its text.
        if (getArguments().getBoolean("is_error")) {
            doneText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getArguments().getString("error_text"));
            indicator.setImageResource(R.drawable.ic_result_error);
        } else {
            doneText.setText(getArguments().getString("deposit_close_text"));
            errorText.setVisibility(View.GONE);
            indicator.setImageResource(R.drawable.ic_result_ok);
        }
    }
}
