package com.android.volley;

/**
 * This interface can be implemented on a {@link Request} if you want to postpone the execution of a request on the request queue.
 */
public interface DelayedRequest {
    /**
     *
     * @return The delay.
     */
    long getDelay();
}
