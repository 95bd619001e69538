/*
 * Shows news as a ViewPager with a page indicator above a vertical list of news items. On creation
 * it reuses news already saved in its arguments under "bNews", or it requests them through the
 * app's bus registry. Loaded news are stored back into the arguments and turned into list items.
 * Tapping a news item opens its link in a WebViewFragment, which is placed into the container
 * whose id newInstance saved.
 */
package by.st.priormobile.fragments.news;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.News;
import by.st.priormobile.fragments.web.WebViewFragment;
import by.st.priormobile.items.NewsItem;

import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import common.NewsCallback;
import common.NewsPagerAdapter;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class NewsFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = NewsFragment.class.getSimpleName();

    @BindView(R.id.fn_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.fn_pager)
    public ViewPager pager;

    @BindView(R.id.fn_indicator)
    public CircleIndicator indicator;

    public CurrencyCashAdapter newsAdapter;

    /**
     * The container id is kept in the arguments because the pager adapter and item-click
     * navigation both need it to place further fragments.
     */
    public static NewsFragment newInstance(int containerId) {
        Bundle args = new Bundle();
        args.putInt("bKeyFragmentContainer", containerId);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTitle();
        setupViews();

        // Arguments outlive view recreation, so a fragment whose news were already loaded shows
        // them again without a network call.
        if (getArguments().getParcelable("bNews") == null) {
            loadNews();
        } else {
            List<News> news = (List<News>) Parcels.unwrap(getArguments().getParcelable("bNews"));
            showNews(news);
        }
    }

    @Override
    public void onRetry() {
        reload();
    }

    public final void setupTitle() {
        getBaseActivity().setToolbarTitle(R.string.news_title, true);
    }

    public final void setupViews() {
        pager.setAdapter(new NewsPagerAdapter(getActivity(), getArguments().getInt("bKeyFragmentContainer")));
        indicator.setViewPager(pager);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        newsAdapter = new CurrencyCashAdapter(getContext(), newsClickListener);
        recyclerView.setAdapter(newsAdapter);
    }

    public final void loadNews() {
        NewsCallback callback = new NewsCallback(getContext()) {
            @Override
            public void onNewsLoaded(List<News> news) {
                // The callback may arrive after the view is gone, and this flag check keeps it
                // from touching the arguments or the adapter then.
                if (viewDestroyed) return;

                // Saving the wrapped list here is what makes the cached branch in
                // onActivityCreated apply the next time the view is created.
                getArguments().putParcelable("bNews", Parcels.wrap(news));
                showNews(news);
            }

            @Override
            public void onError(MBNetworkException error) {
                if (viewDestroyed) return;

                getBaseActivity().showError(error);
                // On failure the error is shown and the screen is popped from the back stack, so
                // it does not stay empty.
                popBack();
            }
        };

        PriorMobileApp.getAppFromCompanion().getBusRegistry().requestNews(callback);
    }

    public final void popBack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public ItemClickListener newsClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            // Only NewsItem entries navigate, and other list items are ignored.
            if (item instanceof NewsItem) {
                News news = ((NewsItem) item).getNews();

                WebViewFragment fragment = WebViewFragment.newInstance(news.getLink(), news.getTitle());
                FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(), getArguments().getInt("bKeyFragmentContainer"), fragment, WebViewFragment.TAG);
            }
        }
    };

    public final void showNews(List<News> news) {
        // Returns while the fragment is not attached to an activity, so late results do not update
        // the adapter.
        if (!isAdded()) {
            return;
        }

        List<ListItem> items = NewsItem.fromNews(news);

        newsAdapter.setItems(items);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading);
    }
}
