/*
 * Declares permission name strings as constants: one platform permission and one package-scoped
 * messaging permission.
 */
package com.cn191.grow;

public final class Manifest {

    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String JPUSH_MESSAGE = "com.cn191.grow.permission.JPUSH_MESSAGE";
    }
}
