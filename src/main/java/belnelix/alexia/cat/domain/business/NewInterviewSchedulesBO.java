/*
 * Returns the schedule list for a new interview, keyed by a cookie, by forwarding to a
 * NewInterviewSchedulesRepository made in the constructor.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.NewInterviewScheduleListDomain;
import belnelix.alexia.cat.domain.repository.NewInterviewSchedulesRepository;

public class NewInterviewSchedulesBO {
    private NewInterviewSchedulesRepository newInterviewSchedulesRepository;

    public NewInterviewSchedulesBO() {
        newInterviewSchedulesRepository = new NewInterviewSchedulesRepository();
    }

    public NewInterviewScheduleListDomain getNewInterviewSchedules(String cookie){
        return newInterviewSchedulesRepository.getNewInterviewSchedules(cookie);
    }
}
