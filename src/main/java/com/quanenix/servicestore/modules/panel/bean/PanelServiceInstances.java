/*
 * Groups a list of PanelInstance items under a title and an icon string for one service and
 * person. It has plain accessors and no JSON annotations, unlike the other panel beans, and it
 * fills the explicit list of PanelInstancesContainer.
 */
package com.quanenix.servicestore.modules.panel.bean;

import java.io.Serializable;
import java.util.List;

public class PanelServiceInstances implements Serializable {
    private String title;
    private String icon;
    private List<PanelInstance> items;
    private String serviceId;
    private String personId;

    private int defaultIcon;
    private int defaultListIcon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PanelInstance> getItems() {
        return items;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setItems(List<PanelInstance> items) {
        this.items = items;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
