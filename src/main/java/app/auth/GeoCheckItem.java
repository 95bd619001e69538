package app.auth;

import android.widget.CompoundButton;

import by.st.priormobile.items.common.CheckItem;

import common.GeoFilterObject;

/**
 * Checkbox row of the geo filter standing for one object type or currency; a tap toggles it.
 */
public class GeoCheckItem extends CheckItem<GeoFilterObject> {

    public GeoCheckItem(CheckModel<? extends GeoFilterObject> model, CompoundButton.OnCheckedChangeListener listener,
                        boolean showDivider) {
        super(model, listener, showDivider, true);
    }

    /** The type or currency the row stands for. */
    public GeoFilterObject getModel() {
        return checkModel.getValue();
    }
}
