/*
 * Holds one map point's data with plain getters and setters: a numeric object id, an optional type
 * id, coordinates, address, texts, icon data, hours, a last-update time and the currencies served.
 * Beyond storage, it builds a LatLng for the map. It also measures the distance from a given
 * location, caching that distance together with the location it was measured from.
 */
package selmenix;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "MBANK_GEO_OBJECT": a bank service point (ATM, branch, payment point)
 * with its position, kind, address, hours ("mode") and the currencies it serves.
 */
public class MBankGeoObject implements Serializable {

    private int objectId;
    private Integer typeId;
    private int typeFileId;
    private double lat;
    private double lon;
    private String address;
    private boolean hasRestriction;
    private String description;
    private String objName;
    private String iconData;
    private String mode;
    private Long lastUpdatedTime;
    /**
     * May be null; getCurrencyList hides that by returning a new empty list.
     */
    private List<String> currencies;

    /** Location the cached distance was measured from, and that distance in metres. */
    private transient Location cachedLocation;
    /**
     * Both fields are transient, so they are not serialized; a deserialized copy starts with no
     * cached location and measures again on first use.
     */
    private transient double cachedDistance;

    public MBankGeoObject() {
    }

    /**
     * Arguments follow the field order, and the currency list is stored as given.
     */
    public MBankGeoObject(int objectId, Integer typeId, int typeFileId, double lat, double lon, String address,
                          boolean hasRestriction, String description, String objName, String iconData, String mode,
                          Long lastUpdatedTime, List<String> currencies) {
        this.objectId = objectId;
        this.typeId = typeId;
        this.typeFileId = typeFileId;
        this.lat = lat;
        this.lon = lon;
        this.address = address;
        this.hasRestriction = hasRestriction;
        this.description = description;
        this.objName = objName;
        this.iconData = iconData;
        this.mode = mode;
        this.lastUpdatedTime = lastUpdatedTime;
        this.currencies = currencies;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public int getTypeFileId() {
        return typeFileId;
    }

    public void setTypeFileId(int typeFileId) {
        this.typeFileId = typeFileId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getHasRestriction() {
        return hasRestriction;
    }

    public void setHasRestriction(boolean hasRestriction) {
        this.hasRestriction = hasRestriction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getIconData() {
        return iconData;
    }

    public void setIconData(String iconData) {
        this.iconData = iconData;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    /** Currency names or numeric codes the point serves; never null. */
    public List<String> getCurrencyList() {
        // The empty list is created on each call and not kept, so adding to it changes nothing
        // stored here; use setCurrencyList instead.
        return currencies != null ? currencies : new ArrayList<String>();
    }

    public void setCurrencyList(List<String> currencies) {
        this.currencies = currencies;
    }

    public LatLng getPosition() {
        // Builds a new LatLng from the stored coordinates on each call.
        return new LatLng(lat, lon);
    }

    /**
     * Distance in metres from the location to this point; kept until asked for another location,
     * since lists sort and group by it repeatedly.
     */
    public double getCacheDistance(Location location) {
        if (location == null) {
            // Without a location, the distance is reported as 0.
            return 0;
        }
        // Recomputes only when the latitude or longitude differs exactly from the cached
        // location's; another Location object with the same coordinates reuses the cached value.
        if (cachedLocation == null || cachedLocation.getLatitude() != location.getLatitude()
                || cachedLocation.getLongitude() != location.getLongitude()) {
            // A one-element array is enough: distanceBetween puts the distance in metres into
            // results[0] and writes bearings only into longer arrays.
            float[] results = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lon, results);
            cachedDistance = results[0];
            cachedLocation = location;
        }
        // Returns the cached metres as a double, widened from the float result.
        return cachedDistance;
    }
}
