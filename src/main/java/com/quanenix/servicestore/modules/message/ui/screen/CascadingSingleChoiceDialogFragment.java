/*
 * Shows a CascadingListItem tree one level at a time and reports the chosen leaf as a path of
 * child indexes. levels is a stack of the items whose children are shown: onCascade pushes a
 * level, and set() fills the adapter with that level's children plus a back entry. onInitView
 * rebuilds the stack from mCurrentItem so the list opens at the previously selected level.
 * onItemClick pops a level on back, reports an empty path on clear, or builds the index path for
 * the listener, then dismisses the dialog.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.message.ui.adapter.CascadingListItemAdapter;
import com.quanenix.servicestore.modules.message.ui.holder.CascadingListItemViewHolder;
import com.quanenix.servicestore.modules.message.utils.CascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnCascadeListener;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceCascading;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CascadingSingleChoiceDialogFragment extends BaseListScreen<CascadingListItemAdapter, CascadingListItemViewHolder, CascadingListItem> implements InjectedScreen, OnCascadeListener {

    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_CASCADING_ITEMS")
    protected List<CascadingListItem> mItems;

    @Inject
    @Named("DIALOG_ARG_TITLE")
    @Nullable
    protected String mTitle;

    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION")
    @Nullable
    protected CascadingDropdownConfiguration mCascadingDropdownConfiguration;

    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED")
    protected List<Integer> mCurrentItem;

    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_CASCADING_LISTENER")
    protected OnSelectSingleChoiceCascading onSelectSingleChoiceCascading;

    /**
     * Stack of shown levels; index 0 is the synthetic root built in onInitView, whose children are
     * mItems.
     */
    protected List<CascadingListItem> levels = new ArrayList<>();

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected void setContent() {

    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_list;
    }

    @Override
    public void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);
        getAdapter().setOnCascadeListener(this);

        CascadingListItem root = new CascadingListItem();
        root.setChildren(mItems);
        if (mCurrentItem.isEmpty()) {
            onCascade(root);
        } else {
            // Walks every index but the last, pushing each parent. Example: [2,0,5] pushes root
            // and root.children[2], then shows the children of root.children[2].children[0]; the
            // last index is not used here, and scrolling relies on the items' selected flags.
            for (int i = 0; i < mCurrentItem.size() - 1; i++) {
                levels.add(root);
                int integer = mCurrentItem.get(i);
                root = root.getChildren().get(integer);
            }

            onCascade(root);
        }
    }

    @Override
    protected void onItemClick(CascadingListItem item, int position) {
        // Null or unselectable rows are ignored.
        if (item == null || !item.isSelectable()) {
            return;
        }

        if (item.isBack()) {
            // The root level is never popped; after a pop, the new top level is redrawn without
            // being pushed again.
            if (levels.size() > 1) {
                levels.remove(levels.size() - 1);
                if (levels.size() > 0) {
                    CascadingListItem item1 = levels.get(levels.size() - 1);
                    set(item1);
                }
            }
        } else if (item.isClear()) {
            // An empty index path tells the listener the choice was cleared.
            onSelectSingleChoiceCascading.onSelect(Collections.emptyList());
            Globals.dismissDialog();
        } else {
            List<Integer> retvalue = new ArrayList<>();
            List<CascadingListItem> items = mItems;
            // Starts at 1 because levels[0] is the root. Example: levels [root, A, B], with A at
            // mItems[3], B at A.children[1] and the clicked item at B.children[4], gives [3,1,4];
            // an item missing from its list gives -1.
            for (int i = 1; i < levels.size(); i++) {
                CascadingListItem levelListItem = levels.get(i);
                int levelIndex = items.indexOf(levelListItem);
                retvalue.add(levelIndex);
                items = levelListItem.getChildren();
            }
            retvalue.add(items.indexOf(item));
            onSelectSingleChoiceCascading.onSelect(retvalue);
            Globals.dismissDialog();
        }
    }

    @Override
    public void onCascade(CascadingListItem item) {
        levels.add(item);
        set(item);
    }

    /**
     * Replaces the list with the level's children and, below the root, prepends a back entry.
     * Example: three stacked levels with current value Sales give the label ..\..\Sales.
     */
    private void set(CascadingListItem item) {
        getAdapter().setContentList(item.getChildren());
        if (levels.size() > 1) {
            // Back entry labelled with one "..\" per level above the current one
            String charSequence = new String(new char[levels.size() - 1]).replace("\0", "..\\") + item.getValue();
            CascadingListItem back = new CascadingListItem();
            back.setSelectable(true);
            back.setValue(charSequence);
            back.setBack(true);
            getAdapter().getContentList().add(0, back);
        }
        getAdapter().notifyDataSetChanged();
        // Scrolls to the first row flagged as selected, or to the top if none is.
        int position = 0;
        List<CascadingListItem> contentList = getAdapter().getContentList();
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).isSelected()) {
                position = i;
                break;
            }
        }

        getRecyclerView().scrollToPosition(position);
    }

}
