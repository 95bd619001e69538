/*
 * Shows the final result of opening a deposit online. The factory methods put flags and strings
 * into the arguments, and onActivityCreated reads them to show either an error message with the
 * error icon or a success text with one of two success icons. The close button and the back key
 * both leave the same way, through MainAuthZoneActivity.startClearTask.
 */
package by.st.priormobile.fragments.product.deposit.open;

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

public class DepositCreateDoneFragment extends BaseFragment {

    @BindView(R.id.ftr_error_text)
    public TextView errorText;
    @BindView(R.id.ftr_transfer_text)
    public TextView depositCreateText;
    @BindView(R.id.ftr_transfer_indicator)
    public ImageView depositIndicator;

    /**
     * Passes bIsSimpleResult as false, so a success screen built here uses ic_result_ok; callers
     * that want the ic_results_ok_check icon use newInstanceDetailed with true.
     */
    public static DepositCreateDoneFragment newInstance(boolean isError, String errorText, String contractNum, boolean delay) {
        return newInstanceDetailed(isError, errorText, contractNum, delay, false);
    }

    /**
     * Every value goes into the arguments, so it is available again when the fragment is
     * recreated. errorText is read only when isError is true, and contractNum only on success when
     * delay is false.
     */
    public static DepositCreateDoneFragment newInstanceDetailed(boolean isError, String errorText, String contractNum, boolean delay, boolean bIsSimpleResult) {
        Bundle args = new Bundle();
        args.putBoolean("is_error", isError);
        args.putString("error_text", errorText);
        args.putString("contract_num", contractNum);
        args.putBoolean("is_delay", delay);
        args.putBoolean("bIsSimpleResult", bIsSimpleResult);
        DepositCreateDoneFragment fragment = new DepositCreateDoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void showTitle() {
        getBaseActivity().setTitle(R.string.deposit_online_create_done_title, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_create_result, container, false);
    }

    // Fills the result screen from the arguments once the views are bound.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTitle();
        // The error branch hides the success text, so only the message and the error icon stay
        // visible.
        if (getArguments().getBoolean("is_error")) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getArguments().getString("error_text"));
            depositIndicator.setImageResource(R.drawable.ic_result_error);
            depositCreateText.setVisibility(View.GONE);
        } else {
            errorText.setVisibility(View.GONE);
            // bIsSimpleResult only chooses which success icon is drawn; it is false unless
            // newInstanceDetailed set it.
            depositIndicator.setImageResource(getArguments().getBoolean("bIsSimpleResult") ? R.drawable.ic_results_ok_check : R.drawable.ic_result_ok);
            depositCreateText.setVisibility(View.VISIBLE);
            boolean isDelay = getArguments().getBoolean("is_delay");
            // When is_delay is true, the contract number is ignored and a fixed delay message is
            // shown; otherwise the number is the argument to the success format string.
            depositCreateText.setText(!isDelay ? String.format(getString(R.string.deposit_online_create_success_message_format), getArguments().getString("contract_num"))
                    : getString(R.string.deposit_online_create_success_message_is_delay));
        }
    }

    @OnClick(R.id.ftr_close_button)
    public void onClickCloseScreen() {
        onBackPressed();
    }

    /**
     * Returns true, so the back key is consumed here. Instead of returning to the confirmation
     * screen, it calls MainAuthZoneActivity.startClearTask.
     */
    @Override
    public boolean onBackPressed() {
        MainAuthZoneActivity.startClearTask(getActivity());
        return true;
    }
}
