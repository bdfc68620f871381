/*
 * Forwards every broadcast it receives to an optional NetworkChange callback without reading the
 * intent, so no details of the change are passed on. With the no-argument constructor the callback
 * stays null and onReceive does nothing.
 */
package belnelix.alexia.cat.belnelix.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkReceiver extends BroadcastReceiver
{
    private NetworkChange networkChange;

    public NetworkReceiver(){}

    public NetworkReceiver(NetworkChange networkChange)
    {
        this.networkChange = networkChange;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (networkChange != null)
        {
            networkChange.onNetworkChanged();
        }
    }
    public interface NetworkChange {
        void onNetworkChanged();
    }
}
