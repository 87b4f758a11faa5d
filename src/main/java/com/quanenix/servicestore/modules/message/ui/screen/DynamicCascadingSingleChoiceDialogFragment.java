/*
 * Shows an organization tree one level at a time in a list and lets the user pick a single node.
 * The chosen item is passed to the injected listener, or null for the "not set" entry, and the
 * dialog is then dismissed. onInitView reads leaf and level rules from the cascading configuration
 * and the organization check, then opens the first injected item through onCascade. onCascade
 * loads a node's children through MessageBo on its first opening, keeps them on the node, pushes
 * the node onto the levels stack and renders it with set, while a back entry pops that stack. The
 * refresh indicator also works as a busy flag, so taps and cascades are ignored while a load is
 * running.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.OrganizationNode;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;
import com.quanenix.servicestore.modules.message.ui.adapter.DynamicCascadingListItemAdapter;
import com.quanenix.servicestore.modules.message.ui.holder.DynamicCascadingListItemViewHolder;
import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnDynamicCascadeListener;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceDynamicCascading;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DynamicCascadingSingleChoiceDialogFragment extends BaseListScreen<DynamicCascadingListItemAdapter,
        DynamicCascadingListItemViewHolder, DynamicCascadingListItem> implements InjectedScreen,
        OnDynamicCascadeListener {

    /**
     * Id of the currently chosen node, compared case-insensitively with each loaded node id to
     * pre-select it. Null means nothing is chosen, and the "not set" entry is then pre-selected
     * instead.
     */
    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED_ID")
    @Nullable
    protected String mCurrentItem;

    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION")
    @Nullable
    protected CascadingDropdownConfiguration mCascadingDropdownConfiguration;

    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_CASCADING_ORG_CHECK")
    @Nullable
    protected OrganizationCheck mOrganizationCheck;

    /**
     * Only the first element is read, as the root whose children form the first page.
     */
    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_ITEMS")
    protected List<DynamicCascadingListItem> mItems;

    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_LISTENER")
    protected OnSelectSingleChoiceDynamicCascading onSelectSingleChoiceDynamicCascading;

    /**
     * When false, each loaded level that has children starts with a "not set" clear entry, and so
     * does an empty first level. When true, an empty first level shows a non-selectable "no items"
     * row instead.
     */
    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_REQUIRED")
    protected boolean mRequired;

    @Inject
    @Named("DIALOG_ARG_TITLE")
    @Nullable
    protected String mTitle;

    /**
     * Stack of opened nodes, with the root at index 0 and the shown node on top. Its size sets the
     * level number given to newly loaded children and the depth of the back entry label.
     */
    protected List<DynamicCascadingListItem> levels = new ArrayList<>();

    @Inject
    MessageBo messageBo;

    /**
     * Deepest level whose nodes may still be opened further, where 0 means no limit. It stays 0
     * whenever mustSelectLeaf is set.
     */
    private int maxLevel = 0;
    /**
     * Shallowest level whose nodes are selectable, where 0 means every level is selectable.
     */
    private int minLevel = 0;
    /**
     * When true, only nodes without children are selectable, and minLevel and maxLevel are left at
     * 0.
     */
    private boolean mustSelectLeaf = false;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_list;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        getAdapter().setOnDynamicCascadeListener(this);

        // Needs a non-empty list, since get(0) throws otherwise.
        DynamicCascadingListItem root = mItems.get(0);
        if (mCascadingDropdownConfiguration != null) {
            mustSelectLeaf = mCascadingDropdownConfiguration.isMustSelectLeaf();
            if (mOrganizationCheck != null) {
                // The organization check can only switch leaf-only selection on; it never switches
                // it off.
                if (mOrganizationCheck.isPerformFallbackToLeaf()) {
                    mustSelectLeaf = mOrganizationCheck.isPerformFallbackToLeaf();
                }
            }
            // Level limits are read only when leaves are not forced.
            if (!mustSelectLeaf) {
                if (mCascadingDropdownConfiguration.getMaxLevel() > 0) {
                    maxLevel = mCascadingDropdownConfiguration.getMaxLevel();
                }
                if (mCascadingDropdownConfiguration.getMinLevel() > 0) {
                    minLevel = mCascadingDropdownConfiguration.getMinLevel();
                }
            }
        }
        // The root is opened like any other node, so it becomes levels[0], and its children,
        // fetched if absent, fill the first page.
        onCascade(root);
    }

    @Override
    protected void setContent() {
    }

    @Override
    protected void onItemClick(DynamicCascadingListItem item, int position) {
        // Taps are dropped while a child load is pending, so the list is not changed under the
        // incoming response.
        if (getRefreshLayout().isRefreshing()) {
            return;
        }
        // Rows marked non-selectable do nothing when tapped, such as parents under mustSelectLeaf
        // or the "no items" row.
        if (null == item || !item.isSelectable()) {
            return;
        }
        if (item.isBack()) {
            // Back pops the shown node and redraws its parent from that parent's stored children,
            // with no request.
            if (2 <= levels.size()) {
                levels.remove(levels.size() - 1);
                if (0 < levels.size()) {
                    DynamicCascadingListItem item1 = levels.get(levels.size() - 1);
                    set(item1);
                }
            }
        } else if (item.isClear()) {
            // The clear entry reports null to the listener, meaning no value.
            onSelectSingleChoiceDynamicCascading.onSelect(null);
            Globals.dismissDialog();
        } else {
            onSelectSingleChoiceDynamicCascading.onSelect(item);
            Globals.dismissDialog();
        }
    }

    @Override
    public void onCascade(final DynamicCascadingListItem item) {
        if (getRefreshLayout().isRefreshing()) {
            return;
        }

        if (null == item.getChildren()) {
            // The busy flag is set before the request, and both callbacks clear it again.
            getRefreshLayout().setRefreshing(true);
            messageBo.getOrganizationChildren(item.getId(), new RequestHandler<List<OrganizationNode>>() {
                @Override
                public void onSuccess(List<OrganizationNode> result) {

                    // The level is computed before item is pushed. Children of the root are
                    // therefore level 1, and children of a level-1 node are level 2.
                    int level = DynamicCascadingSingleChoiceDialogFragment.this.levels.size() + 1;

                    List<DynamicCascadingListItem> children = new ArrayList<>();
                    // The children list is attached to item before it is filled, so later visits
                    // to item reuse it without another request.
                    item.setChildren(children);
                    item.setChildCount(result.size());

                    if (0 < item.getChildCount()) {
                        if (!mRequired) {
                            DynamicCascadingListItem cascadingListItem = new DynamicCascadingListItem();
                            cascadingListItem.setValue(getString(R.string.str_not_set));
                            cascadingListItem.setClear(true);
                            // This entry is pre-selected only when no current id was injected.
                            cascadingListItem.setSelected(!hasSelectedValue());
                            cascadingListItem.setSelectable(true);
                            children.add(cascadingListItem);
                        }

                        for (OrganizationNode organizationNode : result) {

                            DynamicCascadingListItem newNode = new DynamicCascadingListItem();
                            newNode.setId(organizationNode.getId());
                            newNode.setPath(organizationNode.getPath());
                            newNode.setValue(organizationNode.getName());
                            newNode.setIncludeChildren(item.isIncludeChildren());

                            // With includeChildren, a child keeps the server's count and a null
                            // list, so opening it later fetches its children. Otherwise the empty
                            // list makes it a leaf that is never fetched.
                            if (item.isIncludeChildren()) {
                                newNode.setChildCount(organizationNode.getChildrenCount());
                                newNode.setChildren(null);

                            } else {
                                newNode.setChildCount(0);
                                newNode.setChildren(Collections.emptyList());

                            }

                            boolean hasChildren = (0 < newNode.getChildCount()) ? true : false;

                            if (mCascadingDropdownConfiguration != null) {
                                if (mustSelectLeaf) {
                                    newNode.setSelectable(hasChildren ? false : true);
                                } else {
                                    // Example: with minLevel 2 and maxLevel 3, level-1 nodes are
                                    // not selectable, while level-2 and level-3 nodes are. Level-3
                                    // nodes also get an empty children list, so onCascade never
                                    // fetches below them.
                                    if (0 < minLevel) {
                                        newNode.setSelectable((level >= minLevel) ? true : false);
                                    } else {
                                        newNode.setSelectable(true);
                                    }
                                    if (0 < maxLevel && level >= maxLevel) {
                                        newNode.setChildren(Collections.emptyList());
                                    }
                                }
                            } else {
                                // Without a configuration, every node is selectable.
                                newNode.setSelectable(true);
                            }

                            if (null != mCurrentItem && organizationNode.getId()
                                    .equalsIgnoreCase(mCurrentItem)) {
                               newNode.setSelected(true);
                            }

                            children.add(newNode);
                        }
                    } else if (level == 1) {
                        if (!mRequired) {
                            DynamicCascadingListItem cascadingListItem = new DynamicCascadingListItem();
                            cascadingListItem.setValue(getString(R.string.str_not_set));
                            cascadingListItem.setClear(true);
                            cascadingListItem.setSelected(!hasSelectedValue());
                            cascadingListItem.setSelectable(true);
                            children.add(cascadingListItem);
                        } else {
                            DynamicCascadingListItem cascadingListItem = new DynamicCascadingListItem();
                            cascadingListItem.setValue(getString(R.string.str_no_results_no_items_to_display));
                            cascadingListItem.setClear(false);
                            cascadingListItem.setSelection(false);
                            cascadingListItem.setSelected(false);
                            cascadingListItem.setSelectable(false);
                            children.add(cascadingListItem);
                        }
                    }

                    // The node is pushed even when it has no children, so the back entry still
                    // leads out of it.
                    levels.add(item);
                    set(item);
                    getRefreshLayout().setRefreshing(false);
                }

                @Override
                public void onError(VolleyError message) {
                    // On error the node's children stay null and nothing is pushed, so a later
                    // cascade on the same node retries the request.
                    getRefreshLayout().setRefreshing(false);
                }
            });
        } else {
            // Stored children are pushed and rendered with no network call.
            levels.add(item);
            set(item);
        }
    }

    private boolean hasSelectedValue() {
        return null != mCurrentItem ? true : false;
    }

    private void set(DynamicCascadingListItem item) {
        // Replaces the adapter content with item's children, then prepends a back entry when item
        // is below the root.
        getAdapter().setContentList(item.getChildren());

        // At the root levels holds one node, so no back entry is added there.
        if (levels.size() > 1) {
            // Back entry label: one "..\" per level above the current one, then the current item's value
            String charSequence = (new String(new char[levels.size() - 1])).replace("\0", "..\\") + item.getValue();
            // Example: with three levels open, new char[2] turns into the label "..\..\" followed
            // by the item's value.
            DynamicCascadingListItem back = new DynamicCascadingListItem();
            back.setSelectable(true);
            back.setValue(charSequence);
            back.setBack(true);

            getAdapter().getContentList().add(0, back);
        }

        getAdapter().notifyDataSetChanged();

        // Scrolls to the first selected row, or to the top when none is selected. A back entry at
        // index 0 shifts every child down by one.
        int position = 0;
        List<DynamicCascadingListItem> contentList = getAdapter().getContentList();
        for (int i = 0; i < contentList.size(); i++) {
            DynamicCascadingListItem value = contentList.get(i);
            if (value.isSelected()) {
                position = i;
                break;
            }
        }
        getRecyclerView().scrollToPosition(position);
    }
}
