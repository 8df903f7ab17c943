// Stand-in for the Fabric crash-report SDK, which no registry serves: only the member the app calls.
// It reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
