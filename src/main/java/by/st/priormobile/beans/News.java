package by.st.priormobile.beans;

/**
 * A bank news entry: its title, the date it was published and the link to the article.
 */
public class News {

    public String title;
    public String date;
    public String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
