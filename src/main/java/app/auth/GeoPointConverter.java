package app.auth;

import by.st.priormobile.R;

/**
 * Icon of a service point by the icon file id the server gives it.
 */
public final class GeoPointConverter {

    /** Icon file ids of ATMs, payment points and branches. */
    public static final int ICON_ATM = 1;
    public static final int ICON_PAYMENT_POINT = 2;
    public static final int ICON_BRANCH = 3;

    private GeoPointConverter() {
    }

    public static int getIconRes(int typeFileId) {
        switch (typeFileId) {
            case ICON_ATM:
                return R.drawable.ic_geo_atm;
            case ICON_BRANCH:
                return R.drawable.ic_geo_branch;
            default:
                return R.drawable.ic_geo_point;
        }
    }
}
