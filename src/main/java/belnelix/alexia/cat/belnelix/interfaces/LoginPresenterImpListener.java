/*
 * Receives the results of a login flow: a center list, a dynamic URL object, or an error with a
 * numeric id and a message.
 */
package belnelix.alexia.cat.belnelix.interfaces;

import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.entity.CentersListDomain;

public interface LoginPresenterImpListener {

    void onCentersReceived(CentersListDomain centers);
    void onDynamicUrlReceived(DynamicUrlBO dynamicUrl);
    void onErrorReceive(int id, String error);
}
