/*
 * Callback a DataSource calls when its data has changed.
 */
package com.quanenix.servicestore.modules.filter.utils;

public interface DataSourceListener {
    void notifyDataSetChanged();
}
