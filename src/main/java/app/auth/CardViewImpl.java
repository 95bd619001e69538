/*
 * Contract for a strategy that keeps a card view's background color, corner radius, elevation,
 * minimum size and padding. Every call except reset takes the CardViewState it works on as its
 * first argument, so one implementation can serve many views.
 */
package app.auth;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewImpl {
    ColorStateList getBackgroundColor(CardViewState cardView);

    float getElevation(CardViewState cardView);

    float getMaxElevation(CardViewState cardView);

    float getMinHeight(CardViewState cardView);

    float getMinWidth(CardViewState cardView);

    float getRadius(CardViewState cardView);

    void initialize(CardViewState cardView, Context context, ColorStateList color, float elevation, float radius, float maxElevation);

    void refreshPadding(CardViewState cardView);

    /**
     * Takes no CardViewState, so it can only act on state held by the implementation itself.
     */
    void reset();

    void setBackgroundColor(CardViewState cardView, ColorStateList color);

    void setElevation(CardViewState cardView, float elevation);

    void setMaxElevation(CardViewState cardView, float maxElevation);

    void setRadius(CardViewState cardView, float radius);

    void updatePadding(CardViewState cardView);

}
