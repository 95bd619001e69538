/*
 * Collects a code from on-screen digit keys, lights one symbol per entered digit and hands the
 * full code to verifySmartCode once every symbol is filled. The config from createInputConfig is
 * read in onCreateView, and the key handlers and showInput rely on it. The delete key removes the
 * last digit, and clearInput empties the code.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A code input screen: the digit keys fill the symbols one by one, and a full code (one digit per symbol) goes to
 * {@link #verifySmartCode}.
 */
public abstract class BaseLoginFragment extends Fragment {

    /**
     * Entered digits; the key handler only appends while the length is below the symbol count, so
     * it never grows past it.
     */
    private final StringBuilder input = new StringBuilder();
    private SmartCodeViewConfig config;

    public abstract SmartCodeViewConfig createInputConfig();

    public abstract void verifySmartCode(String enteredCode);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        config = createInputConfig();
        return inflater.inflate(config.layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < config.digitButtonIds.length; i++) {
            // The keys run 1-9, then 0.
            final int digit = (i + 1) % 10;
            view.findViewById(config.digitButtonIds[i]).setOnClickListener(v -> {
                if (input.length() < config.symbolIds.length) {
                    input.append(digit);
                    showInput();
                    // Fires once per full code: further keys are ignored until delete or
                    // clearInput shortens the input.
                    if (input.length() == config.symbolIds.length) {
                        verifySmartCode(input.toString());
                    }
                }
            });
        }
        view.findViewById(config.deleteButtonId).setOnClickListener(v -> {
            // Delete on an empty code does nothing.
            if (input.length() > 0) {
                input.setLength(input.length() - 1);
                showInput();
            }
        });
        onViewCreated(savedInstanceState);
    }

    /** Called once the input is set up; getRootView() is the screen's view. */
    public void onViewCreated(Bundle savedInstanceState) {
    }

    /** Empties the entered code. */
    public void clearInput() {
        input.setLength(0);
        showInput();
    }

    private void showInput() {
        int[] symbolIds = config.symbolIds;
        for (int i = 0; i < symbolIds.length; i++) {
            // Symbols before the input length are activated, e.g. with 2 of 4 digits entered,
            // symbols 0 and 1 light up.
            getRootView().findViewById(symbolIds[i]).setActivated(i < input.length());
        }
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public View getRootView() {
        return getView();
    }

    public String getResourceString(int resId) {
        return getString(resId);
    }
}
