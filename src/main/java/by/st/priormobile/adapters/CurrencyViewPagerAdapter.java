/*
 * Pages through currency rate lists, one page for each CurrencyPagerItem value, titled with that
 * value's description string. Each page inflates a pull-to-refresh list whose rows are the enum
 * value's selection from the shared CurrencyRates. Pulling a page shows its spinner and calls
 * ErrorDialogs.refresh with the adapter's context.
 */
package by.st.priormobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;
import by.st.priormobile.enumes.CurrencyPagerItem;

import app.auth.ListItem;
import androidx.viewpager.widget.PagerAdapter;
import app.auth.CurrencyRates;
import app.auth.CurrencyCashAdapter;
import app.auth.ErrorDialogs;

import java.util.List;

public class CurrencyViewPagerAdapter extends PagerAdapter {

	public final Context context;
	public final LayoutInflater inflater;
	public final CurrencyRates dataSource;

	public CurrencyViewPagerAdapter(
			final Context context,
			final CurrencyRates dataSource) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.dataSource = dataSource;
	}

	@Override
	public void destroyItem(
			final ViewGroup container,
			final int position,
			final Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The page count follows the enum, so adding a value adds a page.
		return CurrencyPagerItem.values().length;
	}

	@Override
	public CharSequence getPageTitle(final int position) {
		return context.getString(CurrencyPagerItem.values()[position].getItemDescriptionId());
	}

	@Override
	public Object instantiateItem(
			final ViewGroup container, final int position) {
		final View root = inflater.inflate(R.layout.item_currency_recycler, container, false);
		// Binding to the adapter itself overwrites currencyRecycler and swipeRefreshLayout with
		// the views of the latest page; swipeRefreshLayout and getSwipeRefreshLayout are pointed
		// back to a page's layout when that page starts refreshing.
		ButterKnife.bind(this, root);
		// Held in a final local so the listener keeps this page's layout even after later pages
		// rebind the field.
		final SwipeRefreshLayout pageRefreshLayout = swipeRefreshLayout;

		pageRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {


				CurrencyViewPagerAdapter.this.swipeRefreshLayout = pageRefreshLayout;
				pageRefreshLayout.setRefreshing(true);
				ErrorDialogs.refresh(context);
			}

		});

		final LinearLayoutManager llManager =
				new LinearLayoutManager(
						context,
						LinearLayoutManager.VERTICAL,
						false);
		currencyRecycler.setLayoutManager(llManager);
		// Rows are read from dataSource once, when the page is created, into a vertical,
		// non-reversed list.
		currencyRecycler
				.setAdapter(
						new CurrencyCashAdapter(context, getItemsForPosition(position)));
		// Adding the root here and returning it makes the page view itself the key that
		// isViewFromObject and destroyItem work with.
		container.addView(root);
		return root;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return object instanceof View && view == object;
	}

	public final List<ListItem> getItemsForPosition(final int position) {
		return CurrencyPagerItem.values()[position].getItemsForShowing(dataSource);
	}

	@BindView(R.id.currency_recycler) public RecyclerView currencyRecycler;

	@BindView(R.id.refreshLayout) public SwipeRefreshLayout swipeRefreshLayout;

	public SwipeRefreshLayout getSwipeRefreshLayout() {
		return swipeRefreshLayout;
	}

}
