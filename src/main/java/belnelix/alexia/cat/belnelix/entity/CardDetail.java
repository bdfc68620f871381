/*
 * Carries the fields of one detail card and lets it cross Android component boundaries as a
 * Parcelable. Values are filled through setters. writeToParcel and the Parcel constructor copy
 * every field except authorizationCode in one fixed order: the two booleans go as single bytes,
 * and the attachment list goes through AttachedFileItem.CREATOR. isAuthorized relies on the
 * AuthorizationState, which stays outside the parcel.
 */
package belnelix.alexia.cat.belnelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardDetail implements Parcelable
{
    private String referenteA;
    private String nota;
    private String name;
    private String description;
    private String evaluation;
    private String date;
    private String title;
    private String subtitle;
    private String urlChild;
    private int colorChild;
    private String observations;
    private String time;
    private boolean justificada;
    private boolean justificable;
    private String guid;
    /**
     * Not written to the Parcel, so a copy read back has this null and isAuthorized returns false
     * for it.
     */
    private AuthorizationState authorizationCode;
    private int phoneDigits;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through as null.
     */
    private ArrayList<AttachedFileItem> attachedFileItemArrayList;

    public CardDetail() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both methods, or every later value is read from the wrong offset.
     */
    protected CardDetail(Parcel in) {
        referenteA = in.readString();
        nota = in.readString();
        name = in.readString();
        description = in.readString();
        evaluation = in.readString();
        date = in.readString();
        title = in.readString();
        subtitle = in.readString();
        urlChild = in.readString();
        colorChild = in.readInt();
        observations = in.readString();
        time = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written in writeToParcel.
        justificada = in.readByte() != 0;
        justificable = in.readByte() != 0;
        guid = in.readString();
        phoneDigits = in.readInt();
        attachedFileItemArrayList = in.createTypedArrayList(AttachedFileItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referenteA);
        dest.writeString(nota);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(evaluation);
        dest.writeString(date);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(urlChild);
        dest.writeInt(colorChild);
        dest.writeString(observations);
        dest.writeString(time);
        // Booleans go out as one byte each, 1 for true and 0 for false, for the constructor above
        // to read back.
        dest.writeByte((byte) (justificada ? 1 : 0));
        dest.writeByte((byte) (justificable ? 1 : 0));
        dest.writeString(guid);
        dest.writeInt(phoneDigits);
        dest.writeTypedList(attachedFileItemArrayList);
    }

    @Override
    public int describeContents() {
        // 0 signals that no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild single instances and arrays
     * from a Parcel; its name and modifiers must stay as they are.
     */
    public static final Creator<CardDetail> CREATOR = new Creator<CardDetail>() {
        @Override
        public CardDetail createFromParcel(Parcel in) {
            return new CardDetail(in);
        }

        @Override
        public CardDetail[] newArray(int size) {
            return new CardDetail[size];
        }
    };

    public void setReferenteA(String referenteA) {
        this.referenteA = referenteA;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getReferenteA() {
        return referenteA;
    }

    public String getNota() {
        return nota;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrlChild() {
        return urlChild;
    }

    public void setUrlChild(String urlChild) {
        this.urlChild = urlChild;
    }

    public int getColorChild() {
        return this.colorChild;
    }

    public void setColorChild(int colorChild) {
        this.colorChild = colorChild;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setJustificada(boolean justificada)
    {
        this.justificada = justificada;
    }

    public void setJustificable(boolean justificable)
    {
        this.justificable = justificable;
    }

    public String getObservations() {
        return observations;
    }

    public String getTime() {
        return time;
    }

    public boolean isJustificada()
    {
        return justificada;
    }

    public boolean isJustificable()
    {
        return justificable;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setAuthorizationCode(AuthorizationState authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setPhoneDigits(int phoneDigits) {
        this.phoneDigits = phoneDigits;
    }

    public boolean isAuthorized() {
        // A card with no AuthorizationState, including one rebuilt from a Parcel, counts as not
        // authorized.
        return authorizationCode != null && authorizationCode.isAuthorized();
    }

    public int getPhoneDigits() {
        return phoneDigits;
    }

    public ArrayList<AttachedFileItem> getAttachedFileItemArrayList() {
        return attachedFileItemArrayList;
    }

    public void setAttachedFileItemArrayList(ArrayList<AttachedFileItem> attachedFileItemArrayList) {
        this.attachedFileItemArrayList = attachedFileItemArrayList;
    }
}
