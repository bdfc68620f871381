/*
 * Converts interview data from the domain layer into view entities. A full InterviewDetailDomain
 * becomes an InterviewDetail with one display date string, responsible-person data and a nested
 * InterviewState. A ChangeStateInterviewDomain becomes a bare InterviewState. Both paths fill the
 * same state value and the same four flags.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.InterviewDetail;
import belnelix.alexia.cat.belnelix.entity.InterviewState;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.domain.entity.ChangeStateInterviewDomain;
import belnelix.alexia.cat.domain.entity.InterviewDetailDomain;

public class InterviewDetailMapper {

    public InterviewDetail transform(InterviewDetailDomain domain) {
        InterviewDetail interviewDetail = new InterviewDetail();
        // Date and hour are joined into one string: the formatted date, then " - ", then the hour
        // exactly as the domain gives it. For example, formatted date D and hour 10:30 give "D -
        // 10:30".
        interviewDetail.setDate(DateUtils.formatLongDate(domain.getFecha()) + " - " + domain.getHora());
        interviewDetail.setName(domain.getNombreResponsable());
        interviewDetail.setProfileUrl(domain.getUrlFotoResponsable());
        interviewDetail.setRol(domain.getCargoResponsable());
        interviewDetail.setObservations(domain.getObservaciones());
        interviewDetail.setInterviewState(getInterviewState(domain));
        return interviewDetail;
    }

    private InterviewState getInterviewState(InterviewDetailDomain item) {
        InterviewState interviewState = new InterviewState();
        interviewState.setState(item.getEstado());
        interviewState.setAceptable(item.isAceptable());
        interviewState.setCancelable(item.isCancelable());
        interviewState.setEntrevistaPropia(item.isEntrevistaPropia());
        interviewState.setRealizable(item.isRealizable());
        return interviewState;
    }

    /**
     * Reads the state from getNuevoEstado. The four flags are copied just as in getInterviewState,
     * only in a different order, which has no effect.
     */
    public InterviewState transform(ChangeStateInterviewDomain domain) {
        InterviewState interviewState = new InterviewState();
        interviewState.setState(domain.getNuevoEstado());
        interviewState.setAceptable(domain.isAceptable());
        interviewState.setRealizable(domain.isRealizable());
        interviewState.setEntrevistaPropia(domain.isEntrevistaPropia());
        interviewState.setCancelable(domain.isCancelable());
        return interviewState;
    }
}
