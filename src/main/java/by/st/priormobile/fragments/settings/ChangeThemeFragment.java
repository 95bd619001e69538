/*
 * Shows a header and two theme rows, light and dark, with the saved mode checked. Tapping the
 * unchecked row saves the mode through AppModeUtils and sets the activity theme. When
 * SettingsFragment is present, it also swaps in a fresh copy of this screen. Back clears the
 * fragment back stack and recreates the activity.
 */
package by.st.priormobile.fragments.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.items.settings.change_login_type.ChangeEditItem;

import app.auth.BaseFragment;
import app.auth.ListItem;
import app.auth.ItemClickListener;
import app.auth.FragmentNavigator;
import app.auth.AppModeUtils;
import app.auth.HeaderItem;
import app.auth.CurrencyCashAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChangeThemeFragment extends BaseFragment {

    public static final String TAG = ChangeThemeFragment.class.getName();

    @BindView(R.id.fct_recycler)
    public RecyclerView themes;

    /**
     * Read again from AppModeUtils on each buildThemeItems call.
     */
    public int selectedTheme;

    public static ChangeThemeFragment newInstance() {
        return new ChangeThemeFragment();
    }


    /**
     * LightTheme is set only when theme equals THEME_LIGHT, and any other value gives DarkTheme.
     * The replacement fragment inflates its view after setTheme.
     */
    public final void applyTheme(int theme) {

        AppModeUtils.saveThemeMode(getContext(),theme);
        getBaseActivity().setTheme(theme == AppModeUtils.THEME_LIGHT? R.style.LightTheme:R.style.DarkTheme);

        if (getFragmentManager().findFragmentByTag(SettingsFragment.FRAGMENT_TAG) != null) {
            FragmentNavigator.replaceFragment(getBaseActivity().getSupportFragmentManager(),
                    R.id.amaz_content_frame,
                    ChangeThemeFragment.newInstance(), null);
        } else {
            Log.d("foot", "");
        }
    }

    /**
     * Row 0 is a HeaderItem, so the light and dark rows sit at 1 and 2; each is checked when the
     * saved mode equals its constant.
     */
    public final List<ListItem> buildThemeItems() {
        selectedTheme = AppModeUtils.getThemeMode(getContext());
        List<ListItem> items = new ArrayList<>();
        items.add(new HeaderItem());

        items.add(new ChangeEditItem(R.string.settings_message_theme_light, selectedTheme==AppModeUtils.THEME_LIGHT,false));
        items.add(new ChangeEditItem(R.string.settings_message_theme_dark,selectedTheme==AppModeUtils.THEME_DARK,false));
        return items;
    }

    public final void setupAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        themes.setLayoutManager(layoutManager);

        CurrencyCashAdapter typeAdapter = new CurrencyCashAdapter(getActivity(), buildThemeItems(),
                new ItemClickListener() {
                    @Override
                    public void onItemClick(ListItem item) {
                        if (item instanceof ChangeEditItem) {
                            ChangeEditItem changeEditItem = (ChangeEditItem) item;
                            // Tapping the theme already checked does nothing, so applyTheme runs
                            // only on a change.
                            if (!changeEditItem.isChecked()) {
                                int type = changeEditItem.getTypeId();
                                applyTheme(type);
                            }
                        }
                    }
                });


        themes.setAdapter(typeAdapter);
    }

    public final void showTitle() {
        getBaseActivity().setToolbarTitle(R.string.settings_subheader_theme, true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTitle();
        // setupAdapter uses themes, so it runs here, after onCreateView has made the view.
        setupAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_theme,
                container, false);
    }

    @Override
    public boolean onBackPressed() {
        getFragmentManager().getFragments().clear();
        // That list is a copy: the back stack is dropped too, so the rebuilt activity opens on home.
        FragmentNavigator.clearBackStack(getFragmentManager());
        // recreate() rebuilds the activity, so its views are inflated again after the theme
        // change; the back press is taken here, as a back with no stack left would close it.
        getActivity().recreate();
        // Returning true marks the back press as handled.
        return true;

    }
}
