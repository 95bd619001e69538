package app.auth;

import by.st.mbank_utils.beans.Iso;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns currency names or numeric codes ("USD", "840") into numeric ISO codes; unknown ones are
 * left out.
 */
public class CurrencyParser {

    public List<Integer> parseCodes(List<String> currencies) {
        List<Integer> codes = new ArrayList<>();
        if (currencies == null) {
            return codes;
        }
        for (String currency : currencies) {
            Iso iso = Iso.getIsoByNameOrCode(currency);
            if (iso != Iso.NO_ISO) {
                codes.add(Integer.parseInt(iso.getCode()));
            }
        }
        return codes;
    }
}
