/*
 * Holds a points value that Gson reads from the JSON key "points".
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class PointsInfo {

    @SerializedName("points")
    public String points;

    public String getPoints() {
        return points;
    }
}
