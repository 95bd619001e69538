/*
 * Fixed two-page adapter for the geo screen, with the map page first and the list page second,
 * each under its localized tab title. The constructor builds pages and titles once into parallel
 * lists, so the same position in getItem and getPageTitle always refers to the same tab.
 */
package common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.st.priormobile.R;
import by.st.priormobile.fragments.geo.GeoListFragment;
import by.st.priormobile.fragments.geo.GeoMapFragment;

import app.auth.BasePagerAdapter;
import app.auth.LocationListenerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the geo screen; each page is told the location and the service points through
 * {@link #getListeners()}.
 */
public class GeoPagerAdapter extends BasePagerAdapter {

    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public GeoPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The order of adding sets the tab order: index 0 is the map, index 1 the list.
        pages.add(GeoMapFragment.newInstance());
        titles.add(context.getString(R.string.geo_tab_map));
        pages.add(GeoListFragment.newInstance());
        titles.add(context.getString(R.string.geo_tab_list));
    }

    /** The pages, which all listen for the location and the objects. */
    public List<LocationListenerCompat> getListeners() {
        List<LocationListenerCompat> listeners = new ArrayList<>();
        // The cast requires every page to implement LocationListenerCompat; a page that doesn't
        // would throw ClassCastException here.
        for (Fragment page : pages) {
            listeners.add((LocationListenerCompat) page);
        }
        return listeners;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
