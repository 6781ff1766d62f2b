/*
 * Holds the custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.jalberen.zwjkbd2019v2;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.jalberen.zwjkbd2019v2.permission.JPUSH_MESSAGE" ;
    }
}
