/*
 * Exposes one permission name as a constant in a nested class.
 */
package com.talnora.twwxzz.lib;

public final class Manifest {
    public static final class permission {
        /**
         * Compile-time constant, so callers inline this value.
         */
        public static final String C2D_MESSAGE = "com.talnora.twwxzz.permission.C2D_MESSAGE";
    }
}
