/*
 * Callback with no arguments, invoked for a retry, that returns a boolean.
 */
package com.quanenix.servicestore.core.utils.listeners;

public interface OnRetryListener {

	boolean onRetry();

}
