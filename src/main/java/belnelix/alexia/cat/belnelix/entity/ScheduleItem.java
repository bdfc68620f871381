/*
 * A bookable interview slot that survives a Parcel round trip, for example between activities or
 * in saved state, and compares by value so a chosen slot can be matched in a rebuilt list. The
 * Parcel constructor reads the six fields in exactly the order writeToParcel writes them, with the
 * Calendar sent as a Serializable.
 */
package belnelix.alexia.cat.belnelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Objects;

/**
 * A free interview slot: its day, the server's raw date (sent back when the slot is requested),
 * the short date and the start and end hours. type 5 is a slot and -1 the loading footer.
 */
public class ScheduleItem implements Parcelable {

    private int type;
    private Calendar dateCalendar;
    private String responseFecha;
    private String fecha;
    private String horaInicio;
    private String horaFin;

    /**
     * Empty constructor for building a slot through the setters; type stays 0 and every reference
     * field stays null until set.
     */
    public ScheduleItem() {}

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ScheduleItem(Parcel in) {
        type = in.readInt();
        // Deserialising creates a new Calendar object; equals does not compare dateCalendar, so
        // this does not affect matching a slot.
        dateCalendar = (Calendar) in.readSerializable();
        responseFecha = in.readString();
        fecha = in.readString();
        horaInicio = in.readString();
        horaFin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // Calendar is Serializable but not Parcelable, so it goes through writeSerializable.
        dest.writeSerializable(dateCalendar);
        dest.writeString(responseFecha);
        dest.writeString(fecha);
        dest.writeString(horaInicio);
        dest.writeString(horaFin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleItem> CREATOR = new Creator<ScheduleItem>() {
        @Override
        public ScheduleItem createFromParcel(Parcel in) {
            return new ScheduleItem(in);
        }

        @Override
        public ScheduleItem[] newArray(int size) {
            return new ScheduleItem[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Calendar getDateCalendar() {
        return dateCalendar;
    }

    public void setDateCalendar(Calendar dateCalendar) {
        this.dateCalendar = dateCalendar;
    }

    public String getResponseFecha() {
        return responseFecha;
    }

    public void setResponseFecha(String responseFecha) {
        this.responseFecha = responseFecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    /**
     * The same slot (date, start and end) is equal even after the list was rebuilt or the item
     * went through a Parcel, so the selected slot is found again.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScheduleItem)) return false;
        ScheduleItem that = (ScheduleItem) o;
        // Only type, responseFecha, horaInicio and horaFin are compared, while dateCalendar and
        // fecha are left out. Two slots with the same raw date and the hours 10:00 to 10:30 are
        // equal even if their Calendars carry different time zones.
        return type == that.type
                && Objects.equals(responseFecha, that.responseFecha)
                && Objects.equals(horaInicio, that.horaInicio)
                && Objects.equals(horaFin, that.horaFin);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, so equal slots hash alike and work as
        // HashMap keys or HashSet members.
        return Objects.hash(type, responseFecha, horaInicio, horaFin);
    }
}
