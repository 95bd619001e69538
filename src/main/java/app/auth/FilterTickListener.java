package app.auth;

import android.view.View;

/**
 * The tick of a CRM filter screen: a valid choice is sent to the list and the screen closes.
 */
public class FilterTickListener implements View.OnClickListener {

    public final BaseCriteriaFragment<?> fragment;

    public FilterTickListener(BaseCriteriaFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isPaginated()) {
            fragment.reload();
            if (fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().popBackStack();
            }
        }
    }
}
