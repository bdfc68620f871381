/*
 * Returns the interview list for a cookie by delegating to a ListInterviewRepository that is
 * created once from the given AppInterface and held in a final field.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.ListInterviewDomain;
import belnelix.alexia.cat.domain.repository.ListInterviewRepository;

public class ListInterviewBO {
    private final ListInterviewRepository listInterviewRepository;

    public ListInterviewBO(AppInterface appInterface) {
        listInterviewRepository = new ListInterviewRepository(appInterface);
    }

    public ListInterviewDomain getListInterviewDetail(String cookie){
        return listInterviewRepository.getListInterviewDetail(cookie);
    }
}
