/*
 * Contract for list attribute pickers: getInitialValue resolves the stored selection and prepares
 * state, then showList displays the choices and reports the pick through OnValueSelectedListener.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.ListAttributeItem;

import java.util.List;

public interface ListBehavior {
    MessageProvideInfoListViewHolder.InitialValue getInitialValue(Context context, AttributeValue attributeValue, List<ListAttributeItem> list, CascadingDropdownConfiguration cascadingDropdownConfiguration, String selectedValue);

    void showList(View v, boolean needWait, CascadingDropdownConfiguration cascadingDropdownConfiguration, @NonNull OnValueSelectedListener onValueSelectedListener);

    interface OnValueSelectedListener {
        /**
         * In ExpandedListBehavior a null item means the "not set" row was chosen.
         */
        void onValueSelected(@Nullable ListAttributeItem item);
    }
}
