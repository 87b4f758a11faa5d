/*
 * Shows one message's task checklist: a header with completion progress, then one row per task,
 * plus accept and cancel buttons. onInitView builds the rows on each view creation and keeps
 * mHolders index-aligned with the task list, and onBind then fills the header and rows from
 * mMessageDetails. A row tap opens a state picker, and a checkbox toggle marks a task completed or
 * not started. Both edit the TaskItem in place, then resetStatus recomputes the percentage and the
 * touched row is redrawn. Accept submits the edited message and cancel cancels it through
 * MessageBo; either navigates back on success.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnItemCheckChangeListener;
import com.quanenix.servicestore.core.utils.listeners.OnItemClickListener;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.TaskItem;
import com.quanenix.servicestore.modules.message.bean.TasksDetails;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.message.ui.holder.MessageDetailsHeaderViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageTasksViewHolder;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The screen is its own listener for the buttons, row clicks and row checkboxes, so each holder is
 * given this screen for both callbacks.
 */
public class MessageTasksScreen extends BaseScreen implements View.OnClickListener, OnItemClickListener, OnItemCheckChangeListener, InjectedScreen {

    @Inject
    protected MessageBo mMessageBo;

    @Inject
    @Named("SCREEN_ARG_MESSAGE")
    protected Message mMessageDetails;

    @BindView(R.id.btn_positive)
    protected Button mAccept;

    @BindView(R.id.btn_neutral)
    protected Button mCancel;

    @BindView(R.id.ll_task_container)
    protected LinearLayout mContainer;

    @BindView(R.id.ll_buttons_container)
    protected View mButtonsContainer;

    /**
     * One holder per task, in task order; a position from a row callback indexes both this list
     * and the task list.
     */
    private List<MessageTasksViewHolder> mHolders;
    /**
     * Header row, always the first child of mContainer; updateHeader(true) refreshes its progress
     * widgets on their own.
     */
    private MessageDetailsHeaderViewHolder mHeader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the home (up) item.
        setHasOptionsMenu(true);
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_message_tasks;
    }

    @Override
    public void onInitView(final View view, @Nullable final Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // Rows are inflated from the same layouts each time, so their child ids repeat. Leaving
        // the container out of its parent's state save stops the framework from restoring one
        // saved row state into every row.
        mContainer.setSaveFromParentEnabled(false);
        mCancel.setText(R.string.str_message_cancel);
        mAccept.setText(R.string.str_ok);
        // A finished task list hides the whole button bar and attaches no click listeners, so
        // neither accept nor cancel can fire.
        if (mMessageDetails.getTasksDetails().isFinished()) {
            mButtonsContainer.setVisibility(View.GONE);
        } else {
            mAccept.setOnClickListener(this);
            if (!mMessageDetails.getTasksDetails().isCancellable()) {
                mCancel.setVisibility(View.GONE);
            } else {
                mCancel.setOnClickListener(this);
            }
        }
        // Clearing both the views and the holder list keeps them in step when the view is rebuilt
        // and mHolders already exists.
        mContainer.removeAllViews();
        if (mHolders == null) {
            mHolders = new ArrayList<>();
        } else {
            mHolders.clear();
        }
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view1 = inflater.inflate(R.layout.message_details_header, mContainer, false);
        mContainer.addView(view1);
        mHeader = new MessageDetailsHeaderViewHolder(view1);
        // A null task list yields no rows and an empty mHolders, so the loop in onBind does
        // nothing.
        final List<TaskItem> tasks = mMessageDetails.getTasksDetails().getTasks();
        if (tasks != null) {
            for (int i = 0; i < tasks.size(); i++) {
                view1 = inflater.inflate(R.layout.message_tasks_item, mContainer, false);
                mContainer.addView(view1);
                MessageTasksViewHolder holder = new MessageTasksViewHolder(view1, this, this);
                mHolders.add(holder);
            }
        }
        onBind();

    }

    @Override
    public void onBind() {
        final TasksDetails tasksDetails = mMessageDetails.getTasksDetails();
        final List<TaskItem> items = tasksDetails.getTasks();
        updateHeader(false);
        int i = 0;
        // Relies on mHolders matching the task list one to one; the last flag is true only for the
        // final index, e.g. index 2 of 3 tasks.
        for (MessageTasksViewHolder holder : mHolders) {
            holder.update(items.get(i), i, (i == items.size() - 1), tasksDetails.isFinished());
            i++;
        }
    }

    /**
     * With updateCompletedOnly false the whole header is rebound from the message; with true only
     * the progress text and bar are refreshed from mMessageDetails.getProgress().
     */
    private void updateHeader(boolean updateCompletedOnly) {
        if (!updateCompletedOnly) {
            mHeader.onBind(mMessageDetails, mMessageDetails.getTasksDetails());
        }
        final int progress = mMessageDetails.getProgress();
        mHeader.mProgressText.setVisibility(View.VISIBLE);
        mHeader.mProgress.setVisibility(View.VISIBLE);
        mHeader.mProgressText.setText(getActivity().getString(R.string.str_task_completed, progress));
        mHeader.mProgress.setProgress(progress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                Globals.goBack();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Both actions return with SCREEN_ARG_CANCEL_BACK set to false, and only after MessageBo
        // reports success.
        switch (v.getId()) {
            case R.id.btn_neutral:
                mMessageBo.cancelMessage(mMessageDetails.getId(), new RequestHandler<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        Bundle result = new Bundle();
                        result.putBoolean("SCREEN_ARG_CANCEL_BACK", false);
                        Globals.goBack(result);
                    }

                });
                break;
            case R.id.btn_positive:
                // Sends the whole message, including the task states edited in place on this
                // screen.
                mMessageBo.processMessage(mMessageDetails, new RequestHandler<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        Bundle result = new Bundle();
                        result.putBoolean("SCREEN_ARG_CANCEL_BACK", false);
                        Globals.goBack(result);
                    }

                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        final TasksDetails tasksDetails = mMessageDetails.getTasksDetails();
        // Row taps are ignored once the task list is finished.
        if (tasksDetails.isFinished()) {
            return;
        }
        final List<TaskItem> tasks = tasksDetails.getTasks();
        final TaskItem taskItem = tasks.get(position);
        // Stays -1 when the task's state id matches no key, so the picker opens with nothing
        // preselected; if keys repeat, the last match wins.
        int index = -1;
        final int stateRes = taskItem.getStateRes();
        final TypedArray stateStrings = getActivity().getResources().obtainTypedArray(R.array.message_task_state_string);
        final TypedArray values = getActivity().getResources().obtainTypedArray(R.array.message_task_state_keys);

        // The two arrays are parallel: entry i of the keys array is the state key whose label is
        // entry i of the strings array.
        if (stateStrings.length() != values.length()) {
            throw new RuntimeException("arrays must be of equal length");
        }

        final int stringsCount = stateStrings.length();
        final int keysCount = values.length();
        String[] strings = new String[stringsCount];
        final int[] keys = new int[keysCount];

        for (int i = 0; i < stringsCount; i++) {
            keys[i] = values.getResourceId(i, 0);
            if (keys[i] == stateRes) {
                index = i;
            }
            strings[i] = getString(stateStrings.getResourceId(i, 0));
        }
        // TypedArrays must be recycled after use; keys and strings have already been copied out.
        stateStrings.recycle();
        values.recycle();

        // The Handler is bound to the current thread's looper, so the picker's result is handled
        // on that thread. Its int argument is used as the chosen index into keys.
        final ResultReceiver receiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(final int index, final Bundle result) {
                taskItem.setState(getString(keys[index]));
                // Choosing completed always stamps a new finish time, while the checkbox path
                // keeps an existing one.
                if (keys[index] == R.string.key_task_state_completed) {
                    taskItem.setUtcFinished(DateTimeUtils.convertDateToUTC(new Date()));
                }
                resetStatus();
                mHolders.get(position).update(tasks.get(position), position, (position == tasks.size() - 1), tasksDetails.isFinished());
            }
        };
        Globals.showSingleChoicePicker(strings, index, receiver, taskItem.getName());
    }

    /**
     * Percentage of tasks whose state is completed, by integer division: 3 of 4 gives 75, and 2 of
     * 3 gives 66.
     */
    private void resetStatus() {
        final List<TaskItem> tasks = mMessageDetails.getTasksDetails().getTasks();
        int completed = 0;
        for (TaskItem t : tasks) {
            if (t.getStateRes() == R.string.key_task_state_completed) {
                completed++;
            }
        }

        final int progress = completed * 100 / tasks.size();
        // The header is refreshed only when the rounded percentage changes.
        if (progress != mMessageDetails.getProgress()) {
            mMessageDetails.setProgress(progress);
            updateHeader(true);
        }
    }


    @Override
    public void onItemCheckChange(CompoundButton view, final int position, boolean isChecked) {
        final TasksDetails tasksDetails = mMessageDetails.getTasksDetails();
        final List<TaskItem> tasks = tasksDetails.getTasks();
        final TaskItem taskItem = tasks.get(position);

        // Checking marks the task completed and keeps any earlier finish time; unchecking sets it
        // to not started and leaves that time as it is.
        if (isChecked) {
            taskItem.setState(getString(R.string.key_task_state_completed));
            final Date utcFinished = taskItem.getUtcFinished();
            if (utcFinished == null) {
                taskItem.setUtcFinished(DateTimeUtils.convertDateToUTC(new Date()));
            }
        } else {
            taskItem.setState(getString(R.string.key_task_state_not_started));
        }

        // Posting defers the progress update and row redraw until after this check-change callback
        // returns, so holder.update does not run inside the checkbox's own listener.
        view.post(new Runnable() {
            @Override
            public void run() {
                resetStatus();
                mHolders.get(position).update(tasks.get(position), position, (position == tasks.size() - 1), tasksDetails.isFinished());
            }
        });
    }
}
