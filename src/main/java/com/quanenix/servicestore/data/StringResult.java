/*
 * A SimpleResult whose value type is String, with nothing added.
 */
package com.quanenix.servicestore.data;

public class StringResult extends SimpleResult<String> {

    public StringResult() {
    }

}
