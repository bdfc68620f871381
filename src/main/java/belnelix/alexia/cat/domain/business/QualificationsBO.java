/*
 * Fetches the qualifications list and a qualification's detail, each keyed by a cookie, through
 * one QualificationsRepository created in the constructor.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.QualificationsDetailDomain;
import belnelix.alexia.cat.domain.entity.QualificationsListDomain;
import belnelix.alexia.cat.domain.repository.QualificationsRepository;

public class QualificationsBO {
    private QualificationsRepository qualificationsRepository;

    public QualificationsBO() {
        qualificationsRepository = new QualificationsRepository();
    }

    public QualificationsListDomain getQualifications(String cookie){
        return qualificationsRepository.getQualifications(cookie);
    }

    /**
     * Only a cookie is passed, so this method itself selects no particular item.
     */
    public QualificationsDetailDomain getQualificationsDetail(String cookie) {
        return qualificationsRepository.getQualificationsDetail(cookie);
    }
}
