/*
 * Keeps a copy of the list items and the index of the chosen one, resolves an initial selection by
 * matching values, and opens a single-choice picker whose result is mapped back to an item.
 * getInitialValue must run before showList, because showList reads mAttributeValue and mList as
 * set there. When the attribute is not required, the picker gets an extra "not set" row at
 * position 0, so picker rows are one ahead of list indexes.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.os.ResultReceiver;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.ListAttributeItem;

import java.util.ArrayList;
import java.util.List;

public class ExpandedListBehavior implements ListBehavior {
    private List<ListAttributeItem> mList;
    private AttributeValue mAttributeValue;
    /**
     * Index into mList of the selected item, or -1 when nothing is selected; showList adds the row
     * offset to it to preselect a picker row.
     */
    private int currentIndex;

    public ExpandedListBehavior() {
        mList = new ArrayList<>();
    }

    @Override
    public MessageProvideInfoListViewHolder.InitialValue getInitialValue(Context context, AttributeValue attributeValue, List<ListAttributeItem> list, CascadingDropdownConfiguration cascadingDropdownConfiguration, String selectedValue) {
        this.mAttributeValue = attributeValue;
        // Copies the caller's items so later indexing in showList works on a list this object
        // holds.
        this.mList = new ArrayList<>();
        mList.addAll(list);

        // Reset first, so a null or unmatched selectedValue leaves nothing selected.
        currentIndex = -1;

        if (selectedValue != null) {
            int index = 0;
            for (ListAttributeItem item : mList) {
                // Case-insensitive and first match wins: "abc" selects the first item whose value
                // is "ABC".
                if (selectedValue.equalsIgnoreCase(item.getValue())) {
                    currentIndex = index;
                    return new MessageProvideInfoListViewHolder.InitialValue(item);
                }
                index++;
            }
        }

        // Null when selectedValue is null or matches no item.
        return null;
    }

    @Override
    public void showList(View v, boolean needWait, CascadingDropdownConfiguration cascadingDropdownConfiguration, @NonNull OnValueSelectedListener onValueSelectedListener) {
        Context context = v.getContext();
        int startIndex = 0;
        String[] values;
        // Optional attributes get a leading "not set" row, which shifts every item down by one.
        if (!mAttributeValue.isRequired()) {
            values = new String[mList.size() + 1];
            values[0] = context.getString(R.string.str_not_set);
            startIndex++;
        } else {
            values = new String[mList.size()];
        }

        for (int i = startIndex; i < values.length; i++) {
            ListAttributeItem item = mList.get(i - startIndex);
            // Indents by level: level 2 builds two NUL characters and replaces each with "..\",
            // giving "..\..\Name"; level 0 shows the text unchanged.
            values[i] = item.getLevel() > 0 ? new String(new char[item.getLevel()]).replace("\0", "..\\") + item.getDisplayText() : item.getDisplayText();
        }

        int finalStartIndex = startIndex; // workaround
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // resultCode is the picker row; on an optional list row 0 gives -1 and reports
                // null, and row 3 gives item 2.
                currentIndex = resultCode - finalStartIndex;
                if (currentIndex == -1) {
                    onValueSelectedListener.onValueSelected(null);
                } else {
                    ListAttributeItem listAttributeItem = mList.get(currentIndex);
                    onValueSelectedListener.onValueSelected(listAttributeItem);
                }
            }
        };
        // With nothing selected on an optional list, -1 + 1 preselects row 0, the "not set" row.
        Globals.showSingleChoicePicker(values, currentIndex + startIndex, resultReceiver);
        Globals.hideKeyboard(v);
    }
}
