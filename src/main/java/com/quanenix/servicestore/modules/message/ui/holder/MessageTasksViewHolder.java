/*
 * Binds one task row of a message: name, state text, completed checkbox and separator. update
 * resets the row's listeners and check state before filling it, because the row may be reused for
 * another task. Click and check listeners are attached only while the message is not finished, and
 * they report the bound position to the listeners passed in.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseViewHolder;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.listeners.OnItemCheckChangeListener;
import com.quanenix.servicestore.core.utils.listeners.OnItemClickListener;
import com.quanenix.servicestore.modules.message.bean.TaskItem;

public class MessageTasksViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_task_name)
    TextView mName;
    @BindView(R.id.tv_task_status)
    TextView mStatus;
    @BindView(R.id.cb_completed)
    CheckBox mCompleted;
    @BindView(R.id.v_separator)
    View mSeparator;
    private OnItemClickListener mOnItemClickListener;
    @NonNull
    private final OnItemCheckChangeListener onItemCheckChangeListener;
    private final Context mContext;

    public MessageTasksViewHolder(View itemView, @NonNull final OnItemClickListener onItemClickListener, @NonNull final OnItemCheckChangeListener onItemCheckChangeListener) {
        super(itemView);
        this.mOnItemClickListener = onItemClickListener;
        this.onItemCheckChangeListener = onItemCheckChangeListener;
        mContext = itemView.getContext();
    }

    public void update(@NonNull final TaskItem taskItem, final int position, final boolean isLast, boolean isFinishedMessage) {
        mName.setText(taskItem.getName());
        // Listeners are cleared before setChecked so the reset and the completed check below do
        // not report a change to the caller.
        mCompleted.setOnCheckedChangeListener(null);
        itemView.setOnClickListener(null);
        mCompleted.setChecked(false);
        // The switch is keyed on the task's state string id. A completed task shows its local
        // finish time and a checked box. Any other state value leaves the status text as it was.
        switch (taskItem.getStateRes()) {
            case R.string.key_task_state_completed:
                mStatus.setText(
                        mContext.getString(R.string.str_message_state_completed,
                                DateTimeUtils.formatDateTime(mContext,
                                        DateTimeUtils.convertDateToLocal(taskItem.getUtcFinished()))));
                mCompleted.setChecked(true);
                break;
            case R.string.key_task_state_deferred:
                mStatus.setText(R.string.str_task_state_deferred);
                break;
            case R.string.key_task_state_in_progress:
                mStatus.setText(R.string.str_task_state_in_progress);
                break;
            case R.string.key_task_state_not_started:
                mStatus.setText(R.string.str_task_state_not_started);
                break;
            case R.string.key_task_state_waiting_for_someone_else:
                mStatus.setText(R.string.str_task_state_waiting_for_someone_else);
                break;
            default:
                break;
        }
        // INVISIBLE keeps the separator's space on the last row while hiding the line.
        mSeparator.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

        // A finished message makes the row and checkbox unclickable and leaves the listeners null
        // from the reset above.
        if (isFinishedMessage) {
            mCompleted.setClickable(false);
            itemView.setClickable(false);
        } else {
            mCompleted.setClickable(true);
            mCompleted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured at bind time, so the callback reports the index given
                    // to this update call.
                    onItemCheckChangeListener.onItemCheckChange(buttonView, position, isChecked);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
    }
}
