/*
 * Reads the stored center name from local preferences through AlexiaSharedData, using the Context
 * from the AppInterface given at construction.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;

public class WallFiltersRepository {

    private AppInterface appInterface;

    public WallFiltersRepository(AppInterface appInterface) {
        this.appInterface = appInterface;
    }

    public String getNameCenter() {
        AlexiaSharedData alexiaSharedData = new AlexiaSharedData();
        // The key is a fixed string, so code that writes the center name must use exactly the same
        // key.
        return alexiaSharedData.getString(appInterface.getContext(),
                "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.CENTER_NAME");
    }
}
