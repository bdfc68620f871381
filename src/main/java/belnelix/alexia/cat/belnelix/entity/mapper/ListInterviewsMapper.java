/*
 * Converts a paged ListInterviewDomain into an InterviewItem. Each InterviewItemDomain is mapped
 * to an Interview by setListInterview. Two helpers build each interview's InterviewState and split
 * its comma-separated participants string into a list. The paging counters are then copied onto
 * the result.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.Interview;
import belnelix.alexia.cat.belnelix.entity.InterviewItem;
import belnelix.alexia.cat.belnelix.entity.InterviewState;
import belnelix.alexia.cat.domain.entity.InterviewItemDomain;
import belnelix.alexia.cat.domain.entity.ListInterviewDomain;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListInterviewsMapper {

    public InterviewItem transform(ListInterviewDomain listInterviewDomain) {
        List<Interview> list = setListInterview(listInterviewDomain);

        InterviewItem interviewItem = new InterviewItem();
        interviewItem.setPaginaActual(listInterviewDomain.getPaginaActual());
        interviewItem.setNumeroPaginas(listInterviewDomain.getNumeroPaginas());
        interviewItem.setNumResults(listInterviewDomain.getNumResults());
        interviewItem.setTotalResults(listInterviewDomain.getTotalResults());
        interviewItem.setListInterviews(list);
        return interviewItem;
    }
    @NonNull
    private List<Interview> setListInterview(ListInterviewDomain listInterviewDomain) {
        List<Interview> list = new ArrayList<>();
        for (InterviewItemDomain item: listInterviewDomain.getLstInterviewItemDomain()) {
            Interview interview = new Interview();
            interview.setGuidInterview(item.getGuidInterview());
            interview.setDate(item.getDate());
            interview.setHour(item.getHour());
            interview.setObservations(item.getObservations());
            interview.setInterviewState(getInterviewState(item));
            interview.setParticipants(getParticipants(item.getParticipants()));
            interview.setResponsable(item.getResponsable());
            list.add(interview);
        }
        return list;
    }

    /**
     * Copies the state and the four permission flags into a new InterviewState, reading getState
     * from the list item domain.
     */
    private InterviewState getInterviewState(InterviewItemDomain item) {
        InterviewState interviewState = new InterviewState();
        interviewState.setState(item.getState());
        interviewState.setAceptable(item.isAceptable());
        interviewState.setCancelable(item.isCancelable());
        interviewState.setEntrevistaPropia(item.isEntrevistaPropia());
        interviewState.setRealizable(item.isRealizable());
        return interviewState;
    }

    /**
     * participants must be non-null. Only the whole string is trimmed, not each piece, so " a, b "
     * gives ["a", " b"]. String.split drops trailing empty pieces, so "a," gives ["a"]. An empty
     * string gives a list holding one empty string.
     */
    private List<String> getParticipants(String participants) {
        String[] split = participants.trim().split(",");

        List<String> list = new ArrayList<>();
        for (String s : split) {
            list.add(s);
        }

        return list;
    }

}
