/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.quanenix.servicestore.branding.utils;

public class ResThemeWrapper {
}
