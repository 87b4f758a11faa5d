package com.quanenix.servicestore.modules.panel.bean;

import com.quanenix.servicestore.core.utils.SelectableItem;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the instance picker: one delivered instance, shown with a person's or a service's
 * name and icon. Built on the client from ServiceInstance; never JSON.
 */
public class PanelInstance implements Serializable, SelectableItem {

    private String id;
    private Date date;
    private int delivery;
    private String icon;
    private String name;
    private int defaultIcon;
    private boolean selectable;
    private boolean selected;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * The delivery number of the instance; 1 is the first delivery.
     */
    public int getDelivery() {
        return delivery;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
