/*
 * Groups shared definitions: four marker annotations and an upload-outcome enum. The annotations
 * have no members and are kept only in source, so they never reach compiled classes or runtime
 * reflection.
 */
package com.quanenix.servicestore.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Defs {

    /**
     * Request tags
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestTag {
    }

    /**
     * CustomUrl types
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomUrl {

    }

    /**
     * ServiceActionType types
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceActionType {

    }

    /**
     * User service types
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {

    }

    public enum UploadStatus {
        NONE,
        SUCCESS,
        FAIL
    }
}
