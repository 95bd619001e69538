/*
 * Shows a credit contract's instalment schedule as a list grouped by date. onCreate reads the
 * contract id from the arguments. onActivityCreated sets the toolbar, creates the adapter and
 * starts the load through CardLoader.getInstalments. The result callback then either fills the
 * adapter with header and instalment rows from buildInstalmentItems, or shows a clickable
 * empty-state message from buildEmptyMessage. The pending LoadRequest is kept in a field so
 * onDestroyView can cancel it.
 */
package by.st.priormobile.fragments.product.credit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.items.credit.CreditInstalmentItem;
import by.st.priormobile.items.history.CardHistoryHeaderItem;

import app.auth.BaseFragment;
import app.auth.BaseListItem;
import app.auth.CalendarUtils;
import app.auth.CardLoader;
import app.auth.ConfirmCallback;
import app.auth.CurrencyCashAdapter;
import app.auth.DateFormatUtils;
import app.auth.HeaderDateFormatter;
import app.auth.Instalment;
import app.auth.InstalmentsResponse;
import app.auth.LoadRequest;
import app.auth.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreditInstalmentsInfo extends BaseFragment {

	public static final String className = CreditInstalmentsInfo.class.getName();

	@BindView(R.id.fci_recycler_view)
	public RecyclerView recycler;
	@BindView(R.id.fci_progress)
	public View progress;
	@BindView(R.id.fci_error_text)
	public TextView emptyError;

	/**
	 * Shared by setupRecycler, which creates it, and the load callback, which replaces its items.
	 */
	public CurrencyCashAdapter adapter;
	public String contractObjectId;

	/**
	 * Handle of the running instalment load, kept only so onDestroyView can cancel it; it is null
	 * until loadInstalments runs.
	 */
	public LoadRequest request;

	/**
	 * The contract id travels in the arguments bundle under "bContractObjectId", which onCreate
	 * reads back; keep both keys identical.
	 */
	public static CreditInstalmentsInfo newInstance(String contractObjectId) {
		Bundle b = new Bundle();
		b.putString("bContractObjectId", contractObjectId);
		CreditInstalmentsInfo f = new CreditInstalmentsInfo();
		f.setArguments(b);
		return f;
	}

	/**
	 * Builds the empty-schedule text by formatting the string resource with the site value from
	 * the mobile settings. It then makes the first occurrence of that value clickable, and a click
	 * opens the site address in a browser through ACTION_VIEW. The formatted text must contain the
	 * substituted value, because otherwise indexOf returns -1 and setSpan gets a negative start.
	 */
	public SpannableString buildEmptyMessage(){
		final String onyx_url = PriorMobileApp.getAppFromCompanion().getMobileSettings().getSiteUrl();
		final String onyx_number = PriorMobileApp.getAppFromCompanion().getMobileSettings().getSiteUrl();

		StringBuilder ending = new StringBuilder(String.format(getString(R.string.products_action_credit_installment_empty), onyx_number));

		SpannableString stringWithLink = new SpannableString(ending);
		final int startPos = stringWithLink.toString().indexOf(onyx_number);
		int len = onyx_number.length();
		stringWithLink.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent browserIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse(onyx_url));
				startActivity(browserIntent );
			}
		}, startPos, startPos + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return stringWithLink;
	}

	public final void setupToolbar() {
		getBaseActivity().setToolbarTitle(R.string.products_action_credit_installment, true);
	}

	public final void setupRecycler() {
		// Uses a vertical, non-reversed LinearLayoutManager; the adapter starts empty and only the
		// load callback fills it.
		adapter = new CurrencyCashAdapter(getContext());
		RecyclerView.LayoutManager rvl = new LinearLayoutManager(getContext(),
				RecyclerView.VERTICAL, false);
		recycler.setLayoutManager(rvl);
		recycler.setAdapter(adapter);
	}

	public final void loadInstalments() {
		request = CardLoader.getInstalments(getContext(), contractObjectId,
				new ResultCallback<InstalmentsResponse>() {
					@Override
					public void onSuccess(InstalmentsResponse response) {
						// The progress view is hidden first on both success and error, before
						// either outcome is shown.
						progress.setVisibility(View.GONE);
						if (response.getInstalments().isEmpty()) {
							emptyError.setVisibility(View.VISIBLE);
							emptyError.setText(buildEmptyMessage());
						} else {
							adapter.setItems(buildInstalmentItems(response.getInstalments()));
							// Items are set first and notifyDataSetChanged() is called after, so
							// the adapter acts on the new list.
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(MBNetworkException e) {
						progress.setVisibility(View.GONE);
						showNetworkErrorDialog(e, new ConfirmCallback() {
							@Override
							public void onConfirm() {
								// On confirming the error dialog, getFragmentManager().popBackStack() is called instead of
								// retrying the load.
								getFragmentManager().popBackStack();
							}
						});
					}
				});

	}

	/**
	 * @param instalmentList instalment schedule
	 * @return list of items for recyclerView
	 */
	public static List<BaseListItem> buildInstalmentItems(List<Instalment> instalmentList) {
		// Inserts a date header before each instalment whose day differs from the last header's
		// day. The comparison starts from the start of today, so instalments due today get no
		// header. For example, dates today, today, tomorrow, tomorrow give item, item, header,
		// item, item. Only the last header date is compared, so an unsorted list repeats headers
		// for days already shown. A null list gives an empty result.
		Calendar cal = Calendar.getInstance();
		Calendar cal2 = (Calendar) cal.clone();
		List<BaseListItem> instalmentItemList = new ArrayList<>();
		Date ultimoDate;
		Date currentDate;

		if (instalmentList != null) {
			currentDate = new Date();
			ultimoDate = CalendarUtils.startOfDay(cal, currentDate);
			for (Instalment instalment : instalmentList) {
				if (!DateFormatUtils.isSameDay(cal, cal2, ultimoDate, instalment.getDate())) {
					instalmentItemList.add(new CardHistoryHeaderItem(HeaderDateFormatter.format(PriorMobileApp.getAppFromCompanion(),
							instalment.getDate(), cal, PriorDateFormat.HISTORY_HEADER.getFormat())));
					// ultimoDate now holds this instalment's date, so the following instalments on
					// the same day share this header.
					ultimoDate = instalment.getDate();
				}
				instalmentItemList.add(new CreditInstalmentItem(instalment));
			}
		}
		return instalmentItemList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_credit_instalments, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupToolbar();
		// Order matters: the adapter from setupRecycler must exist before loadInstalments, because
		// its success callback writes into it.
		setupRecycler();
		loadInstalments();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// contractObjectId is read here, before onActivityCreated starts the load that uses it.
		contractObjectId = getArguments().getString("bContractObjectId");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling the pending request keeps its callbacks from touching views after
		// onDestroyView.
		if (request != null) {
			request.cancel();
		}
	}
}
