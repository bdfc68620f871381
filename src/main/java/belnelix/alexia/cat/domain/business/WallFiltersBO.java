/*
 * Wraps a WallFiltersRepository that each instance builds from the given AppInterface, and returns
 * whatever center name that repository reports, without changing or caching it.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.repository.WallFiltersRepository;

public class WallFiltersBO {

    private WallFiltersRepository wallFiltersRepository;

    public WallFiltersBO(AppInterface ai) {

        wallFiltersRepository = new WallFiltersRepository(ai);
    }

    public String getNameCenter(){

        return wallFiltersRepository.getNameCenter();
    }
}
