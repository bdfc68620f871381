// Stand-in for Fabric's kit loader (not served by any registry here): with() only keeps the kits.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Object[] kits = new Object[0];

    public static void with(Context context, Object... kits) {
        // This only stores the kits, while Fabric initializes each one.
        Fabric.kits = kits;
    }
}
