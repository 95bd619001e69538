package app.auth;

public class PointsInfo {

    /**
     * Holds the "points" value as text, not as a number.
     */
    @JsonField("points")
    public String points;

    public String getPoints() {
        return points;
    }
}
