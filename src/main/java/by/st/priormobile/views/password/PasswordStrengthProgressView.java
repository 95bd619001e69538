/*
 * Shows a strength level as a tinted progress bar. ProgressConverter maps each level to a
 * percentage and ColorConverter maps it to a color resource; updateProgress applies both values.
 * setPasswordStrengthLevel stores the level and redraws at once, so the bar always matches the
 * last level set.
 */
package by.st.priormobile.views.password;

import android.graphics.PorterDuff;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.utils.password.PasswordStrengthLevel;

import app.auth.Converter;
import app.auth.Preconditions2;

import java.util.HashMap;
import java.util.Map;

public class PasswordStrengthProgressView extends LinearLayout {

    /**
     * Null until the first setPasswordStrengthLevel; the converters map an unknown key, null
     * included, to their fallbacks.
     */
    public PasswordStrengthLevel strengthLevel;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * Example: WEAK gives progress 40 and the weak color resource; the resource id is then
     * resolved to a color value.
     */
    public final void updateProgress() {
        int progress = new ProgressConverter().convert(strengthLevel);
        int colorResId = new ColorConverter().convert(strengthLevel);
        int color = getResources().getColor(colorResId);

        progressBar.setProgress(progress);
        // SRC_IN keeps the drawable's shape and alpha but replaces its color with the level's
        // color.
        progressBar.getProgressDrawable()
                .setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @SuppressWarnings("unused")
    public PasswordStrengthLevel getPasswordStrengthLevel() {
        return strengthLevel;
    }

    @SuppressWarnings("unused")
    public void setPasswordStrengthLevel(PasswordStrengthLevel level) {
        Preconditions2.requireNotNull(level, "Strength level must not be null");

        strengthLevel = level;
        updateProgress();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    protected PasswordStrengthProgressView() {
        super(null);
    }

    public static class ProgressConverter implements Converter<PasswordStrengthLevel, Integer> {

        /**
         * Six levels in steps of 20, from 0 for NONE to 100 for VERY_STRONG, matching a bar with a
         * maximum of 100.
         */
        public static final Map<PasswordStrengthLevel, Integer> levelProgressMap = new HashMap<>();

        static {
            levelProgressMap.put(PasswordStrengthLevel.NONE, 0);
            levelProgressMap.put(PasswordStrengthLevel.VERY_WEAK, 20);
            levelProgressMap.put(PasswordStrengthLevel.WEAK, 40);
            levelProgressMap.put(PasswordStrengthLevel.REASONABLE, 60);
            levelProgressMap.put(PasswordStrengthLevel.STRONG, 80);
            levelProgressMap.put(PasswordStrengthLevel.VERY_STRONG, 100);
        }

        @Override
        public Integer convert(PasswordStrengthLevel from) {
            Integer progress = levelProgressMap.get(from);
            // A level missing from the map, or null, yields 0 rather than a null Integer, which
            // would fail when unboxed in updateProgress.
            return progress == null ? 0 : progress;
        }
    }

    public static class ColorConverter implements Converter<PasswordStrengthLevel, Integer> {

        public static final Map<PasswordStrengthLevel, Integer> levelColorMap = new HashMap<>();

        static {
            levelColorMap.put(PasswordStrengthLevel.NONE, R.color.password_strength_default);
            levelColorMap.put(PasswordStrengthLevel.VERY_WEAK, R.color.password_strength_very_weak);
            levelColorMap.put(PasswordStrengthLevel.WEAK, R.color.password_strength_weak);
            levelColorMap.put(PasswordStrengthLevel.REASONABLE, R.color.password_strength_reasonable);
            levelColorMap.put(PasswordStrengthLevel.STRONG, R.color.password_strength_strong);
            levelColorMap.put(PasswordStrengthLevel.VERY_STRONG, R.color.password_strength_very_strong);
        }

        @Override
        public Integer convert(PasswordStrengthLevel from) {
            Integer color = levelColorMap.get(from);
            // Falls back to the default color resource so updateProgress always has a valid id to
            // resolve.
            return color == null ? R.color.password_strength_default : color;
        }
    }
}
