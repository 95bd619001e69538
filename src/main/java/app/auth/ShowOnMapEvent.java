package app.auth;

import selmenix.MBankGeoObject;

/**
 * Posted when the user asks to see a service point on the map.
 */
public class ShowOnMapEvent {

    private final MBankGeoObject geoObject;

    public ShowOnMapEvent(MBankGeoObject geoObject) {
        this.geoObject = geoObject;
    }

    public MBankGeoObject getGeoObject() {
        return geoObject;
    }
}
