/*
 * Observable holder of data of type T; notifyListeners tells registered listeners the data
 * changed.
 */
package com.quanenix.servicestore.modules.filter.utils;

public interface DataSource<T> {
    T getData();

    void addListener(DataSourceListener listener);

    void removeListener(DataSourceListener listener);

    void notifyListeners();
}
