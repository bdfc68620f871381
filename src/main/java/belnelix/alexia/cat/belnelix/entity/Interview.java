/*
 * Holds one interview row, made of its id, date and hour as separate strings, its state,
 * observations, participants, a responsable name and a card type.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.List;

public class Interview {

    /**
     * Card types for type. The footer's -1 can never equal the interview's 1.
     */
    public static final int TYPE_CARD_FOOTER = -1;
    public static final int TYPE_CARD_INTERVIEW = 1;


    private String guidInterview;
    private String date;
    private InterviewState interviewState;
    private String observations;
    private String hour;
    /**
     * Kept as the list passed to setParticipants and returned as that same object. It is null when
     * never set.
     */
    private List<String> participants;
    /**
     * Starts as TYPE_CARD_INTERVIEW, so every new instance is an interview card until setType
     * changes it, for example to TYPE_CARD_FOOTER.
     */
    private int type = TYPE_CARD_INTERVIEW;
    private String responsable;

    public String getGuidInterview() {
        return guidInterview;
    }

    public void setGuidInterview(String guidInterview) {
        this.guidInterview = guidInterview;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public InterviewState getInterviewState() {
        return interviewState;
    }

    public void setInterviewState(InterviewState interviewState) {
        this.interviewState = interviewState;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getResponsable() {
        return responsable;
    }
}
