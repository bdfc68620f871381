package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A free interview slot. fecha is the server's date text (yyyy-MM-dd'T'HH:mm:ss), sent back as is
 * when the slot is requested. Serializable, as NewInterviewScheduleListDomain requires of its
 * elements.
 */
public class NewInterviewScheduleDomain implements Serializable {

    @SerializedName("Fecha")
    private String fecha;

    @SerializedName("HoraInicio")
    private String horaInicio;

    @SerializedName("HoraFin")
    private String horaFin;

    public String getFecha() {
        return fecha;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public String getHoraFin() {
        return horaFin;
    }
}
