/*
 * Holds two custom permission name strings as constants, grouped under a nested permission class.
 */
package com.almevel.klt;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE = "com.almevel.klt.permission.MIPUSH_RECEIVE";
        public static final java.lang.String RECEIVE_MSG = "com.almevel.klt.permission.RECEIVE_MSG";
    }
}
