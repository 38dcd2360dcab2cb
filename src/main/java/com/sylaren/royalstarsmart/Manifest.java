/*
 * Declares permission name strings as public constants, reachable as
 * Manifest.permission.JPUSH_MESSAGE and Manifest.permission.permission.
 */
package com.sylaren.royalstarsmart;

final public class Manifest {

    public final static class permission {

        public static final String JPUSH_MESSAGE = "com.sylaren.whrsmart.permission.JPUSH_MESSAGE";
        public static final String permission = "com.cn.whr.iot.android.smartsocket.permission";

    }
}
