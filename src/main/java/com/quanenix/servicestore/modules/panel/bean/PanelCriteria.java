/*
 * Jackson writes this request body with capitalized keys. Each property is a plain value with no
 * defaults beyond Java's and no checks, so callers set paging, search text and the id list before
 * sending.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the panel list requests that filter by ids: one page of results for the given person or
 * service ids.
 */
public class PanelCriteria implements Serializable {

    /**
     * Starts at 0 if never set; nothing here rejects a zero or negative size.
     */
    @JsonProperty("PageSize")
    private int pageSize;

    @JsonProperty("PageNumber")
    private int pageNumber;

    /**
     * Optional text that stays null unless set.
     */
    @JsonProperty("SearchText")
    private String searchText;

    /**
     * Stores the caller's list, not a copy, so later changes to that list show up in the body.
     */
    @JsonProperty("Identifiers")
    private List<String> identifiers;

    @JsonProperty("PageSize")
    public int getPageSize() {
        return pageSize;
    }

    @JsonProperty("PageSize")
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("PageNumber")
    public int getPageNumber() {
        return pageNumber;
    }

    @JsonProperty("PageNumber")
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @JsonProperty("SearchText")
    public String getSearchText() {
        return searchText;
    }

    @JsonProperty("SearchText")
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @JsonProperty("Identifiers")
    public List<String> getIdentifiers() {
        return identifiers;
    }

    @JsonProperty("Identifiers")
    public void setIdentifiers(List<String> identifiers) {
        this.identifiers = identifiers;
    }
}
