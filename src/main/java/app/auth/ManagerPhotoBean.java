package app.auth;

import com.google.gson.annotations.SerializedName;

/** The personal manager's photo, Base64-encoded. */
public class ManagerPhotoBean {

    @SerializedName("photo")
    public String photo;

    public String getPhoto() {
        return photo;
    }
}
