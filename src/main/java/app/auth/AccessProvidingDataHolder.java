package app.auth;

import common.AccessStatus;
import common.StepState;

/**
 * What the steps of registration and access restore gather, shared by their view models (one per host screen): the
 * identity document, the bank product for the additional check, the phone, the SMS code, the password and the access
 * code.
 */
public class AccessProvidingDataHolder {

    private final DocumentData documentData = new DocumentData();
    private final ProductData productData = new ProductData();
    private final ValueHolder passwordDataHolder = new ValueHolder();
    private PhoneData phoneData = new PhoneData(true, "", "");
    private AccessStatus status = new AccessStatus(null, null);
    private StepState stepState = new StepState(3, "");
    private String mCode = "";
    private String accessCode = "";

    public DocumentData getDocumentData() {
        return documentData;
    }

    public ProductData getProductData() {
        return productData;
    }

    /** The restore check data: the product type and its last four numbers. */
    public ProductData getRestoreData() {
        return productData;
    }

    /** The client is known by the document's identification number, which is also the login the flow sets. */
    public UserData getUserData() {
        return new UserData(documentData.getNumber(), documentData.getNumber());
    }

    public PhoneData getPhoneData() {
        return phoneData;
    }

    public void setPhoneData(PhoneData phoneData) {
        this.phoneData = phoneData;
    }

    public AccessStatus getStatus() {
        return status;
    }

    public void setStatus(AccessStatus status) {
        this.status = status;
    }

    public StepState getStepState() {
        return stepState;
    }

    public void setStepState(StepState stepState) {
        this.stepState = stepState;
    }

    public String getMCode() {
        return mCode;
    }

    public void setMCode(String mCode) {
        this.mCode = mCode;
    }

    public ValueHolder getPasswordDataHolder() {
        return passwordDataHolder;
    }

    public String getPassword() {
        return passwordDataHolder.getData();
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    /** The access code step accepts the code only when its repeat matches, so the confirmation is the code. */
    public String getAccessCodeConfirmation() {
        return accessCode;
    }

    public static class DocumentData {
        private int documentCode = 3;
        private String series = "";
        private String number = "";

        public int getDocumentCode() {
            return documentCode;
        }

        public void setDocumentCode(int documentCode) {
            this.documentCode = documentCode;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /** Product types: 1 a contract, 2 a payment card. */
    public static class ProductData {
        private int bankProductType = 2;
        private String lastFourNumbers = "";

        public int getBankProductType() {
            return bankProductType;
        }

        public void setBankProductType(int bankProductType) {
            this.bankProductType = bankProductType;
        }

        public String getLastFourNumbers() {
            return lastFourNumbers;
        }

        public void setLastFourNumbers(String lastFourNumbers) {
            this.lastFourNumbers = lastFourNumbers;
        }

        public int getPrimaryValue() {
            return bankProductType;
        }

        public String getSecondaryValue() {
            return lastFourNumbers;
        }
    }

    public static class UserData {
        private final String documentNumber;
        private final String login;

        UserData(String documentNumber, String login) {
            this.documentNumber = documentNumber;
            this.login = login;
        }

        public String getDocumentNumber() {
            return documentNumber;
        }

        public String getLogin() {
            return login;
        }
    }

    public static class ValueHolder {
        private String data = "";

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
