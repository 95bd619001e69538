package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import by.st.priormobile.beans.crm.forms.items.CrmGridBean;

/**
 * A field of a CRM form page as the bank sends it: its code, label, kind ("1" text, "2" read-only
 * text, "3" choice of one of the client's cards, "4" button), the value, whether it must be filled
 * and, for a search field, the table of results.
 */
public class CrmFormItem implements RequiredValue {

    /** Kind of a card choice; its cards are fetched before the page is shown. */
    public static final String TYPE_CARD = "3";
    /** Kind of a read-only text. */
    public static final String TYPE_LABEL = "2";
    /** Kind of a button: its action code says which page to load. */
    public static final String TYPE_BUTTON = "4";

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public String value;

    @SerializedName("required")
    public boolean required;

    /** For a button, the type of the page it asks for (see CrmManager.loadByType). */
    @SerializedName("action")
    public int action;

    @SerializedName("grid")
    public CrmGridBean grid;

    /** The cards offered by a card choice, filled by CardRequests.fetch. */
    public transient List<Card> cards = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRequired() {
        return required;
    }

    public int getAction() {
        return action;
    }

    public boolean hasGrid() {
        return grid != null;
    }

    public CrmGridBean getGrid() {
        return grid;
    }

    public List<Card> getCards() {
        if (cards == null) {
            cards = new ArrayList<>();
        }
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = new ArrayList<>(cards);
    }

    /**
     * Forgets the offered cards before they are fetched again.
     */
    public void prepare() {
        getCards().clear();
    }

    /** @return true when a required field has no value */
    @Override
    public boolean isMissingValue() {
        return required && (value == null || value.trim().isEmpty());
    }
}
