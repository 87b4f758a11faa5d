package com.quanenix.servicestore.core.app;

import java.io.Serializable;

/**
 * Being Serializable lets this be stored in a Bundle. Every field of an implementation must also
 * be serializable.
 */
public interface PinHandler extends Serializable {

    /**
     * Result from pin validation process
     *
     * @param result true if used entered the right pin
     */
    void onResult(boolean result);
}
