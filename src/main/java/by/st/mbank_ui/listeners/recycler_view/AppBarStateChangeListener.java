/*
 * Turns raw AppBarLayout offset callbacks into one of five states and calls onStateChanged only
 * when the new state differs from the current one. The offset is 0 when the bar is fully expanded
 * and grows negative up to the total scroll range. Its absolute value is kept in previousOffset so
 * the next callback can tell the direction of movement. Subclasses supply onStateChanged, and both
 * public fields are read and rewritten on each callback.
 */
package by.st.mbank_ui.listeners.recycler_view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Слушатель измениня состояния табов для Recycler View
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Available states
     */
    public enum State {
        /**
         * Таб развернулся
         */
        EXPANDED,
        /**
         * Таб свернулся
         */
        COLLAPSED,
        /**
         * Начал рзворачиваться
         */
        EXPANDING,
        /**
         * Начал сворачиваться
         */
        COLLAPSING,
        /**
         * Состояние ожидания
         */
        IDLE
    }

    /**
     * Текущее состояние таба
     */
    public State currentState = State.IDLE;
    /**
     * Предыдущий смещения таба
     */
    public int previousOffset = 0;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Example with a scroll range of 200: offset 0 gives EXPANDED and -200 gives COLLAPSED.
        // From a previous 120, -80 gives EXPANDING and -150 gives COLLAPSING. An unchanged value
        // gives IDLE.
        if (offset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else if (previousOffset > Math.abs(offset)) {
            if (currentState != State.EXPANDING) {
                onStateChanged(appBarLayout, State.EXPANDING);
            }
            currentState = State.EXPANDING;
        } else if (previousOffset < Math.abs(offset)) {
            if (currentState != State.COLLAPSING) {
                onStateChanged(appBarLayout, State.COLLAPSING);
            }
            currentState = State.COLLAPSING;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
        // Stored after the checks so the comparisons above see the prior value. It is updated at
        // the two extremes as well.
        previousOffset = Math.abs(offset);
    }

    /**
     * Метод вызовется когда изменится состояние таба
     * @param appBarLayout Layout
     * @param state состояние
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
