/*
 * Posts a justification message, given a cookie and a JSON string of fields, via a
 * JustifyRepository built from the supplied AppInterface, and returns the post response.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.repository.JustifyRepository;

public class JustifyBO {
    private final JustifyRepository justifyRepository;

    public JustifyBO(AppInterface appInterface) {
        justifyRepository = new JustifyRepository(appInterface);
    }

    public BasePostResponseDomain postJustificationMessage(String cookie, String jsonFields){
        return justifyRepository.postJustificationMessage(cookie, jsonFields);
    }
}
