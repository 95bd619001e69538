/*
 * Shows the fragment back stack as a horizontal row of clickable crumb views and keeps that row in
 * step with back stack changes. The hosting Context must implement FragmentHost, whose fragment
 * manager supplies the stack. Each crumb's tag holds its BackStackEntry. Crumb views, click
 * reactions and the reported count go through a CrumbViewProvider, and no crumbs are built until
 * one is set. Clicking a crumb pops the stack back to that entry, which triggers a rebuild through
 * the listener.
 */
package by.st.mbank_ui.views;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.FragmentHost;

public class BreadCrumbsView extends HorizontalScrollView implements FragmentManager.OnBackStackChangedListener {

    public LinearLayout crumbsContainer;
    public FragmentHost host;
    public CrumbViewProvider crumbViewProvider;

    /**
     * Creates each crumb view, is told about clicks, and receives the back stack size after each
     * refresh.
     */
    public interface CrumbViewProvider {
        TextView createCrumbView();
        void onCrumbClicked(View crumb);
        void setCrumbCount(int count);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    @Override
    public void onBackStackChanged() {
        // Refresh crumbs
        refreshCrumbs();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FragmentManager fm = host.getAppFragmentManager();
        // Removing first prevents a double registration, because setup already added this listener
        // and a view can be attached more than once.
        fm.removeOnBackStackChangedListener(this);
        fm.addOnBackStackChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        host.getAppFragmentManager().removeOnBackStackChangedListener(this);
        super.onDetachedFromWindow();
    }

    public final void setup(Context context) {
        crumbsContainer = new LinearLayout(context);
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        crumbsContainer.setLayoutParams(lparams);
        crumbsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(crumbsContainer);

        // Listen for back stack changes
        host = (FragmentHost)context;
        host.getAppFragmentManager().addOnBackStackChangedListener(this);
    }

    public void refreshCrumbs() {
        if (crumbViewProvider == null) {
            return;
        }
        final FragmentManager fm = host.getAppFragmentManager();
        final int stackCount = fm.getBackStackEntryCount();

        int currentCrumbCount = crumbsContainer.getChildCount();
        for (int i = 0; i < stackCount; i++) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            // Existing crumbs are matched to entries by reference. At the first mismatch, every
            // crumb from that index on is dropped and rebuilt. Example: crumbs A,B,C against stack
            // A,D keep A, remove B and C, then add D.
            if (i < currentCrumbCount) {
                if (crumbsContainer.getChildAt(i).getTag() != entry) {
                    for (int j = i; j < currentCrumbCount; j++) {
                        // Removing at index i each time works because the later children shift
                        // left.
                        crumbsContainer.removeViewAt(i);
                    }
                    currentCrumbCount = i;
                }
            }
            if (i >= currentCrumbCount) {
                TextView crumb = crumbViewProvider.createCrumbView();
                crumb.setText(entry.getBreadCrumbTitle());
                crumb.setTag(entry);
                crumbsContainer.addView(crumb);
                crumb.setOnClickListener(crumbClickListener);
            }
        }

        // Cleanup if necessary.
        for (int i = crumbsContainer.getChildCount(); i > stackCount; i--) {
            crumbsContainer.removeViewAt(i - 1);
        }

        // Report the current back stack size to the provider
        int crumbCnt= host.getAppFragmentManager().getBackStackEntryCount();
        crumbViewProvider.setCrumbCount(crumbCnt);

        // Move scroll to the end
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                smoothScrollBy(getWidth(), 0);
            }
        });
    }

    public OnClickListener crumbClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof FragmentManager.BackStackEntry) {
                FragmentManager.BackStackEntry entry = (FragmentManager.BackStackEntry)v.getTag();
                // Flag 0 pops the entries above this one and keeps it. The resulting back stack
                // change calls refreshCrumbs.
                host.getAppFragmentManager().popBackStack(entry.getId(), 0);
                if (crumbViewProvider != null) {
                    crumbViewProvider.onCrumbClicked(v);
                }
            }
        }
    };

    public LinearLayout getCrumbsContainer() {
        return crumbsContainer;
    }

    public void setCrumbViewProvider(CrumbViewProvider crumbViewProvider) {
        this.crumbViewProvider = crumbViewProvider;
    }
}
