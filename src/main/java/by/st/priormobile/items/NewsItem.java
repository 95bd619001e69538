/*
 * List row for one News entry. fromNews wraps each entry in input order, getLayoutRes names the
 * row layout, and bindView writes the entry's title and date into the row's two text views, looked
 * up by id on each bind.
 */
package by.st.priormobile.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import by.st.priormobile.R;
import by.st.priormobile.beans.News;

import app.auth.BaseListItem;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * News list row: the title and the date of one {@link News}.
 */
public class NewsItem extends BaseListItem {

    private final News news;

    public NewsItem(News news) {
        this.news = news;
    }

    /**
     * The list must not be null; an empty list gives an empty result.
     */
    public static List<ListItem> fromNews(List<News> news) {
        List<ListItem> items = new ArrayList<>();
        for (News entry : news) {
            items.add(new NewsItem(entry));
        }
        return items;
    }

    public News getNews() {
        return news;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_news;
    }

    @Override
    public void bindView(Context context, View view) {
        ((TextView) view.findViewById(R.id.in_title)).setText(news.getTitle());
        ((TextView) view.findViewById(R.id.in_date)).setText(news.getDate());
    }
}
