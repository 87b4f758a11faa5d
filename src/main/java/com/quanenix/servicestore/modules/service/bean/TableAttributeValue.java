/*
 * Carries a table attribute as column definitions, rows of string values and a TableOperation
 * string, each bound to its JSON key. Both lists start empty instead of null. Nothing here checks
 * that a row's value count matches the column count.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableAttributeValue implements Serializable {
    @JsonProperty("Columns")
    private List<ColumnDefinition> Columns = new ArrayList<>();
    @JsonProperty("Rows")
    private List<TableRow> Rows = new ArrayList<>();
    /**
     * A free-form string; this class neither checks nor decodes its value.
     */
    @JsonProperty("TableOperation")
    private String TableOperation;

    @JsonProperty("Columns")
    public List<ColumnDefinition> getColumns() {
        return Columns;
    }

    @JsonProperty("Columns")
    public void setColumns(List<ColumnDefinition> Columns) {
        this.Columns = Columns;
    }

    @JsonProperty("Rows")
    public List<TableRow> getRows() {
        return Rows;
    }

    @JsonProperty("Rows")
    public void setRows(List<TableRow> Rows) {
        this.Rows = Rows;
    }

    @JsonProperty("TableOperation")
    public String getTableOperation() {
        return TableOperation;
    }

    @JsonProperty("TableOperation")
    public void setTableOperation(String TableOperation) {
        this.TableOperation = TableOperation;
    }
}
