/*
 * Extends BSService with jsonNodes, an ordered map filled from the JSON key of the same name, and
 * turns its values into a breadcrumb line. getNodPath(Context) joins the node values with an arrow
 * ImageSpan between each neighbouring pair, and getIconId picks the arrow drawable according to
 * the current theme mode.
 */
package by.st.priormobile.beans.payment.search;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSService;

import com.google.gson.annotations.SerializedName;
import app.auth.AppModeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BSServiceSearch extends BSService {

    /**
     * A LinkedHashMap keeps the key order from the JSON, and the breadcrumb follows that order.
     */
    @SerializedName("jsonNodes")
    public LinkedHashMap<String, String> jsonNodes;

    //region constructing
    public BSServiceSearch() {
        super();
    }

    public BSServiceSearch(String name, String kateg) {
        super(name, kateg);
    }
    //endregion

    //region setters and getters
    private List<String> getNodPath() {
        // Values come in the order the nodes were read, the catalogue's; a null map yields an
        // empty list.
        return jsonNodes != null
                ? new ArrayList<>(this.jsonNodes.values())
                : new ArrayList<String>(0);
    }

    public void setJsonNodes(LinkedHashMap<String, String> jsonNodes) {
        this.jsonNodes = jsonNodes;
    }
    //endregion

    public SpannableStringBuilder getNodPath(Context context) {
        List<String> data = this.getNodPath();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // For the values A, B, C the text becomes A, a space, the arrow, three spaces, B, the same
        // separator, then C; no separator follows the last value, one value gives just that value,
        // and none gives an empty builder.
        for (int i = 0; i < data.size(); i++) {
            String s = data.get(i);
            sb.append(s);
            if (i != data.size() - 1) {
                sb.append("  ");
                // The theme is checked again for each separator, not once per call.
                int iconId = this.getIconId(context);

                ImageSpan icon = new ImageSpan(context, iconId);
                // The span covers only the second of the two spaces just appended, so the arrow
                // image takes that character's place; flags 0.
                sb.setSpan(icon, sb.length() - 1, sb.length(), 0);
                sb.append("   ");
            }
        }
        return sb;
    }

    private int getIconId(Context context) {
        // theme mode 2 selects the dark theme icon
        if (AppModeUtils.getThemeMode(context) == AppModeUtils.THEME_DARK) {
            return R.drawable.ic_arrow_bread_crumbs_dark_theme;
        } else {
            return R.drawable.ic_arrow_bread_crumbs;
        }
    }
}
