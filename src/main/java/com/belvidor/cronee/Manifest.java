/*
 * Holds the app-scoped C2D_MESSAGE permission string as a compile-time constant.
 */
package com.belvidor.cronee;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.belvidor.cronee.permission.C2D_MESSAGE";
    }
}
