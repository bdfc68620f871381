/*
 * Holds the detail view of one interview, made of a date, a name with a profile URL and rol,
 * observations and an InterviewState. All are plain fields with no checks.
 */
package belnelix.alexia.cat.belnelix.entity;

public class InterviewDetail {


    private String date;
    private String name;
    private String profileUrl;
    private String observations;
    private String rol;

    /**
     * Uses the same InterviewState type as Interview and Event, so its button and label logic
     * applies here too. It is null until setInterviewState is called.
     */
    private InterviewState interviewState;

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public String getObservations() {
        return observations;
    }

    public String getRol() {
        return rol;
    }

    public InterviewState getInterviewState() {
        return interviewState;
    }

    public void setInterviewState(InterviewState interviewState) {
        this.interviewState = interviewState;
    }
}
