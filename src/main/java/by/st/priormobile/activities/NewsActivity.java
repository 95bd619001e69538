/*
 * Shows the news screen, which is not marked secure. onCreate only sets the layout and toolbar,
 * and the news fragment is placed when the base class calls onContentReady. The toolbar's home
 * button acts as back.
 */
package by.st.priormobile.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.fragments.news.NewsFragment;

import app.auth.FragmentNavigator;
import app.auth.BaseActivity2;

public class NewsActivity extends BaseActivity2 {

    @BindView(R.id.an_toolbar_actionbar)
    public Toolbar toolbar;

    @BindView(R.id.an_toolbar_text)
    public TextView toolbarText;

    @Override
    public boolean isSecureScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        setToolbar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button triggers back, but the base handler still runs and its result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public void onContentReady() {
        super.onContentReady();
        // The fragment is added here rather than in onCreate, and each call replaces the content
        // with a new NewsFragment.
        loadNewsFragment();

    }

    /**
     * Создание фрагмента.
     */
    public final void loadNewsFragment() {
        FragmentNavigator.replace(
                getAppFragmentManager(),
                R.id.an_news_content,
                NewsFragment.newInstance(R.id.an_news_content)
        );
    }
}
