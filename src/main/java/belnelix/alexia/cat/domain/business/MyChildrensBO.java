/*
 * Loads the children list for a cookie, saves a list, and reads the saved one back, each by
 * forwarding to a MyChildrensRepository built from the given AppInterface.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;
import belnelix.alexia.cat.domain.repository.MyChildrensRepository;

import org.jetbrains.annotations.Nullable;

public class MyChildrensBO {

    private MyChildrensRepository myChildrensRepository;

    public MyChildrensBO(AppInterface appInterface) {
        myChildrensRepository = new MyChildrensRepository(appInterface);
    }

    public MyChildrensItemsDomain getMyChildrensList(String cookie){
        return myChildrensRepository.getMyChildrensList(cookie);
    }

    public void saveChildrensItems(MyChildrensItemsDomain myChildrensItemsDomain) {
        myChildrensRepository.saveMyChildrensItems(myChildrensItemsDomain);
    }

    /**
     * Unlike getMyChildrensList, this takes no cookie and reads from the repository's saved items,
     * and it is marked as possibly null.
     */
    public @Nullable MyChildrensItemsDomain getMyChildrenItems() {
        return myChildrensRepository.getMyChildrensItems();
    }
}
