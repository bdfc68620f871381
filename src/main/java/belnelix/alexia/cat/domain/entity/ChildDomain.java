/*
 * Holds a child's id, name and image URL, parsed by Gson from snake_case keys, plus a colour that
 * the app sets afterwards.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One child of the family. It is stored inside MyChildrensItemsDomain under KEY_MY_CHILDREN, so it
 * stays Serializable and color is kept (not transient). color does not come from the server: the
 * app assigns it.
 */
public class ChildDomain implements Serializable {

    /**
     * A fixed value, so stored instances still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("child_id")
    private String childId;

    @SerializedName("child_name")
    private String childName;

    @SerializedName("child_image_url")
    private String childImageUrl;

    /**
     * Without SerializedName, Gson matches this field by its own name. It stays 0 unless a "color"
     * key arrives or setColor is called.
     */
    private int color;

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildImageUrl() {
        return childImageUrl;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
