package app.auth;

import android.widget.LinearLayout;

import java.util.List;

import by.st.priormobile.adapters.ChecksRecyclerViewAdapter;

/**
 * Fills a plain layout with check rows, as a list of few rows that needs no scrolling of its own.
 */
public class CheckListFiller {

    /** Replaces the layout's rows with one row per check, made and bound as the checks history does. */
    public void fill(LinearLayout layout, List<HistoryItem> checks) {
        StatementListFiller.fill(layout, new ChecksRecyclerViewAdapter(layout.getContext(), checks));
    }
}
