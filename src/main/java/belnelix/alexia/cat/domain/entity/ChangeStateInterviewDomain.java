/*
 * Response for an interview state change. It extends BasePostResponseDomain, so the Mensaje text
 * arrives alongside the new state string and four flags telling which actions are now allowed.
 * Each flag is a primitive boolean, so a key the server omits reads as false.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

public class ChangeStateInterviewDomain extends BasePostResponseDomain {

    /**
     * NuevoEstado is kept as the raw string; no mapping to a fixed set of states happens here.
     */
    @SerializedName("NuevoEstado")
    private String nuevoEstado;

    @SerializedName("IsAceptable")
    private boolean isAceptable;

    @SerializedName("IsCancelable")
    private boolean isCancelable;

    @SerializedName("IsRealizable")
    private boolean isRealizable;

    @SerializedName("IsEntrevistaPropia")
    private boolean isEntrevistaPropia;

    public String getNuevoEstado() {
        return nuevoEstado;
    }

    public void setNuevoEstado(String nuevoEstado) {
        this.nuevoEstado = nuevoEstado;
    }

    public boolean isAceptable() {
        return isAceptable;
    }

    public void setAceptable(boolean aceptable) {
        isAceptable = aceptable;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public boolean isRealizable() {
        return isRealizable;
    }

    public void setRealizable(boolean realizable) {
        isRealizable = realizable;
    }

    public boolean isEntrevistaPropia() {
        return isEntrevistaPropia;
    }

    public void setEntrevistaPropia(boolean entrevistaPropia) {
        isEntrevistaPropia = entrevistaPropia;
    }
}
