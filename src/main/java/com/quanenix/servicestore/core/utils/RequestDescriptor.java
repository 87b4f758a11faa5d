package com.quanenix.servicestore.core.utils;

/**
 * Supplies a service name and a person name as strings.
 */
public interface RequestDescriptor {
    public String getServiceName();
    public String getPersonName();
}
