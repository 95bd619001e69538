/*
 * Shows a formatted date title in a TextView and changes it either directly or with a
 * slide-and-fade. setDate chooses: empty text or a change within updateIntervalMs of the last sets
 * the text at once, and a day in another month or year than selectedDay animates. updateTitle
 * records the time and the new selectedDay, so each call shapes the next decision. labelFormatter
 * must be set before any update, since updateTitle always calls it.
 */
package app.auth;

import android.animation.Animator;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class DateTitleAnimator {

    /**
     * Changes closer together than this many milliseconds skip animation; fixed at 400.
     */
    public final int updateIntervalMs;

    public final int slideOffset;
    public final TextView titleView;
    public final int animDuration;
    public final Interpolator interpolator = new DecelerateInterpolator(2);

    public TitleTextFormatter labelFormatter;

    public long lastChangeTime = 0L;

    public CalendarDay selectedDay = null;

    public DateTitleAnimator(TextView titleView) {
        this.titleView = titleView;
        Resources resources = this.titleView.getResources();
        updateIntervalMs = 400;
        // Half the platform short animation time, used for each of the fade-out and fade-in
        // phases.
        animDuration = resources.getInteger(android.R.integer.config_shortAnimTime) / 2;
        float dp = 20;
        // 20 dp in pixels for the current display, e.g. 60 px at density 3.0.
        slideOffset = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    public void setLabelFormatter(TitleTextFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    public void setDate(CalendarDay day) {
        long now = System.currentTimeMillis();
        if(day == null) {
            return;
        }
        if(TextUtils.isEmpty(titleView.getText()) || now - lastChangeTime < updateIntervalMs) {
            // Set the text directly when the title is empty or changes come in quick succession
            updateTitle(now, day, false);
        }
        // After a direct update selectedDay already equals day, so this returns; e.g. the first
        // call on an empty title sets the text and stops here.
        if(day.equals(selectedDay) || (day.getMonth() == selectedDay.getMonth() && day.getYear() == selectedDay.getYear())) {
            return;
        }
        // Update with animation
        updateTitle(now, day, true);
    }

    public final void updateTitle(long time, CalendarDay day, boolean animate) {
        // Cancelling fires onAnimationCancel of a running listener, and the resets put the view
        // back at rest so a new change never starts mid-slide.
        titleView.animate().cancel();
        titleView.setTranslationY(0);
        titleView.setAlpha(1);
        lastChangeTime = time;
        final CharSequence title = labelFormatter.format(day);
        if(!animate) {
            titleView.setText(title);
        } else {
            // Moving forward gives direction 1: the old text slides up by slideOffset while
            // fading, then the new text starts slideOffset below and rises; moving back reverses
            // this.
            int direction = selectedDay.isBefore(day) ? 1 : -1;
            final int offset = direction * slideOffset;
            titleView.animate()
                    .translationY(-1 * offset)
                    .alpha(0)
                    .setDuration(animDuration)
                    .setInterpolator(interpolator)
                    .setListener(new SimpleAnimatorListener(){

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            titleView.setTranslationY(0);
                            titleView.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The text changes only once the fade-out has finished.
                            titleView.setText(title);
                            titleView.setTranslationY(offset);
                            titleView.animate()
                                    .translationY(0)
                                    .alpha(1)
                                    .setDuration(animDuration)
                                    .setInterpolator(interpolator)
                                    .setListener(new SimpleAnimatorListener())
                                    .start();
                        }
                    })
                    .start();

        }
        // Set at once, before any animation ends, so the next change compares against this day.
        selectedDay = day;
    }
}
