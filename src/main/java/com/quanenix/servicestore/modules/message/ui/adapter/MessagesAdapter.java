/*
 * Shows Message items in li_message rows with an li_loading footer row. Each row holder gets the
 * current list type when it is created.
 */
package com.quanenix.servicestore.modules.message.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.ui.holder.MessageViewHolder;

public class MessagesAdapter extends BaseListScreenAdapter<MessageViewHolder, Message> {
    private String listType;

    public MessagesAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setContentData(MessageViewHolder contentViewHolder, Message contentItem, int position) {
        contentViewHolder.update(getItemCount());
    }

    @Override
    public MessageViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder retValue = super.onCreateContentItemViewHolder(parent, viewType);
        retValue.setListType(listType);

        return retValue;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_message;
    }

    @Override
    protected int getFooterViewResource() {
        return R.layout.li_loading;
    }

    /**
     * The type is copied into holders when they are created, so call this before rows exist;
     * holders that already exist are not updated.
     */
    public void setListType(String listType) {
        this.listType = listType;
    }
}
