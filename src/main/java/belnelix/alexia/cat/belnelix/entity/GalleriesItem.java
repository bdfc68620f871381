/*
 * A mutable record of a gallery's date, id, resource count, description, thumbnail and title, plus
 * a view type that lets one list hold both gallery rows and the loading footer.
 */
package belnelix.alexia.cat.belnelix.entity;

/**
 * One gallery of the gallery list. type 1 is a gallery row and -1 the loading footer; the mapper
 * never sets it, so a mapped gallery keeps the default 1.
 */
public class GalleriesItem {

    /**
     * date is kept as the raw string, and nothing here parses it.
     */
    private String date;
    private String guidGallery;
    private int numResources;
    private String shortDescription;
    private String thumbnail;
    private String title;
    /**
     * thumbnailType is stored as given and stays 0 until set; this class does not interpret its
     * values.
     */
    private int thumbnailType;
    /**
     * An instance becomes the loading footer only through setType(-1).
     */
    private int type = 1;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGuidGallery() {
        return guidGallery;
    }

    public void setGuidGallery(String guidGallery) {
        this.guidGallery = guidGallery;
    }

    public int getNumResources() {
        return numResources;
    }

    public void setNumResources(int numResources) {
        this.numResources = numResources;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getThumbnailType() {
        return thumbnailType;
    }

    public void setThumbnailType(int thumbnailType) {
        this.thumbnailType = thumbnailType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
