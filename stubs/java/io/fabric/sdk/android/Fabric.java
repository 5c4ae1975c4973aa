// Stand-in for Fabric's entry point (the library is not served anywhere reachable): only the member the app calls;
// it keeps the kits it is given and reports nowhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric instance;
    private final Object[] kits;

    private Fabric(Object[] kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Object... kits) {
        if (instance == null) instance = new Fabric(kits);
        return instance;
    }
}
