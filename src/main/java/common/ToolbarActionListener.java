/*
 * Toolbar action listener that behaves exactly as FilterTickListener for the given criteria
 * fragment.
 */
package common;

import app.auth.BaseCriteriaFragment;
import app.auth.FilterTickListener;

/**
 * Same as {@link FilterTickListener}.
 */
public class ToolbarActionListener extends FilterTickListener {

    public ToolbarActionListener(BaseCriteriaFragment<?> fragment) {
        super(fragment);
    }
}
