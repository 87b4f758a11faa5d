/*
 * Adapts the list holder to organization attributes: selection, lists and the cascading setting
 * all come from the attribute's organization value. Setting a selection stores both the id and the
 * display path of the matching item. For archived messages, what is shown depends on the server
 * level. It is either the last segment of the stored path or the inherited case-insensitive lookup
 * in the flat list.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.text.TextUtils;
import android.view.View;

import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.ListAttributeItem;

import java.util.List;

public class MessageProvideInfoOrganizationViewHolder extends MessageProvideInfoListViewHolder {

    public MessageProvideInfoOrganizationViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void setSelectedValue(AttributeValue attributeValue, String selectedValue) {
        attributeValue.getOrganizationValue().setSelectedId(selectedValue);
        // Page conditions read the pick's name from the path.
        attributeValue.getOrganizationValue().setSelectedPath(null);
        // Matching here is case-sensitive; a null id matches nothing, and with duplicate values
        // the last match wins.
        for (ListAttributeItem item : getFlatAttributeList(attributeValue))
            if (item.getValue().equals(selectedValue))
                attributeValue.getOrganizationValue().setSelectedPath(item.getDisplayText());
    }

    @Override
    protected String getSelectedValue(AttributeValue attributeValue) {
        return attributeValue.getOrganizationValue().getSelectedId();
    }

    @Override
    protected List<ListAttributeItem> getAttributeList(AttributeValue attributeValue) {
        return attributeValue.getOrganizationValue().getListItems();
    }

    @Override
    protected boolean getDisplayAsCascadingDropdowns() {
        return attributeValue.getOrganizationValue().getDisplayAsCascadingDropdowns();
    }

    @Override
    protected CascadingDropdownConfiguration getCascadingDropdownConfiguration() {
        // The configuration is given only when cascading is on, so the expanded behavior always
        // sees null.
        return !getDisplayAsCascadingDropdowns() ? null : attributeValue.getOrganizationValue().getCascadingDropdownConfiguration();
    }

    @Override
    protected List<ListAttributeItem> getFlatAttributeList(AttributeValue attributeValue) {
        return attributeValue.getOrganizationValue().getFlatListItems();
    }

    @Override
    protected String getSelectedValueInArchive(AttributeValue attributeValue) {
        // From server level 6, the stored path is used; lower levels use the list lookup inherited
        // from the base class.
        if (VersioningUtils.getServerLevel() >= 6) {
            final String selectedPath = attributeValue.getOrganizationValue().getSelectedPath();
            if (!TextUtils.isEmpty(selectedPath)) {
                // the path is backslash-separated; the last segment is the selected name
                final String[] split = selectedPath.split("\\\\");
                // Example: a path of Root\Dept\Team gives "Team". A path made only of backslashes
                // splits into no parts, and the method then returns null.
                if (split.length != 0) {
                    return split[split.length - 1];
                }
            }
        } else {
            return super.getSelectedValueInArchive(attributeValue);
        }
        return null;
    }
}
