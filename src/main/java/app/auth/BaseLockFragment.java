package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;

import by.st.mbank_ui.views.PatternView;
import by.st.priormobile.R;

import java.util.ArrayList;
import java.util.List;

/** A graphic-key screen: shows the configured layout and hands each drawn pattern to the subclass. */
public abstract class BaseLockFragment extends Fragment {

    public abstract PatternScreenConfig getScreenConfig();

    public abstract void onPatternDetected(List<PatternView.Cell> pattern);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getScreenConfig().layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPatternView().addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> dots) {
                List<PatternView.Cell> cells = new ArrayList<>();
                for (PatternLockView.Dot dot : dots) {
                    cells.add(new PatternView.Cell(dot.getRow(), dot.getColumn()));
                }
                onPatternDetected(cells);
            }

            @Override
            public void onCleared() {
            }
        });
    }

    public PatternView getPatternView() {
        return getView().findViewById(getScreenConfig().patternViewId);
    }

    public TextView getMessageView() {
        return getView().findViewById(getScreenConfig().messageViewId);
    }

    /** A drawn pattern was not the right one: it is shown as wrong. */
    public void updateCanvas() {
        getPatternView().setDisplayMode(PatternView.DisplayMode.Wrong);
    }

    /** Clears the drawn pattern for the next try. */
    public void resetPattern() {
        getPatternView().clearPattern();
    }

    /** The repeated pattern differs from the first one: it is shown as wrong with the message. */
    public void onPatternMismatch() {
        getPatternView().setDisplayMode(PatternView.DisplayMode.Wrong);
        getMessageView().setText(R.string.authentication_fast_setup_pattern_message_wrong);
    }
}
