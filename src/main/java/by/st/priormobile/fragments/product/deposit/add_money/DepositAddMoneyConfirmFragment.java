/*
 * Confirmation step for adding money from a card to a deposit. When the activity is created, it
 * asks TransferStarter whether the transfer already exists. TransferExistCallback turns the answer
 * into an ExistInfo and builds the summary list: card, contract, amount, optional conversion rows
 * and a payment name field. The finish button confirms the transfer with the values packed by
 * newInstance. transferListener then replaces the content frame with an error result screen, or
 * with a done screen after invalidating product caches. Until confirmation, pressing back also
 * cancels the transfer through TransferStarter.
 */
package by.st.priormobile.fragments.product.deposit.add_money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.transfer.TransferDoneFragment;
import by.st.priormobile.items.common.TextItem;
import by.st.priormobile.items.common.TwoLineItem;
import by.st.priormobile.items.payments.name.PaymentNameItem;

import app.auth.AmountFormatter;
import app.auth.BaseFragment;
import app.auth.CardRepository;
import app.auth.CurrencyCashAdapter;
import app.auth.ExistCheckResult;
import app.auth.ExistInfo;
import app.auth.FragmentNavigator;
import app.auth.ProductCacheUtils;
import app.auth.ProductRules;
import app.auth.ResultCallback;
import app.auth.TransferResult;
import app.auth.TransferStarter;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class DepositAddMoneyConfirmFragment extends BaseFragment {
	public static final String className = DepositAddMoneyConfirmFragment.class.getName();

	@BindView(R.id.fdamc_add_money_finish)
	public Button finishAddMoneyBtn;
	@BindView(R.id.fdamc_recycler)
	public RecyclerView recyclerView;
	@BindView(R.id.progressView)
	public View progressView;

	/**
	 * Looked up in buildConfirmList; transferListener reads it again, which can only happen after
	 * a confirm click and therefore after the list was built.
	 */
	public MBankContract contract;
	public PaymentNameItem paymentName;
	/**
	 * Optional conversion details; they must be set through setCurrencyRate before the existence
	 * check returns, or no rate rows are shown.
	 */
	public CurrencyRateBean currencyRate;
	/**
	 * True until the finish click sends the confirmation; while it is true, back cancels the
	 * transfer.
	 */
	public boolean canCancel = true;
	public boolean elDeposit;

	/**
	 * Replaced by TransferExistCallback on both outcomes before the list is built; a fresh
	 * ExistInfo means no existing transfer was reported.
	 */
	public ExistInfo existInfo = new ExistInfo();

	public static DepositAddMoneyConfirmFragment newInstance(String cardId, String contractId, double amount, int transferId,
	                                                         TransType transType, boolean isElDeposit) {
		Bundle b = new Bundle();
		b.putString("card_id", cardId);
		b.putString("contract_id", contractId);
		b.putDouble("amount", amount);
		b.putInt("transfer_id", transferId);
		b.putSerializable("transfer_type", transType);
		// Stored as a boxed Boolean through putSerializable; getBoolean in buildConfirmList reads
		// it back as a primitive.
		b.putSerializable("isElDepositBundleKey", isElDeposit);

		DepositAddMoneyConfirmFragment f = new DepositAddMoneyConfirmFragment();
		f.setArguments(b);
		return f;
	}

	/**
	 * Receives the result of confirmTransfer; both branches hide the activity-level progress shown
	 * by the finish click and replace the content frame with a result screen.
	 */
	public ResultCallback<TransferResult> transferListener = new ResultCallback<TransferResult>() {
		@Override
		public void onError(MBNetworkException e) {
			getBaseActivity().getProgress().setVisible(false);
			// The exception message is passed to the result screen as its report id, with the
			// error flag set to true.
			String reportId = e.getMessage();
			DepositAddMoneyResultFragment f = DepositAddMoneyResultFragment.newInstance(true, reportId, null);
			FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amaz_content_frame, f);
		}

		@Override
		public void onSuccess(TransferResult result) {
			getBaseActivity().getProgress().setVisible(false);
			// The cache entries for this card and contract are invalidated first, then
			// invalidateAll is called for the whole activity.
			ProductCacheUtils.invalidate(getActivity(), getArguments().getString("card_id"),
					contract.getObjectId());
			ProductCacheUtils.invalidateAll(getActivity());
			TransferDoneFragment f = TransferDoneFragment.newInstance(false, null,
					contract.getBrand(),
					getArguments().getDouble("amount"),
					Iso.getIsoByName(contract.getCurrency()),
					result.getDocument().getId(),
					getString(R.string.transfer_result_deposit),
					result.getDescription(),
					false,
					null);
			FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amaz_content_frame, f);
		}
	};

	public final void setupActionBar() {
		getBaseActivity().setToolbarTitle(R.string.deposit_online_add_money_title, true);
	}

	/**
	 * Runs only from TransferExistCallback, after the existence check. contract must be found,
	 * because contract.getBrand() is called without a null check; the card may be absent, and
	 * then its two rows are skipped.
	 */
	public final void buildConfirmList() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// detect if deposit is electronic
		elDeposit = getArguments().getBoolean("isElDepositBundleKey");

		MBankCard card = CardRepository.findCard(getActivity(), getArguments().getString("card_id"));
		contract = ProductRules.findContract(getActivity(), getArguments().getString("contract_id"));

		List items = new ArrayList();
		// The header text embeds the finish button's own label.
		items.add(new TextItem(String.format(getString(R.string.deposit_online_add_money_confirm_header), finishAddMoneyBtn.getText())));
		if (card != null) {
			items.add(new TwoLineItem(
					getString(R.string.deposit_online_add_money_confirm_card),
					String.format("%s (**** %s)", card.getName(), card.getLastDigits())
			));
			items.add(new TwoLineItem(
					getString(R.string.deposit_online_add_money_confirm_card_amount),
					String.format("%s %s", AmountFormatter.formatAmount(card.getBalance(), card.getCurrency()), card.getCurrency())
			));
		}
		items.add(new TwoLineItem(
				getString(R.string.deposit_online_add_money_confirm_contract),
				contract.getBrand()
		));
		items.add(new TwoLineItem(
				getString(R.string.deposit_online_add_money_confirm_amount),
				String.format("%s %s", AmountFormatter.formatAmount(getArguments().getDouble("amount"), contract.getCurrency()), contract.getCurrency())
		));
		// With a rate present, an active conversion adds source amount, rate and processing date
		// rows, plus a rates note chosen by elDeposit. An inactive conversion adds only the note
		// whose string id the rate bean supplies.
		if (currencyRate != null) {
			if (currencyRate.isStCashActive()) {
				items.add(new TwoLineItem(
						getString(R.string.payments_item_amount_converted_from_card),
						currencyRate.getAmountSource()
				));
				items.add(new TwoLineItem(
						getString(R.string.payments_item_rate),
						currencyRate.getRateDescription()
				));
				items.add(new TwoLineItem(
						getString(R.string.payments_item_date),
						currencyRate.getProcessingDate()
				));

				String curRatesInfo = elDeposit ? getString(R.string.deposit_online_add_money_confirm_rates_info) :
						getString(R.string.deposit_real_add_money_confirm_rates_info);
				items.add(new TextItem(curRatesInfo));
			} else {
				items.add(new TextItem(getString(currencyRate.getStCashInactiveInfo())));
			}
		}
		// paymentName is assigned only here. A click before the list is built is ignored.
		items.add(paymentName = new PaymentNameItem(existInfo));

		// A new adapter is created on each call; with no card and no rate, the list holds header,
		// contract, amount and payment name.
		recyclerView.setAdapter(new CurrencyCashAdapter(getActivity(), items));
	}

	public void setCurrencyRate(CurrencyRateBean currencyRate) {
		this.currencyRate = currencyRate;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupActionBar();

		// The callback holds this fragment directly and calls buildConfirmList on it when the
		// check finishes.
		TransferExistCallback handler = new TransferExistCallback(this);
		TransferStarter.checkTransfer(getBaseActivity(), getArguments().getInt("transfer_id"), handler);
		// This shows only the local progress view; the callback hides it on both outcomes.
		setProgressVisible(true);
	}

	public final void setProgressVisible(boolean v) {
		progressView.setVisibility(v ? View.VISIBLE : View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_deposit_add_money_confirm, container, false);
	}

	@OnClick(R.id.fdamc_add_money_finish)
	public void finishAddMoneyToDepositClick() {
		// The click does nothing until buildConfirmList has created paymentName, and nothing while
		// its input is invalid.
		if (paymentName != null && paymentName.isValid()) {
			getBaseActivity().getProgress().setVisible(true);
			TransferStarter.confirmTransfer(
					getActivity(),
					transferListener,
					getArguments().getInt("transfer_id"),
					null,
					paymentName.isInputAllowed(),
					(TransType) getArguments().getSerializable("transfer_type"),
					getArguments().getString("card_id"),
					null,
					paymentName.getPaymentText()
			);
			// From here on, back no longer cancels the transfer, even while the confirmation
			// result is still pending.
			canCancel = false;
		}
	}

	@Override
	public boolean onBackPressed() {
		if (canCancel) {
			// Passes null for the callback and the other optional arguments; back navigation
			// continues through super regardless.
			TransferStarter.cancelTransfer(getBaseActivity(), null, getArguments().getInt("transfer_id"), null);
		}
		return super.onBackPressed();
	}

	public static class TransferExistCallback implements ResultCallback<ExistCheckResult> {

		public final DepositAddMoneyConfirmFragment fragment;

		public TransferExistCallback(DepositAddMoneyConfirmFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onError(MBNetworkException e) {
			// On a failed check, the list is still built with an empty ExistInfo so the user can
			// go on, and the error is shown afterwards.
			fragment.existInfo = new ExistInfo();
			fragment.buildConfirmList();
			fragment.setProgressVisible(false);
			fragment.showNetworkError(e);
		}

		@Override
		public void onSuccess(ExistCheckResult result) {
			fragment.setProgressVisible(false);
			handleExistingTransfer(result);
		}

		/**
		 * When a report id comes back, the existing transfer's info text and id go into ExistInfo,
		 * and the name is editable exactly when the result does not mark it fixed. With no report
		 * id, the ExistInfo stays empty.
		 */
		public final void handleExistingTransfer(ExistCheckResult result) {
			String reportId = result.getReportId();
			fragment.existInfo = new ExistInfo();
			if (reportId != null) {
				String text = fragment.getString(R.string.transfer_exist_info);
				fragment.existInfo.setInfoText(String.format(text, reportId));
				fragment.existInfo.setReportId(reportId);
				fragment.existInfo.setNameFixed(result.isNameFixed());
				fragment.existInfo.setNameEditable(result.isNameFixed() == false);
			}
			fragment.buildConfirmList();
		}
	}

}
