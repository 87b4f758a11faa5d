package com.quanenix.servicestore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A single value wrapped in a JSON object under "Result".
 */
public class SimpleResult<T> {

    @JsonProperty("Result")
    private T result;

    @JsonProperty("Result")
    public T getResult() {
        return result;
    }
}
