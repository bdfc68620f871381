/*
 * A plain mutable holder of a child's id, picture URL, name and colour, filled through setters.
 */
package belnelix.alexia.cat.belnelix.entity;

/**
 * A child of the family as the wall and the children list show it: id, picture, name and the
 * colour given to the child.
 */
public class Child {

    /**
     * Ids and URLs are kept as the strings given and are null until set.
     */
    private String childId;
    private String childImageUrl;
    private String childName;
    /**
     * Stays 0, the int default, until setColor is called; getColor returns whatever value was set.
     */
    private int color;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildImageUrl() {
        return childImageUrl;
    }

    public void setChildImageUrl(String childImageUrl) {
        this.childImageUrl = childImageUrl;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
