/*
 * Holds the app's custom permission names as string constants inside a nested permission class.
 */
package com.quanenix.servicestore;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.quanenix.servicestore.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE="com.quanenix.servicestore.permission.RECEIVE_ADM_MESSAGE";
    }
}
