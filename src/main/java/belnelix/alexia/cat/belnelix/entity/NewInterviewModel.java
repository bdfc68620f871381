/*
 * A Parcelable holder for the data gathered for a new interview: guidAlumno, the chosen contact, a
 * ScheduleItem and a comment. The contact and the schedule travel inside this object's Parcel
 * through their own Parcelable code. Fields are restored in the order they were written.
 */
package belnelix.alexia.cat.belnelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewInterviewModel implements  Parcelable
{

    private String guidAlumno;

    private NewInterviewContactItem contact;
    private ScheduleItem scheduleItem;
    private String comment;

    public NewInterviewModel() {}

    public String getGuidAlumno() {
        return guidAlumno;
    }

    public void setGuidAlumno(String guidAlumno) {
        this.guidAlumno = guidAlumno;
    }

    public NewInterviewContactItem getContact() {
        return contact;
    }

    public void setContact(NewInterviewContactItem contact) {
        this.contact = contact;
    }

    /**
     * Hands back the current schedule and clears the field, so a second call returns null until
     * setScheduleItem runs again. getScheduleItem reads the schedule without clearing it.
     */
    public ScheduleItem popSchedule() {
        ScheduleItem popedItem = scheduleItem;
        scheduleItem = null;
        return popedItem;
    }

    public ScheduleItem getScheduleItem() {
        return scheduleItem;
    }

    public void setScheduleItem(ScheduleItem scheduleItem) {
        this.scheduleItem = scheduleItem;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    ///////////////
    /// PARCELABLE
    ///////////////
    protected NewInterviewModel(Parcel in) {
        guidAlumno = in.readString();
        // readParcelable needs a class loader to find the nested class's CREATOR. A null that
        // writeParcelable wrote comes back as null. The order of these reads must match
        // writeToParcel.
        contact = in.readParcelable(NewInterviewContactItem.class.getClassLoader());
        scheduleItem = in.readParcelable(ScheduleItem.class.getClassLoader());
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guidAlumno);
        // The caller's flags are passed on to the nested objects so they write themselves under
        // the same conditions.
        dest.writeParcelable(contact, flags);
        dest.writeParcelable(scheduleItem, flags);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewInterviewModel> CREATOR = new Creator<NewInterviewModel>() {
        @Override
        public NewInterviewModel createFromParcel(Parcel in) {
            return new NewInterviewModel(in);
        }

        @Override
        public NewInterviewModel[] newArray(int size) {
            return new NewInterviewModel[size];
        }
    };
}
