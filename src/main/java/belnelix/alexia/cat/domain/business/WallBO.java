/*
 * Delegates wall list retrieval to a WallRepository that each instance builds from the
 * AppInterface it is given; the filter string reaches the repository unchanged.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.WallItemsDomain;
import belnelix.alexia.cat.domain.repository.WallRepository;

public class WallBO {

    private WallRepository wallRepository;

    public WallBO(AppInterface ai) {

        wallRepository = new WallRepository(ai);
    }

    public WallItemsDomain getWallList(String filter){

        return wallRepository.getWallList(filter);
    }
}
