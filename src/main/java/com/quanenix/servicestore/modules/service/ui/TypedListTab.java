package com.quanenix.servicestore.modules.service.ui;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Named;

/**
* List tab with a String argument,
*
* @param <T> adapter type
* @param <U> the view holder type of adapter
* @param <V> the data type of the adapter
*/
public abstract class TypedListTab<T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V
        extends Serializable> extends ListTab<T, U, V> {

    /**
     * The argument to determine the type of view.
     */
    @Inject
    @Named("SCREEN_ARG_LIST_TYPE")
    protected String mArgument;

}
