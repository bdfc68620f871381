/*
 * A thin entry point that hands the server's error entity to ErrorsListSingleton, the store that
 * getErrorMessage in ErrorTreatmentUtils reads from.
 */
package belnelix.alexia.cat.belnelix.utils;

import belnelix.alexia.cat.belnelix.entity.ErrorEntity;
import belnelix.alexia.cat.belnelix.entity.ErrorsListSingleton;

/**
 * Holds the server's list of error descriptions for ErrorTreatmentUtils.
 */
public class ErrorUtils {

    /**
     * Builds the code-to-description list. ErrorsListSingleton keeps the first list built in the
     * process and ignores later ones.
     */
    public static void createErrorSingleton(ErrorEntity errors) {
        ErrorsListSingleton.newInstance(errors);
    }
}
