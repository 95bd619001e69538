package app.auth;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import selmenix.MBankCard;
import selmenix.MBankContract;

/**
 * The signed-in user's session: made from the login result and held by the application until
 * the user signs out.
 */
public class UserSession {

    private final String login;
    private final LoginBean loginBean;
    /** When the session began (the login). */
    private final Date date = new Date();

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

    /** @return when the session began */
    public Date getDate() {
        return date;
    }

    /** The server's session id that the requests of this session carry. */
    public String getSessionId() {
        return loginBean.getUserSession();
    }

    /** Same as {@link #getSessionId()}: the id the bank's server gave this session. */
    public String getServerId() {
        return getSessionId();
    }

    /** The user's mobile phone the bank sends SMS codes to. */
    public String getPhoneNumber() {
        return loginBean.getMobilePhone();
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

    /** The client's category at the bank (its ERK group), e.g. the premium ones that have a personal manager. */
    public int getClientCategory() {
        return loginBean.getErkGroupId();
    }

    /** The client's number at the bank, sent with requests for the client's files. */
    public String getAccountNumber() {
        return String.valueOf(loginBean.getClientErRegNum());
    }

    public int getClientType() {
        return loginBean.getClientType();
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

    /** @return the settings; the saved ones of this user, or the default modules until the user has chosen any */
    public String getModulesSettings() {
        if (modulesSettings == null) {
            modulesSettings = SessionStorage.getModulesSettings(appContext(), login);
        }
        if (modulesSettings == null) {
            modulesSettings = JsonConverter.toJson(ModulesFactory.getDefaultSettings());
        }
        return modulesSettings;
    }

    /** Whether modules new to this user are still to be marked as new; null until read from storage. */
    private Boolean locked;

    /** @return true while the modules settings should mark the modules that are new to the user */
    public boolean getLocked() {
        if (locked == null) {
            locked = SessionStorage.hasNewModules(appContext(), login);
        }
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The first-run hints already shown to this user, serialized; null until set or saved. */
    private String teachData;

    public String getTeachData() {
        if (teachData == null) {
            teachData = SessionStorage.getTeachData(appContext(), login);
        }
        return teachData;
    }

    public void setTeachData(String teachData) {
        this.teachData = teachData;
    }

    /**
     * The legacy fast login's code hash (graphic key or PIN), its number (the access code), its type as the setup stores
     * it (fail count: 1 PIN, 2 graphic key, 3 fingerprint), revision and the wrong codes entered in a row; stored by save().
     */
    String secret;
    String number;
    int failCount;
    int revision;
    int failedAttempts;

    public String getSecret() {
        return secret;
    }

    public String getNumber() {
        return number;
    }

    public Integer getFastLoginType() {
        return failCount;
    }

    public int getFailedAttempts() {
        return failedAttempts;
    }

    public void setFailedAttempts(int failedAttempts) {
        this.failedAttempts = failedAttempts;
    }

    /** Ends the legacy fast login: no type, access code or count of wrong codes is left. */
    public void clear() {
        number = null;
        failCount = 0;
        failedAttempts = 0;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    /** Stores this user's settings of the session on the device (see {@link SessionStorage}). */
    public void save() {
        SessionStorage.save(appContext(), this);
    }

    /** The application, or null while it has not started (a session made outside the app). */
    private static android.content.Context appContext() {
        try {
            return PriorMobileApp.getAppFromCompanion();
        } catch (RuntimeException e) {
            return null;
        }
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

    /** The client's id in the bank's CRM: its registration number as the requests carry it. */
    public String getCrmId() {
        return getClientErkRegNum();
    }

    /** The user's cards (in their order values' order, as the user sorted them) and contracts as last loaded; empty before the first load. */
    private List<MBankCard> cards = new ArrayList<>();
    private List<MBankContract> contracts = new ArrayList<>();

    public void setProducts(ProductsInfo products) {
        cards = new ArrayList<>(products.getCards());
        cards = getSortedCards();
        contracts = new ArrayList<>(products.getContracts());
    }

    public List<MBankCard> getCards() {
        return cards;
    }

    /** The session's card with this id (its subtitle), or null. */
    public MBankCard getCard(String cardId) {
        for (MBankCard card : cards) {
            if (card.getSubtitle() != null && card.getSubtitle().equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    /** The products payments and transfers are made from, as the payment and transfer forms offer them: the cards. */
    public List<MBankCard> getProducts() {
        return cards;
    }

    /**
     * @return true when the session holds a card of another bank the user added for transfers (a
     * funding card)
     */
    public boolean hasForeignCards() {
        for (MBankCard card : cards) {
            if (card.isVisaPlatinum()) {
                return true;
            }
        }
        return false;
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

    /** The user's accounts: the contracts under another name, as the history filters call them. */
    public List<MBankContract> getAccounts() {
        return contracts;
    }

    /** The card whose object id (subtitle) is the given id, or null. */
    public MBankCard findCardById(String cardId) {
        for (MBankCard card : cards) {
            if (card.getSubtitle() != null && card.getSubtitle().equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    /** The account (contract) whose object id (subtitle) is the given id, or null. */
    public MBankContract findAccountById(String accountId) {
        for (MBankContract contract : contracts) {
            if (contract.getSubtitle() != null && contract.getSubtitle().equals(accountId)) {
                return contract;
            }
        }
        return null;
    }

    /** The object ids of the session's cards, in session order. */
    public List<String> getCardIds() {
        List<String> ids = new ArrayList<>();
        for (MBankCard card : cards) {
            ids.add(card.getSubtitle());
        }
        return ids;
    }

    /** The object ids of the session's accounts (contracts), in session order. */
    public List<String> getAccountIds() {
        List<String> ids = new ArrayList<>();
        for (MBankContract contract : contracts) {
            ids.add(contract.getSubtitle());
        }
        return ids;
    }

    /** Same as {@link #getAccountIds()}. */
    public List<String> getContractIds() {
        return getAccountIds();
    }

    /** The object id of the user's main card, or of the first card when none is marked main; null without cards. */
    public String getMainCardId() {
        for (MBankCard card : cards) {
            if (Boolean.TRUE.equals(card.getMain())) {
                return card.getSubtitle();
            }
        }
        return cards.isEmpty() ? null : cards.get(0).getSubtitle();
    }

    public String getCardId() {
        return getMainCardId();
    }

    /** Same as {@link #getMainCardId()}: the card chosen when none was given. */
    public String getDefaultCardId() {
        return getMainCardId();
    }

    /** The cards by their order value, highest first; cards of equal value keep their order. */
    /**
     * The sorted cards with the expired ones filtered out (a card without an expiry date counts as
     * valid).
     */
    public List<MBankCard> getExpiredCards() {
        List<MBankCard> result = new ArrayList<>();
        Date now = new Date();
        for (MBankCard card : getSortedCards()) {
            if (card.getExpireDate() == null || !card.getExpireDate().before(now)) {
                result.add(card);
            }
        }
        return result;
    }

    /** The sorted cards with the blocked ones filtered out: those that are active. */
    public List<MBankCard> getBlockedCards() {
        List<MBankCard> result = new ArrayList<>();
        for (MBankCard card : getSortedCards()) {
            if (card.isActive()) {
                result.add(card);
            }
        }
        return result;
    }

    /** Cards a transfer can be made from: the active ones that are not corporate, sorted. */
    public List<MBankCard> getTransferCards() {
        List<MBankCard> result = new ArrayList<>();
        for (MBankCard card : getBlockedCards()) {
            if (CardTypeChecker.isTransferable(card)) {
                result.add(card);
            }
        }
        return result;
    }

    /** Cards a transfer in another currency can be made from: same as {@link #getTransferCards()}. */
    public List<MBankCard> getCurrencyTransferCards() {
        return getTransferCards();
    }

    /**
     * Cards a transfer to an account or an instalment payment can be made from: the transfer cards
     * that are the client's own (not cards of other banks added for transfers).
     */
    public List<MBankCard> getAccountTransferCards() {
        List<MBankCard> result = new ArrayList<>();
        for (MBankCard card : getTransferCards()) {
            if (!card.isVisaPlatinum()) {
                result.add(card);
            }
        }
        return result;
    }

    /** Cards a saved transfer to a card is paid from: the active cards, sorted (same as {@link #getBlockedCards()}). */
    public List<MBankCard> getPaymentCards() {
        return getBlockedCards();
    }

    /** Same as {@link #getAccountTransferCards()}. */
    public List<MBankCard> getInstallmentCards() {
        return getAccountTransferCards();
    }

    /** The client's credit contracts. */
    public List<MBankContract> getCredits() {
        return MBankContract.getCredits(getContracts());
    }

    /** True when the client has at least one deposit. */
    public boolean hasDeposits() {
        return !MBankContract.getDeposits(getContracts()).isEmpty();
    }

    public List<MBankCard> getSortedCards() {
        List<MBankCard> sorted = new ArrayList<>(cards);
        Collections.sort(sorted, (lhs, rhs) -> Integer.compare(rhs.getOrderValue(), lhs.getOrderValue()));
        return sorted;
    }

    /** The user's product visibility settings as last loaded or saved; empty before the first load. */
    private VisibilitySettings visibilitySettings = new VisibilitySettings();

    public VisibilitySettings getVisibilitySettings() {
        return visibilitySettings;
    }

    public void setVisibilitySettings(VisibilitySettings visibilitySettings) {
        this.visibilitySettings = visibilitySettings;
    }

    /** Same as {@link #getVisibilitySettings()}. */
    public VisibilitySettings getProductsState() {
        return visibilitySettings;
    }

    /** Same as {@link #getVisibilitySettings()}. */
    public VisibilitySettings getProductRepository() {
        return visibilitySettings;
    }

    /** The session's card with this object id, or null. */
    public MBankCard getCardById(String objectId) {
        for (MBankCard card : cards) {
            if (objectId != null && objectId.equals(card.getSubtitle())) {
                return card;
            }
        }
        return null;
    }

    /** The session's contract with this object id, or null. */
    public MBankContract getContractById(String objectId) {
        for (MBankContract contract : contracts) {
            if (objectId != null && objectId.equals(contract.getObjectId())) {
                return contract;
            }
        }
        return null;
    }

    /** Same as {@link #getContractById(String)}. */
    public MBankContract getContract(String objectId) {
        return getContractById(objectId);
    }

    /** The saved payments as last loaded in this session; null before the first load. */
    private PaymentsCache paymentsCache;

    public PaymentsCache getPaymentsCache() {
        return paymentsCache;
    }

    /**
     * The user's saved payments as services, which the service lists offer as shortcuts of their
     * services; null until the saved payments were loaded.
     */
    public by.st.priormobile.beans.payment.BSServiceList getSavedServices() {
        if (paymentsCache == null || paymentsCache.getPayments() == null) {
            return null;
        }
        return new by.st.priormobile.beans.payment.BSServiceList(new ServiceMapper().map(paymentsCache.getPayments()));
    }

    public void setPaymentsCache(PaymentsCache paymentsCache) {
        this.paymentsCache = paymentsCache;
    }

    /** Forgets the user's data: products, special offer, saved payments, product visibility, and the credentials saved on the device. */
    public void clearUserData() {
        KoinJavaComponent.get(UserCredentialsProvider.class).clearCredentials().blockingAwait();
        cards = new ArrayList<>();
        contracts = new ArrayList<>();
        specialOffer = null;
        paymentsCache = null;
        visibilitySettings = new VisibilitySettings();
    }

    /** Forgets the settings read for this session (modules, new-module marks, hints shown); storage keeps them. */
    public void clearSessionData() {
        modulesSettings = null;
        locked = null;
        teachData = null;
    }

    /** Ends this session in the app: it is the active session no more. */
    public void resetSession() {
        PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
        if (app.getActiveSession() == this) {
            app.setActiveSession(null);
        }
    }
}
