/*
 * Concrete SimpleResult subtype with Integer as its type argument, adding nothing.
 */
package com.quanenix.servicestore.data;

public class IntegerResult extends SimpleResult<Integer> {

}
