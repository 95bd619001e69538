package app.auth;

/**
 * The phone step's answer: whether the client has a Belarusian number (and so gets the SMS code), the number's digits
 * and the number as shown in the field.
 */
public class PhoneData {

    private boolean belorussianNumber;
    private final String phoneNumber;
    private final String formattedPhoneNumber;

    public PhoneData(boolean belorussianNumber, String phoneNumber, String formattedPhoneNumber) {
        this.belorussianNumber = belorussianNumber;
        this.phoneNumber = phoneNumber;
        this.formattedPhoneNumber = formattedPhoneNumber;
    }

    public boolean isBelorussianNumber() {
        return belorussianNumber;
    }

    public void setBelorussianNumber(boolean belorussianNumber) {
        this.belorussianNumber = belorussianNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }
}
