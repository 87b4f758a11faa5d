/*
 * Declares a utility class that has no members.
 */
package com.quanenix.servicestore.core.push.utils;

public class NotificationUtils {
}
