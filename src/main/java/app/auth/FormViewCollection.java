package app.auth;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open page of a CRM form: its fields as views (a label and an input, a card choice, a
 * read-only text or a button) and the request that sends their values for the next page.
 */
public class FormViewCollection {

    public final Context context;
    public final CrmFormData data;
    /** The input of each field, in field order, while the views exist. */
    public final Map<CrmFormItem, View> inputs = new LinkedHashMap<>();

    public FormViewCollection(Context context, CrmFormData data) {
        this.context = context;
        this.data = data;
    }

    public CrmFormData getData() {
        return data;
    }

    /** @return true while the page belongs to a form the bank can continue */
    public boolean isActive() {
        return data != null && data.getFormCode() != null;
    }

    /** @return true when the page has fields to show */
    public boolean isLoaded() {
        return data != null && !data.getItems().isEmpty();
    }

    /**
     * Builds the views of the page: the status message first (when there is one), then each field.
     */
    public List<View> createViews(LinearLayout parent) {
        Context viewContext = parent.getContext();
        List<View> views = new ArrayList<>();
        inputs.clear();
        if (!data.getStatus().getMessage().isEmpty()) {
            views.add(text(viewContext, data.getStatus().getMessage()));
        }
        for (final CrmFormItem item : data.getItems()) {
            if (CrmFormItem.TYPE_BUTTON.equals(item.getType())) {
                Button button = new Button(viewContext);
                button.setText(item.getName());
                button.setOnClickListener(v -> {
                    readValues();
                    // Sending (action 6) marks the required fields left empty.
                    if (item.getAction() == 6) {
                        for (Map.Entry<CrmFormItem, View> entry : inputs.entrySet()) {
                            if (entry.getKey().isMissingValue() && entry.getValue() instanceof EditText) {
                                ((EditText) entry.getValue()).setError(entry.getKey().getName());
                            }
                        }
                    }
                    CrmManager.getInstance().loadPageType(context, item.getAction());
                });
                views.add(button);
                continue;
            }
            if (item.getName() != null) {
                views.add(text(viewContext, item.getName()));
            }
            if (CrmFormItem.TYPE_LABEL.equals(item.getType())) {
                views.add(text(viewContext, item.getValue() == null ? "" : item.getValue()));
            } else if (CrmFormItem.TYPE_CARD.equals(item.getType())) {
                views.add(cardChoice(viewContext, item));
            } else {
                EditText input = new EditText(viewContext);
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setText(item.getValue());
                input.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        input.setError(null);
                    }
                });
                inputs.put(item, input);
                views.add(input);
            }
        }
        return views;
    }

    private View cardChoice(Context viewContext, final CrmFormItem item) {
        final Spinner spinner = new Spinner(viewContext);
        final List<Card> cards = item.getCards();
        spinner.setAdapter(new ArrayAdapter<>(viewContext, android.R.layout.simple_spinner_dropdown_item, cards));
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getId() != null && cards.get(i).getId().equals(item.getValue())) {
                spinner.setSelection(i);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                item.setValue(cards.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        inputs.put(item, spinner);
        return spinner;
    }

    private static TextView text(Context viewContext, String value) {
        TextView view = new TextView(viewContext);
        view.setText(value);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Takes the typed values of the text inputs into their fields. */
    public void readValues() {
        for (Map.Entry<CrmFormItem, View> entry : inputs.entrySet()) {
            if (entry.getValue() instanceof EditText) {
                entry.getKey().setValue(((EditText) entry.getValue()).getText().toString());
            }
        }
    }

    /**
     * @return a request carrying the form and the current value of every field
     */
    public CrmFormRequest createRequest() {
        readValues();
        CrmFormRequest request = new CrmFormRequest(data.getFormCode(), data.getFormId());
        for (CrmFormItem item : data.getItems()) {
            if (item.getCode() != null && !CrmFormItem.TYPE_BUTTON.equals(item.getType())) {
                request.addField(item.getCode(), item.getValue());
            }
        }
        return request;
    }
}
