package app.auth;

/**
 * Settings the server sends at start: validation patterns for payment fields and texts/links shown in the app.
 */
public class MobileSettings {

    private String recipientRegex;
    private String purposeRegex;
    private String addressRegex;
    private String siteUrl;
    private String amountDescription;
    private String exchangeCoursesRule;
    private String userName;
    private String installmentAboutText;
    private String installmentConditionsText;
    private String installmentInfoText;
    private String aboutServiceUrl;
    private String conditionsUrl;
    private String infoText;
    private String moreInfoUrl;
    /** The notice on transfers to other banks' cards, with <link:URL>…</link> and <accent:>…</accent> marks. */
    private String messageToCardForeignBank;
    /** The terms of processing personal data shown at registration (HTML). */
    private String messageToRegistration;
    /** Length limits of the access code (and password), as the server sends them; 0 when it sent none. */
    private int minLength;
    private int maxLength;
    /** The step after a password login: 1 the fast login settings, 2 the contacts permission. */
    private long sessionTimeout = 1;

    public String getMessageToRegistration() {
        return messageToRegistration;
    }

    public String getRecipientRegex() {
        return recipientRegex;
    }

    public String getPurposeRegex() {
        return purposeRegex;
    }

    public String getAddressRegex() {
        return addressRegex;
    }

    public String getRecipientPattern() {
        return recipientRegex;
    }

    public String getPurposePattern() {
        return purposeRegex;
    }

    public String getAddressPattern() {
        return addressRegex;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getAmountDescription() {
        return amountDescription;
    }

    public String getExchangeCoursesRule() {
        return exchangeCoursesRule;
    }

    public String getUserName() {
        return userName;
    }

    public String getInstallmentAboutText() {
        return installmentAboutText;
    }

    public String getInstallmentConditionsText() {
        return installmentConditionsText;
    }

    public String getInstallmentInfoText() {
        return installmentInfoText;
    }

    public String getAboutServiceUrl() {
        return aboutServiceUrl;
    }

    public String getConditionsUrl() {
        return conditionsUrl;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getMoreInfoUrl() {
        return moreInfoUrl;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    /** The access code's length limits; null when the server sent none. */
    public SecurityParams getSecurityParams() {
        return maxLength > 0 ? new SecurityParams(minLength, maxLength) : null;
    }

    /** The notice shown on the confirmation of a transfer to another bank's card; null when the server sent none. */
    public String getTransferInfoText() {
        return messageToCardForeignBank;
    }
}
