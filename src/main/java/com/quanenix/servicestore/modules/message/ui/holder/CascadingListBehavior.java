/*
 * Turns a tree of ListAttributeItem values into a cascading single-choice picker and maps the
 * user's pick back into the tree. getInitialValue must run first. It stores the attribute, wraps
 * the list in a synthetic root, applies the leaf-only and min/max level rules, and finds the path
 * to the stored value. showList then builds a matching CascadingListItem tree, marks that path and
 * opens the picker. mSelectedTree holds the path in display indices; for optional attributes these
 * are shifted by one to allow for a leading not-set row.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.message.utils.CascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceCascading;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.ListAttributeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CascadingListBehavior implements ListBehavior {
    private AttributeValue mAttributeValue;
    /**
     * Picker indices from the top level down. For an optional attribute each index counts the
     * not-set row at position 0, so it is one above the matching ListAttributeItem index.
     */
    private ArrayList<Integer> mSelectedTree = new ArrayList<>();
    /**
     * For both maxLevel and minLevel, 0 means no limit; levels count top-level items as 1.
     */
    private int maxLevel = 0;
    private int minLevel = 0;
    private boolean mustSelectLeaf = false;
    /**
     * Synthetic parent of the top-level items, so the whole list can be walked as one tree.
     */
    private ListAttributeItem root;

    @Nullable
    @Override
    public MessageProvideInfoListViewHolder.InitialValue getInitialValue(@NonNull Context context, @NonNull AttributeValue attributeValue, @NonNull List<ListAttributeItem> listItems, @Nullable CascadingDropdownConfiguration cascadingDropdownConfiguration, String valueString) {
        mAttributeValue = attributeValue;
        root = new ListAttributeItem();
        root.setListItems(listItems);

        boolean leafFallback = false;
        if (cascadingDropdownConfiguration != null) {
            mustSelectLeaf = cascadingDropdownConfiguration.isMustSelectLeaf();
        }
        if (!mustSelectLeaf) {
            // Depth of the deepest item. It is 2 for a list whose items have children but no
            // grandchildren, and 0 for an empty list.
            int localMaxLevel = getMaxLevel(root, 1);

            if (cascadingDropdownConfiguration != null && cascadingDropdownConfiguration.getMaxLevel() > 0) {
                maxLevel = cascadingDropdownConfiguration.getMaxLevel();
            }
            if (cascadingDropdownConfiguration != null && cascadingDropdownConfiguration.getMinLevel() > 0) {
                minLevel = cascadingDropdownConfiguration.getMinLevel();
            }

            // A minimum deeper than the tree can never be met, so the rules fall back to requiring
            // a leaf; leafFallback records that the leaf rule did not come from the configuration.
            if (minLevel > localMaxLevel) {
                minLevel = 0;
                maxLevel = 0;
                mustSelectLeaf = true;
                leafFallback = true;
            }

            // Contradictory bounds, such as min 3 with max 2, turn both limits off.
            if (maxLevel > 0 && minLevel > 0 && minLevel > maxLevel) {
                minLevel = 0;
                maxLevel = 0;
            }
        }

        MessageProvideInfoListViewHolder.InitialValue retValue = null;

        mSelectedTree.clear();
        if (valueString != null) {
            // The search adds indices leaf first as it returns from the match, so the list is
            // reversed to run from the top level down.
            retValue = getSelectedValueInTree(mSelectedTree, root, valueString, attributeValue.isRequired(), 1);
            Collections.reverse(mSelectedTree);
            if (retValue != null && cascadingDropdownConfiguration != null) {
                if (mustSelectLeaf) {
                    if (!Globals.isEmptyCollection(retValue.listAttributeItem.getListItems())) {
                        // Under the fallback, a stored non-leaf value is dropped quietly instead
                        // of being shown with an error.
                        if (leafFallback) {
                            retValue = null;
                        } else {
                            retValue.error = context.getString(R.string.str_provide_info_list_initial_value_leaf);
                        }
                    }
                } else if (minLevel > 0 && minLevel > retValue.level) {
                    // The message arguments are the configured minimum and the level at which the
                    // value was found.
                    retValue.error = context.getString(R.string.str_provide_info_list_initial_value_min_level,
                            cascadingDropdownConfiguration.getMinLevel(),
                            retValue.level);
                }
            }
        }

        return retValue;
    }

    /**
     * Levels passed in count the synthetic root as 1, so a top-level item is visited with 2. A
     * childless node returns level - 1, which converts back to item levels where top-level items
     * are 1. For example, in root, A, B, node B is visited at 3 and returns 2.
     */
    private int getMaxLevel(ListAttributeItem listAttributeItem, int level) {
        int retValue = level;
        List<ListAttributeItem> listItems = listAttributeItem.getListItems();

        if (!Globals.isEmptyCollection(listItems)) {
            for (int i = 0; i < listItems.size(); i++) {
                ListAttributeItem listItem = listItems.get(i);
                int localMaxLevel = getMaxLevel(listItem, level + 1);
                if (localMaxLevel > retValue) {
                    retValue = localMaxLevel;
                }
            }
        } else {
            retValue--;
        }
        return retValue;
    }

    @Override
    public void showList(@NonNull View view, boolean hasSelectedValue, @Nullable CascadingDropdownConfiguration cascadingDropdownConfiguration, @NonNull final OnValueSelectedListener onValueSelectedListener) {
        // The display tree is rebuilt from root on every call. Here the root is level 1 and
        // top-level items are level 2.
        CascadingListItem multiLevelItem = listItemToMultiLevelItem(view.getContext(), root, mAttributeValue.isRequired(), hasSelectedValue, 1);
        if (hasSelectedValue) {
            List<CascadingListItem> selectedCollection = multiLevelItem.getChildren();
            // When hasSelectedValue is true the path must not be empty. Every entry except the
            // last marks an ancestor as having a selected child, and the last entry marks the
            // chosen item.
            int section = mSelectedTree.size() - 1;
            for (int i = 0; i < section; i++) {
                Integer position = mSelectedTree.get(i);
                CascadingListItem selectedItem = selectedCollection.get(position);
                selectedItem.setSelectedChild(true);
                selectedCollection = selectedItem.getChildren();
            }
            selectedCollection.get(mSelectedTree.get(section)).setSelected(true);
        } else {
            // With no selected value, any old path is cleared so the picker opens with nothing
            // marked.
            mSelectedTree.clear();
        }
        OnSelectSingleChoiceCascading onSelectSingleChoiceCascading = new OnSelectSingleChoiceCascading() {
            @Override
            public void onSelect(List<Integer> selectedIndexCollection) {
                mSelectedTree.clear();
                if (Globals.isEmptyCollection(selectedIndexCollection)) {
                    onValueSelectedListener.onValueSelected(null);
                } else {
                    mSelectedTree.addAll(selectedIndexCollection);
                    ListAttributeItem selectedAttribuetValue = setSelectedValueInTree(mSelectedTree, root, mAttributeValue.isRequired());
                    onValueSelectedListener.onValueSelected(selectedAttribuetValue);
                }
            }
        };
        Globals.showSingleChoiceCascadingPicker(multiLevelItem.getChildren(), mSelectedTree, cascadingDropdownConfiguration, onSelectSingleChoiceCascading);
    }

    /**
     * Walks the display-index path down from pAttributeItem. For an optional attribute each index
     * is lowered by one to skip the not-set row, so the path [2, 2, 1] becomes item indices 1, 1,
     * 0.
     */
    private ListAttributeItem setSelectedValueInTree(ArrayList<Integer> selectedTree, ListAttributeItem pAttributeItem, boolean required) {
        ListAttributeItem retValue = pAttributeItem;
        for (int i : selectedTree) {
            if (!required) {
                i--;
            }
            retValue = retValue.getListItems().get(i);
        }
        return retValue;
    }

    /**
     * Depth-first, case-insensitive search for value that stops at the first match; levels past
     * maxLevel are not searched. Indices are added leaf first while returning and shifted up by
     * one when the attribute is optional. Example for an optional attribute with items X and A,
     * where A holds B and C, and C holds D: finding D adds 1, 2, 2, which getInitialValue reverses
     * to [2, 2, 1].
     */
    private MessageProvideInfoListViewHolder.InitialValue getSelectedValueInTree(List<Integer> selectedTree, ListAttributeItem pAttributeItem, String value, boolean required, int level) {
        MessageProvideInfoListViewHolder.InitialValue retValue = null;
        if (maxLevel <= 0 || level <= maxLevel) {
            List<ListAttributeItem> listItems = pAttributeItem.getListItems();
            if (!Globals.isEmptyCollection(listItems)) {
                for (int i = 0; i < listItems.size(); i++) {
                    ListAttributeItem listItem = listItems.get(i);
                    if (value.equalsIgnoreCase(listItem.getValue())) {
                        if (!required) {
                            i++;
                        }
                        selectedTree.add(i);
                        retValue = new MessageProvideInfoListViewHolder.InitialValue(listItem);
                        retValue.level = level;
                        break;
                    } else {
                        retValue = getSelectedValueInTree(selectedTree, listItem, value, required, level + 1);
                        if (retValue != null) {
                            if (!required) {
                                i++;
                            }
                            selectedTree.add(i);
                            break;
                        }
                    }

                }

            }
        }

        return retValue;
    }

    /**
     * Copies one ListAttributeItem into a CascadingListItem and recurses into its children. A null
     * item gives null, and the caller skips it.
     */
    private CascadingListItem listItemToMultiLevelItem(Context context, ListAttributeItem attributeItem, boolean required, boolean selectedValue, int level) {
        CascadingListItem retValue = null;
        if (attributeItem != null) {
            retValue = new CascadingListItem();
            retValue.setValue(attributeItem.getDisplayText());
            retValue.setSelected(false);
            List<ListAttributeItem> listItems = attributeItem.getListItems();
            boolean hasChildren = !Globals.isEmptyCollection(listItems);
            if (mustSelectLeaf) {
                retValue.setSelectable(!hasChildren);
            } else {
                if (minLevel > 0) {
                    // Top-level items are level 2 here, so level > minLevel means item level >=
                    // minLevel as the search counts it. With minLevel 2, top-level rows are
                    // disabled and their children are enabled.
                    retValue.setSelectable(level > minLevel);
                } else {
                    retValue.setSelectable(true);
                }
                // Children of items deeper than maxLevel are dropped. With maxLevel 2 the rows
                // stop at the children of top-level items, which is the same depth the search
                // accepts.
                if (maxLevel > 0 && level > maxLevel) {
                    hasChildren = false;
                }
            }
            List<CascadingListItem> children = new ArrayList<>();
            retValue.setChildren(children);
            if (hasChildren) {
                // An optional attribute gets a not-set row at index 0 of every non-empty child
                // list; this is why stored indices are shifted by one. The row is checked when no
                // value is selected.
                if (!required) {
                    CascadingListItem noValue = new CascadingListItem();
                    noValue.setValue(context.getString(R.string.str_not_set));
                    noValue.setClear(true);
                    noValue.setSelected(!selectedValue);
                    noValue.setSelectable(true);
                    children.add(noValue);
                }
                for (ListAttributeItem listAttributeItem : listItems) {
                    CascadingListItem multiLevelItem = listItemToMultiLevelItem(context, listAttributeItem, required, selectedValue, level + 1);
                    if (multiLevelItem != null) {
                        children.add(multiLevelItem);
                    }
                }
            } else {
                // An empty list still gets a single top-level not-set row when the attribute is
                // optional, so the picker has a row to choose.
                if (level == 1 && !required) {
                    CascadingListItem noValue = new CascadingListItem();
                    noValue.setValue(context.getString(R.string.str_not_set));
                    noValue.setClear(true);
                    noValue.setSelected(!selectedValue);
                    noValue.setSelectable(true);
                    children.add(noValue);
                }
            }
        }
        return retValue;
    }
}
