package app.auth;

/**
 * What a 3-D Secure check of the source card needs: the issuer's page and the data posted to it.
 */
public class VerificationParams {

    private String acsUrl;
    private String paReq;
    private String md;

    public String getAcsUrl() {
        return acsUrl;
    }

    public String getPaReq() {
        return paReq;
    }

    public String getMd() {
        return md;
    }
}
