/*
 * Describes one item inside a gallery, with its text, thumbnail, file URL and a media kind that an
 * annotation limits to a fixed set of ints.
 */
package belnelix.alexia.cat.belnelix.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GalleryDetailResource {
    private String Title;
    private String Description;
    private String Thumbnail;
    /**
     * Lint flags values outside IMAGE to AUDIO (2 to 6) only at compile time. The annotation has
     * SOURCE retention, so nothing checks the value at runtime.
     */
    private @GalleryResourceDef int type;
    private String fileUrl;
    /**
     * A separate int with no annotation, so unlike type it takes any value.
     */
    private int resourceType;

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @IntDef({IMAGE, VIDEO, STREAM, DOCUMENT, AUDIO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GalleryResourceDef {
    }

    /**
     * Both constants equal -1, so a view type of -1 cannot tell footer from detail. Neither value
     * is in the GalleryResourceDef set.
     */
    public static final int TYPE_CARD_FOOTER = -1;
    public static final int TYPE_CARD_DETAIL = -1;

    public static final int IMAGE = 2;
    public static final int VIDEO = 3;
    public static final int STREAM = 4;
    public static final int DOCUMENT = 5;
    public static final int AUDIO = 6;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public @GalleryResourceDef int getType() {
        return type;
    }

    public void setType(@GalleryResourceDef int type) {
        this.type = type;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
