/*
 * Callbacks through which an interview, identified by its string id, is accepted, cancelled or
 * switched to a new state.
 */
package belnelix.alexia.cat.belnelix.interfaces;

public interface InterviewChangeState {
    void onAcceptInterview(String id);
    void onCancelInterview(String id);
    void onInterviewChangeStateClicked(String id, boolean newState);
}
