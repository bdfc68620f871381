/*
 * Implements AppInterface by keeping the Context given at construction and returning that same
 * reference from getContext.
 */
package belnelix.alexia.cat.belnelix.entity;

import belnelix.alexia.cat.domain.entity.AppInterface;

import android.content.Context;

public class AppInterfaceImpl implements AppInterface {

    private Context context;

    public AppInterfaceImpl(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
