package app.auth;

import java.util.List;

/**
 * The geo filter's currency rule: Prior ATMs and payment points are kept only when they serve one
 * of the currency codes, other objects pass (see {@link CurrencyGeoFilter}).
 */
public class ObjectTypeFilter extends CurrencyGeoFilter {

    public ObjectTypeFilter(List<Integer> currencyCodes) {
        super(currencyCodes);
    }
}
