package belnelix.alexia.cat.domain.entity;

import android.content.Context;

/**
 * Each BO hands this to the repository it creates; it only exposes a Context.
 */
public interface AppInterface {

	/**
	 * This method gets the Context
	 * @return Context
	 */
	Context getContext();
}
