/*
 * Keeps one shared map from error ID to description, built from the ErrorEntity passed to the
 * first newInstance call; later calls are ignored. getInstance returns null before that.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.HashMap;
import java.util.Map;

public class ErrorsListSingleton {

	private Map<Integer, String> errorCodes;
	private static ErrorsListSingleton errorsListSingleton;
	
	private ErrorsListSingleton(ErrorEntity errors) {
		errorCodes = new HashMap<Integer, String>();
		// For duplicate IDs the last description wins, because HashMap.put replaces the earlier
		// value.
		for (ErrorEntityItem error : errors.getColeccion()) {
			errorCodes.put(error.getID(), error.getDescripcion());
		}
	}
	
	/**
	 * Returns null for a code not in the list.
	 */
	public String getErrorDescription(int errorCode) {
		return errorCodes.get(errorCode);
	}
	
	public static  void newInstance(ErrorEntity errors) {
		if (errorsListSingleton == null) {
			errorsListSingleton = new ErrorsListSingleton(errors);
		}
	}
	
	public static  ErrorsListSingleton getInstance() {
		if (errorsListSingleton != null) {
			return errorsListSingleton;
		}
		return null;	
	}
}
