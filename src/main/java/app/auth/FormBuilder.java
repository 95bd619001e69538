/*
 * Builds a vertical LinearLayout form in which each visible row is a TextView whose text is read
 * by reflection from a named field of an object and turned into a string by a converter. The
 * constructor creates the container, addBoundField appends rows to it in call order, and build
 * finishes it. Build appends the optional inflated layout as a 1 dp tall full-width view after all
 * rows, then sets the container's params, padding and minimum height. The same container instance
 * is returned each time, so a second build call appends the inflated view again.
 */
package app.auth;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.welvanix.androidkit.contract.ArgumentContractException;
import by.welvanix.androidkit.table.support.text.TextSize;
import by.welvanix.androidkit.utils.reflection.ReflectionContractException;

public class FormBuilder {

    static {
        TextSize defaultTextSize = TextSize.NORMAL;
        Typeface defaultTextTypeface = Typeface.DEFAULT;
    }

    public Context context;

    public LinearLayout container;

    public Integer layoutResId;

    public FormBuilder(Context context) {
        // A null layout id means build appends no extra view after the rows.
        this(context, null);
    }

    public FormBuilder(Context context, Integer layoutResId) {
        Preconditions2.requireNotNull(context, "Context must not be null");
        this.context = context;
        this.layoutResId = layoutResId;
        // The container is created here, not in build, so addBoundField can append rows to it
        // before build is called.
        createContainer();
    }

    /**
     * Add an item to the container.
     *
     * @param bindable   the object to be used when rendering the form
     * @param fieldName  the field name in object to read the value
     * @param size       text style applied to the line
     * @param converter  value converter to get the string from field value
     * @param predicate  the visibility marker of the line
     * @return the builder with formatted line added
     */
    public FormBuilder addBoundField(Object bindable, String fieldName,
                                     int size,
                                     Converter<?, String> converter,
                                     VisibilityPredicate predicate) {
        // Each argument is checked before the predicate, so an invalid call fails even when the
        // row would be hidden.
        Preconditions2.requireNotNull(bindable, "Bindable object must not be null");
        Preconditions2.requireNotEmpty(fieldName, "Bindable field must not be null or empty");
        Preconditions2.requireNotNull(converter, "Value converter must not be null");
        Preconditions2.requireNotNull(predicate, "Visibility predicate must not be null");

        // A hidden row adds no view at all, so the following rows move up rather than leaving a
        // gap.
        if (!predicate.isVisible())
            return this;

        DimensionConverter dp = new DimensionConverter(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 is set together with MATCH_PARENT width; the row fills the container's width.
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;

        TextView textView = new TextView(context);
        TextViewHelper.applyTextStyle(textView, size);
        int padding = dp.convert(4);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        // Bottom padding is zero while the other sides get 4 dp, so stacked rows sit close
        // together.
        textView.setPadding(padding, padding, padding, 0);
        // The raw cast lets a converter of any source type receive the field value as an Object,
        // so a converter whose source type does not match the field fails only at runtime.
        textView.setText((String) ((Converter) converter).convert(readField(fieldName, bindable)));
        container.addView(textView);

        return this;
    }

    /**
     * Turns the two checked reflection exceptions into unchecked contract exceptions whose message
     * names the field and the simple class name of the object.
     */
    public final Object readField(String fieldName, Object bindable) {
        try {
            return ReflectionUtil.getFieldValue(fieldName, bindable);
        } catch (NoSuchFieldException ex) {
            throw new ArgumentContractException(String.format("Field '%s' not found in class '%s'",
                    fieldName, bindable.getClass().getSimpleName()));
        } catch (IllegalAccessException ex) {
            throw new ReflectionContractException(String.format(
                    "Can not access the field '%s' in '%s' class",
                    fieldName, bindable.getClass().getSimpleName()));
        }
    }

    /**
     * Initialize view container.
     */
    public final void createContainer() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
    }

    /**
     * Build the view and return the whole form.
     *
     * @return form container
     */
    public LinearLayout build() {
        if (layoutResId != null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so its root layout params are not used; they are replaced
            // just below.
            View view = inflater.inflate(layoutResId, null);

            // The inflated view is forced to full width and a height of 1 dp, whatever its layout
            // declares.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    new DimensionConverter(context).convert(1));
            view.setLayoutParams(params);

            container.addView(view);
        }
        // Replaces the WRAP_CONTENT height set in createContainer with MATCH_PARENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, new DimensionConverter(context).convert(4));
        container.setLayoutParams(params);
        // These padding values go in as raw pixels, while the margin above and the minimum height
        // below are converted from dp.
        container.setPadding(4, 4, 4, 4);
        // A container with no visible rows still takes up at least 48 dp.
        container.setMinimumHeight(new DimensionConverter(context).convert(48));
        return container;
    }

}
