/*
 * Shows up to three news headlines in a ViewPager and opens the article the user taps. The
 * constructor starts the news request, so the pager has no pages until the callback fills the list
 * and calls notifyDataSetChanged; after an error it stays empty. Each page is an inflated
 * item_news view that also serves as its own page key, which isViewFromObject and destroyItem rely
 * on.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.News;
import by.st.priormobile.fragments.web.WebViewFragment;
import by.welvanix.web.WebViewActivity;

import app.auth.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the latest bank news, one headline a page; a tapped headline opens its article in
 * the given container. It asks for the news itself when created.
 */
public class NewsPagerAdapter extends PagerAdapter {

    private static final int PAGES = 3;

    private final FragmentActivity activity;
    private final int containerId;
    private final List<News> news = new ArrayList<>();

    /** Without a container (the signed-out screens), a tapped headline opens its article in a web view screen. */
    public NewsPagerAdapter(FragmentActivity activity) {
        // A containerId of 0 marks the no-container case that the click handler checks.
        this(activity, 0);
    }

    public NewsPagerAdapter(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        PriorMobileApp.getAppFromCompanion().getBusRegistry().requestNews(new NewsCallback(activity) {
            @Override
            public void onNewsLoaded(List<News> loaded) {
                // Clears the list first, so a repeated delivery replaces the pages instead of
                // adding to them.
                news.clear();
                // Keeps at most PAGES items: 10 loaded items give subList(0, 3), and 2 loaded
                // items keep both.
                news.addAll(loaded.subList(0, Math.min(PAGES, loaded.size())));
                notifyDataSetChanged();
            }

            @Override
            public void onError(MBNetworkException error) {
                // The list below the pager reports the error.
            }
        });
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final News page = news.get(position);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_news, container, false);
        ((TextView) view.findViewById(R.id.in_title)).setText(page.getTitle());
        ((TextView) view.findViewById(R.id.in_date)).setText(page.getDate());
        view.setOnClickListener(v -> {
            // With containerId 0 the article opens in a separate web view activity; otherwise a
            // WebViewFragment is shown in the container through the navigator.
            if (containerId == 0) {
                WebViewActivity.Companion.startWithTitle(activity, page.getLink(), page.getTitle());
            } else {
                FragmentNavigator.showFragment(activity.getSupportFragmentManager(), containerId,
                        WebViewFragment.newInstance(page.getLink(), page.getTitle()), WebViewFragment.TAG);
            }
        });
        // The view has to be added to the container here, because the pager expects
        // instantiateItem to attach it; destroyItem later removes the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
