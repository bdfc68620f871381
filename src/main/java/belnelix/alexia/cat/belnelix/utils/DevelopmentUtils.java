/*
 * Maps the display density scale to the highest density bucket name whose threshold it reaches, so
 * 2.625 gives "xhdpi" and anything below 1.0 gives "ldpi".
 */
package belnelix.alexia.cat.belnelix.utils;

import android.content.Context;

public abstract class DevelopmentUtils {

    public static String getDensityName(Context context) {
        double density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }
}
