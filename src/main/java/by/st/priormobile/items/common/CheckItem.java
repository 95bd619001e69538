/*
 * A list row with a label and a check box whose state lives in a CheckModel rather than in the
 * view, so it persists when the row view is rebound. Taps on the row toggle the box, which is not
 * clickable itself. The check listener writes the new state into the model and then forwards it to
 * the optional external listener. bindView detaches that listener while copying the model state
 * into the box, and toggleAndNotify does the same while flipping box and model together.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;
import app.auth.CheckModel;

public class CheckItem<T> extends BaseListItem {

    @BindView(R.id.iec_name)
    public TextView name;
    @BindView(R.id.iec_check)
    public CheckBox cbCheckItem;
    @BindView(R.id.iec_divider)
    public View divider;

    public View itemView;
    public CheckModel<T> checkModel;
    public final CompoundButton.OnCheckedChangeListener externalListener;
    /**
     * When false, a row tap can only check the box, never uncheck it.
     */
    public boolean toggleAlways;

    /**
     * The model is updated first, so an external listener that reads isChecked sees the new state.
     */
    public CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            checkModel.setChecked(isChecked);

            if (externalListener != null) {
                externalListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };

    public final boolean showDivider;

    // The first flag is not used; the second one sets the initial checked state
    public CheckItem(String text, boolean ignoredFlag, boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {
        this(text, isChecked, listener, false);
    }

    public CheckItem(String text, boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {
        this(text, isChecked, listener, false);
    }

    public CheckItem(String text, boolean isChecked, CompoundButton.OnCheckedChangeListener listener, boolean showDivider) {
        this(text, isChecked, listener, showDivider, false);
    }

    public CheckItem(String text, boolean isChecked, CompoundButton.OnCheckedChangeListener listener, boolean showDivider, boolean toggleAlways) {
        this.checkModel = new CheckModel<>(text, isChecked);
        this.externalListener = listener;
        this.showDivider = showDivider;
        this.toggleAlways = toggleAlways;
    }


    /**
     * Uses the given model directly, so other holders of the same model see the changes made here.
     */
    public CheckItem(CheckModel checkModel, CompoundButton.OnCheckedChangeListener listener, boolean showDivider, boolean toggleAlways) {
        this.checkModel = checkModel;
        this.externalListener = listener;
        this.showDivider = showDivider;
        this.toggleAlways = toggleAlways;
    }

    public boolean isChecked() {
        return checkModel.isChecked();
    }

    /**
     * Flips box and model with the listener detached, so the model is toggled once and the
     * external listener is not called. It needs a bound view.
     */
    public void toggleAndNotify() {
        cbCheckItem.setOnCheckedChangeListener(null);
        cbCheckItem.toggle();
        checkModel.toggle();
        cbCheckItem.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public void bindView(Context context, View view) {
        itemView = view;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with toggleAlways false, a tap on a checked row does nothing. A tap on
                // an unchecked row checks it and fires the listener.
                if (toggleAlways) {
                    cbCheckItem.toggle();
                } else if (!cbCheckItem.isChecked()) {
                    cbCheckItem.toggle();
                }
            }
        });
        // Detaching first keeps setChecked from passing the restored state to the external
        // listener as if the user had changed it.
        cbCheckItem.setOnCheckedChangeListener(null);
        cbCheckItem.setChecked(checkModel.isChecked());
        cbCheckItem.setOnCheckedChangeListener(checkListener);

        // Negated as in BaseDateItem: showDivider true ends with the divider VISIBLE.
        setDividerVisible(!showDivider);
        name.setText(checkModel.getText());

        // The box ignores direct taps, so the row's click listener is the only way the user
        // changes it.
        cbCheckItem.setClickable(false);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_element_check;
    }

}
