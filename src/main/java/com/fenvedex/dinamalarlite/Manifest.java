/*
 * Holds the app's package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.fenvedex.dinamalarlite;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenvedex.dinamalarlite.permission.C2D_MESSAGE";
    }
}
