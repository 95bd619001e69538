package by.st.priormobile.network.beans.products.showcase;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One special offer: its text lines and picture, its place in the showcase (sort order, then date),
 * and the picture's bitmap once it has been downloaded.
 */
public class SpecialOfferItemBean implements Serializable {

    @SerializedName("offerId")
    public String offerId;

    @SerializedName("title")
    public String title;

    /** Posting date, in the posting date format of the server. */
    @SerializedName("date")
    public String date;

    @SerializedName("sortOrder")
    public int sortOrder;

    @SerializedName("content")
    public Content content;

    /** The downloaded picture; not part of the answer. */
    public transient Bitmap bitmap;

    public String getOfferId() {
        return offerId;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getOrder() {
        return sortOrder;
    }

    public Content getContent() {
        if (content == null) {
            content = new Content();
        }
        return content;
    }

    public boolean hasImage() {
        return bitmap != null;
    }

    public Bitmap getImage() {
        return bitmap;
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Text lines of the offer and its picture.
     */
    public static class Content implements Serializable {

        @SerializedName("lines")
        public List<String> lines;

        @SerializedName("picture")
        public Picture picture;

        public List<String> getLines() {
            if (lines == null) {
                lines = new ArrayList<>();
            }
            return lines;
        }

        public Picture getPicture() {
            return picture;
        }
    }

    /**
     * The picture of an offer, downloaded by its id.
     */
    public static class Picture implements Serializable {

        @SerializedName("id")
        public String id;

        public String getId() {
            return id;
        }
    }
}
