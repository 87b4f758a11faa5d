package com.quanenix.servicestore.modules.service.utils;

import com.quanenix.servicestore.modules.service.bean.Service;

import java.io.Serializable;

/**
 * Easy interact container for service action
 */
public class ServiceActionContainer implements Serializable {
    // Service reference
    private final Service serviceItem;
    // Action to perform
    private final String serviceAction;

    // Optional adapter position for the performing action
    private int position;

    /**
     * Constructor
     */
    public ServiceActionContainer(Service item, String action) {
        // -1 marks that no adapter position applies, so check for it before using getPosition() as
        // an index.
        this(item, action, -1);
    }

    /**
     * Constructor with position
     */
    public ServiceActionContainer(Service item, String action, int pos) {
        // The service is kept by reference, so later changes to it show through getServiceItem().
        this.serviceItem = item;
        this.serviceAction = action;
        this.position = pos;
    }

    public String getServiceAction() {
        return serviceAction;
    }

    public Service getServiceItem() {
        return serviceItem;
    }

    public int getPosition() {
        return position;
    }
}
