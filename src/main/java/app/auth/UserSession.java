package app.auth;

import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

/**
 * The signed-in user's session: made from the login result and held by the application until
 * the user signs out.
 */
public class UserSession {

    private final String login;
    private final LoginBean loginBean;

    public UserSession(String login, LoginBean loginBean) {
        this.login = login;
        this.loginBean = loginBean;
    }

    public String getLogin() {
        return login;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    /** The server's session id that the requests of this session carry. */
    public String getSessionId() {
        return loginBean.getUserSession();
    }

    public int getUserId() {
        return loginBean.getUserId();
    }

    public int getClientId() {
        return loginBean.getClientErkId();
    }

    public int getClientRegNum() {
        return loginBean.getClientErRegNum();
    }

    /** Surname, name and second name, those the server sent. */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{loginBean.getSurname(), loginBean.getClientName(), loginBean.getSecondName()}) {
            if (part != null && !part.isEmpty()) {
                if (name.length() > 0) name.append(' ');
                name.append(part);
            }
        }
        return name.toString();
    }

    /** The home screen's module settings as JSON (see JsonConverter). */
    private String modulesSettings;

    /** @return the settings; the default modules until the user has chosen any */
    public String getModulesSettings() {
        if (modulesSettings == null) {
            modulesSettings = JsonConverter.toJson(ModulesFactory.getDefaultSettings());
        }
        return modulesSettings;
    }

    public void setModulesSettings(String modulesSettings) {
        this.modulesSettings = modulesSettings;
    }

    /** The bank's special offers for the client, once loaded; null before. */
    private SpecialOfferBean specialOffer;

    public SpecialOfferBean getSpecialOffer() {
        return specialOffer;
    }

    public void setSpecialOffer(SpecialOfferBean specialOffer) {
        this.specialOffer = specialOffer;
    }

    /** The client's registration number as the requests carry it. */
    public String getClientErkRegNum() {
        return String.valueOf(getClientRegNum());
    }

    /** The user's cards and contracts as last loaded; empty before the first load. */
    private List<MBankCard> cards = new ArrayList<>();
    private List<MBankContract> contracts = new ArrayList<>();

    public void setProducts(ProductsInfo products) {
        cards = new ArrayList<>(products.getCards());
        contracts = new ArrayList<>(products.getContracts());
    }

    public List<MBankCard> getCards() {
        return cards;
    }

    public List<MBankContract> getContracts() {
        return contracts;
    }

    /** The session's cards whose object id (subtitle) is among the given ids, in session order. */
    public List<MBankCard> getCardsByIds(List<String> cardIds) {
        List<MBankCard> found = new ArrayList<>();
        if (cardIds == null) {
            return found;
        }
        for (MBankCard card : cards) {
            if (cardIds.contains(card.getSubtitle())) {
                found.add(card);
            }
        }
        return found;
    }

    /** The cards by their order value, highest first; cards of equal value keep their order. */
    public List<MBankCard> getSortedCards() {
        List<MBankCard> sorted = new ArrayList<>(cards);
        Collections.sort(sorted, (lhs, rhs) -> Integer.compare(rhs.getOrderValue(), lhs.getOrderValue()));
        return sorted;
    }

    /** The saved payments as last loaded in this session; null before the first load. */
    private PaymentsCache paymentsCache;

    public PaymentsCache getPaymentsCache() {
        return paymentsCache;
    }

    public void setPaymentsCache(PaymentsCache paymentsCache) {
        this.paymentsCache = paymentsCache;
    }
}
