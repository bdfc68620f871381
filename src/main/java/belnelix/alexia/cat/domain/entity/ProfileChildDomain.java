package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The profile of one child: group, schedule list URL, whether the photo may be changed, and the
 * other data as key/value fields.
 */
public class ProfileChildDomain {

    @SerializedName("child_id")
    private String childId;

    @SerializedName("Grupo")
    private String grupo;

    @SerializedName("UrlListadoHorario")
    private String urlListadoHorario;

    @SerializedName("IsModificable")
    private boolean modificable;

    @SerializedName("Campos")
    private List<Campo> campos;

    public String getChildId() {
        return childId;
    }

    public String getGrupo() {
        return grupo;
    }

    public String getUrlListadoHorario() {
        return urlListadoHorario;
    }

    public boolean isModificable() {
        return modificable;
    }

    public List<Campo> getCampos() {
        return campos;
    }

    /**
     * One labelled value of the profile.
     */
    public static class Campo {

        @SerializedName("Key")
        private String key;

        @SerializedName("Value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
