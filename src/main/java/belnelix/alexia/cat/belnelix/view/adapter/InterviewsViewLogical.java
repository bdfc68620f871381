/*
 * Paints one interview card through a lazily created single instance, which the private
 * constructor makes the only way in. It writes the responsable, the date and hour and the
 * observations into the holder's text views. It then passes the interview's state to
 * InterviewStateUtils together with the state label, both action buttons and their container.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.Interview;
import belnelix.alexia.cat.belnelix.entity.InterviewState;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.utils.InterviewStateUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.InterviewsViewHolder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class InterviewsViewLogical {

    private static InterviewsViewLogical interviewsViewLogical;

    private InterviewsViewLogical() { }

    public static InterviewsViewLogical getInstance() {
        if (interviewsViewLogical == null) {
            interviewsViewLogical = new InterviewsViewLogical();
        }
        return interviewsViewLogical;
    }

    public void paintInterview(Context context, RecyclerView.ViewHolder holder, Interview interview) {

        // Callers must pass an InterviewsViewHolder. InterviewsAdapter calls this only for that
        // holder type.
        InterviewsViewHolder interviewsViewHolder = (InterviewsViewHolder) holder;

        // The teacher-name view shows the responsable and the title view shows the observations.
        interviewsViewHolder.getTvTeacherName().setText(interview.getResponsable());
        // The short-formatted date, a single space, then the hour string exactly as stored on the
        // interview.
        String date = DateUtils.formatShortDate(context, interview.getDate()) + " " + interview.getHour();
        interviewsViewHolder.getTvDate().setText(date);
        interviewsViewHolder.getTvTitle().setText(interview.getObservations());

        InterviewState state = interview.getInterviewState();

        // The state view, accept and cancel buttons and their container are handed over together,
        // so InterviewStateUtils sets them up as one unit for this state.
        InterviewStateUtils.createButtonInteraction(context, interviewsViewHolder.getTvState(), interviewsViewHolder.getTvAccept(),
                interviewsViewHolder.getTvCancel(), interviewsViewHolder.getButtonsContainer(), state);
    }
}
