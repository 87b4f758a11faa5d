package com.quanenix.servicestore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * One page of a search: the items under "Result" and the number of matches on the server under
 * "TotalCount". Subclasses fix the item type so Jackson knows what to build.
 */
public class SearchResultDTO<V> {

    @JsonProperty("Result")
    private ArrayList<V> result;

    @JsonProperty("TotalCount")
    private int totalCount;

    @JsonProperty("Result")
    public ArrayList<V> getResult() {
        return result;
    }

    @JsonProperty("TotalCount")
    public int getTotalCount() {
        return totalCount;
    }
}
