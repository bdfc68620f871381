/*
 * Gson fills alias and url from the Alias and Url keys. A field stays null when its key is
 * missing.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An attachment of a card detail: the name shown and the URL it is downloaded from.
 */
public class FicheroDomain {

    @SerializedName("Alias")
    private String alias;

    @SerializedName("Url")
    private String url;

    public String getAlias() {
        return alias;
    }

    public String getUrl() {
        return url;
    }
}
