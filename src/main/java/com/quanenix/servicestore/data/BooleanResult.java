/*
 * Concrete SimpleResult subtype with Boolean as its type argument, adding nothing.
 */
package com.quanenix.servicestore.data;

public class BooleanResult extends SimpleResult<Boolean> {

}
