/*
 * Shows a news screen with a ViewPager and page indicator above a vertical list of news rows;
 * tapping a row opens its link in WebViewActivity. The loaded News objects are kept in the news
 * field, which outlives the view, so when onActivityCreated runs again the list is rebuilt from it
 * without a new request. Otherwise loadNews asks busRegistry for news. On success it fills news
 * and calls populateAdapter; on failure the host shows the network error and goes back once the
 * user confirms.
 */
package by.welvanix.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import by.welvanix.authentication.BaseEnterBankFragment
import by.welvanix.web.WebViewActivity
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.beans.News
import by.st.priormobile.items.NewsItem
import app.auth.BaseRecyclerAdapter
import app.auth.ConfirmCallback
import app.auth.ItemClickListener
import app.auth.ListItem
import common.NewsCallback
import common.NewsPagerAdapter
import me.relex.circleindicator.CircleIndicator

internal class NewNewsFragment : BaseEnterBankFragment() {

    /**
     * Empty until the first successful load and filled at most once; its emptiness decides whether
     * onActivityCreated loads or only repopulates.
     */
    private val news: MutableList<News> = ArrayList()
    lateinit var adapter:BaseRecyclerAdapter // RecyclerView adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_news, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews must run first: populateAdapter uses adapter, which is only created in
        // setupPager, and reading it earlier would throw because it is lateinit.
        initViews()
        if (news.isEmpty()) {
            loadNews()
        } else {
            populateAdapter()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun initViews() {
        setupToolbar()
        setupPager()
    }

    private fun setupPager() {
        requireView().findViewById<ViewPager>(R.id.viewPager)!!.adapter =
            NewsPagerAdapter(getActivity())// Pager adapter
        val indicator = requireView().findViewById<CircleIndicator>(R.id.circleIndicator)
        // The indicator is bound to the same ViewPager that received the adapter.
        indicator!!.setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager)!!)

        val linearLayoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = linearLayoutManager
        // Created without items; rows are supplied later by populateAdapter.
        adapter = BaseRecyclerAdapter(getContext(), NewsItemClickHandler() )
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
    }

    private fun setupToolbar() {
        hostActivity.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        hostActivity.getSupportActionBar()?.setTitle(R.string.news_title) //set action bar title
        hostActivity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow behaves like the back key.
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hostActivity.onBackPressed()
            }
        })
        setHasOptionsMenu(true)
    }


    private inner class NewsItemClickHandler : ItemClickListener {
        override fun onItemClick(item: ListItem) {
            if (item is NewsItem) {
                val news = item.news
                // Opens the item's link, with the item's title shown in WebViewActivity.
                WebViewActivity.startWithTitle(hostActivity, news.link, news.title)
            }
        }
    }

    private fun loadNews() {
        PriorMobileApp.instance.busRegistry.requestNews( object : NewsCallback(hostActivity) {

            override fun onNewsLoaded(data: List<News>) {
                // Data is added only to an empty list, so a second delivery does not duplicate
                // entries; the adapter is refreshed either way.
                if (news.isEmpty()) {
                    news.addAll(data)
                }
                populateAdapter()
            }

            override fun onError(e: MBNetworkException) {
                this@NewNewsFragment.hostActivity.onNetworkError(e, object : ConfirmCallback {
                    override fun onConfirm() {
                        // Leaves the screen once the user confirms the error dialog.
                        this@NewNewsFragment.hostActivity.onBackPressed()
                    }
                })
            }
        })
    }

    private fun populateAdapter() {
        // The adapter is refreshed only when isAdded() returns true, so a result arriving at another
        // time leaves the list untouched.
        if (isAdded()) {
            // The whole list is replaced and redrawn from news each time.
            adapter.setItems(NewsItem.fromNews(news))
            adapter.notifyDataSetChanged()
        }

    }










}
