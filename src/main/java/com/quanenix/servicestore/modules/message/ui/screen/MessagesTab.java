/*
 * Shows one paged list of messages, either the Inbox or the Archive depending on mArgument, inside
 * a parent tab screen. Pages come from MessageBo through downloadContent. A tap fetches the full
 * message and opens the details screen. A swipe on an unread notify message archives it through
 * archiveSingleItem and shows an undo-style snackbar whose action reopens that message. The
 * remembered selection in mSelectedMessage and the single snackbar in mSnackbar are shared across
 * these callbacks. BaseMessageReceiver, created in onCreate and driven by the lifecycle methods,
 * reloads the list when a refresh broadcast arrives.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.ui.screen.SearchTabScreen;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.MessagesResult;
import com.quanenix.servicestore.modules.message.bean.NotifyDetails;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.message.ui.adapter.MessagesAdapter;
import com.quanenix.servicestore.modules.message.ui.holder.MessageViewHolder;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.ui.TypedListTab;

import dagger.components.ScreenComponent;

import java.util.List;

import javax.inject.Inject;

public class MessagesTab extends TypedListTab<MessagesAdapter, MessageViewHolder,
        Message> implements BaseMessageReceiver.MessageHandler {
    /**
     * Injected before use; every list, detail, archive and mark-all request goes through this
     * business object.
     */
    @Inject
    protected MessageBo mMessageBo;
    /**
     * Created in onCreate and released in onDestroy, so onPause and onResume assume onCreate has
     * already run.
     */
    private BaseMessageReceiver mMessageReceiver;
    /**
     * The message last opened from this list; it is kept even when not highlighted so that
     * onConfigurationChanged can reapply the highlight after rotation.
     */
    private Message mSelectedMessage;
    /**
     * At most one snackbar is kept; each new one first dismisses the previous one so feedback
     * never stacks.
     */
    private Snackbar mSnackbar;

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        mMessageBo.getMessages(pageSize, pageNumber, mArgument, new RequestHandler<MessagesResult>() {
            @Override
            public void onSuccess(MessagesResult messagesResult) {
                // A fresh result replaces the list, so the old selection no longer points into the
                // content and is dropped.
                mSelectedMessage = null;
                setContent(messagesResult);
                Globals.requestAction("action.com.quanenix.servicestore.message.list.clear");

                //Sets inbox count.
                if (mArgument.equalsIgnoreCase("Inbox")
                        && !DataManager.getInstance().hasInboxMessagesSearchParameters()
                        && messagesResult != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ARG_INT", messagesResult.getTotalCount());
                    Globals.requestAction("action.com.quanenix.servicestore.message.count", bundle);
                }
            }

            @Override
            public void onError(VolleyError errorMsg) {
                // On a failed page load the base class is asked to roll back its pending download.
                undoDownloadContent();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The clear-all item is added only when the server level is at least 3, the list is the
        // Inbox, and a searchable parent has search enabled; a non-search parent does not suppress
        // it.
        if (VersioningUtils.getServerLevel() >= 3) {
            if (mArgument.equalsIgnoreCase("Inbox")) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof SearchTabScreen
                        && !((SearchTabScreen) parentFragment).isSearchEnabled()) {
                    return;
                }
                MenuItem menuItem = menu.add("");
                menuItem.setIcon(R.drawable.ic_clear_all);

                //Sets menu item style.
                BrandingBo.getInstance().applyMenuItemStyle(menuItem);

                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                // Tapping marks every message as read on the server; the item click is always
                // reported as consumed.
                menuItem.setOnMenuItemClickListener(item -> {
                    mMessageBo.markAllMessagesAsRead(new RequestHandler<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            if (mSnackbar != null) {
                                mSnackbar.dismiss();
                                mSnackbar = null;
                            }

                            // The request may finish after the view is gone, so refresh and
                            // snackbar are skipped without a view.
                            if (getView() != null) {
                                refreshContent();

                                //Shows message.
                                mSnackbar = Snackbar.make(getView(), R.string.str_all_messages_archived,
                                        Snackbar.LENGTH_SHORT);
                                mSnackbar.setAction(R.string.str_message_view, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Fragment parentFragment = getParentFragment();
                                        if (!(parentFragment instanceof TabBaseScreen)) {
                                            return;
                                        }
                                        TabBaseScreen tabBaseScreen = (TabBaseScreen) parentFragment;
                                        // The action switches to page 1, the Archive tab added
                                        // second by MobileMessagesScreen, only when the parent was
                                        // last on page 0, the Inbox.
                                        if (tabBaseScreen.getLastPosition() == 0) {

                                            //Selects the archive screen.
                                            tabBaseScreen.getViewPager()
                                                    .setCurrentItem(1, true);
                                        }
                                    }
                                }).show();
                            }
                        }
                    });
                    return true;
                });
            }
        }
    }

    @Override
    public void cancelDownloadContent() {
        //Cancels unfinished downloads.
        mMessageBo.cancelGetMessages(mArgument);
    }

    @Override
    public void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);

        // Swiping is wired here because the recycler view exists only after the base view setup;
        // the callback decides which rows may move.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(getRecyclerView());
    }

    @Override
    protected void onItemClick(Message message, int position) {
        //Gets message details.
        mMessageBo.getMessage(message.getId(), new RequestHandler<Message>() {
            @Override
            public void onSuccess(Message messageDetails) {
                //Updates message details.
                MessageUtils.copyMessage(messageDetails, message);

                requestMessageScreen(message, false);
            }
        });
    }

    /**
     * Opens the details screen; showInArchive is false for a normal tap and true when reopening an
     * item just archived by swipe. The message is then recorded as the selection.
     */
    private void requestMessageScreen(Message message, boolean showInArchive) {
        //Requests message screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("SCREEN_ARG_MESSAGE", message);
        bundle.putBoolean("SCREEN_ARG_SHOW_IN_ARCHIVE", showInArchive);
        Globals.requestScreen("navigation.com.quanenix.servicestore.message.details", bundle);

        //Selects the message.
        selectMessage(message);
    }

    /**
     * A message no longer in the list, for example one archived
     * by swipe, gets index -1 and is left alone.
     */
    private void clearSelectedMessage(@NonNull Message selectedMessage) {
        int index = getAdapter().getContentList().indexOf(selectedMessage);
        // The row is redrawn only if it was actually highlighted, which avoids a needless change
        // notification.
        if (index >= 0 && selectedMessage.isSelected()) {
            selectedMessage.setSelected(false);
            getAdapter().notifyContentItemChanged(index);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation decides whether selection is drawn, so the same message is re-run through
        // selectMessage after each configuration change.
        if (mSelectedMessage != null) {
            selectMessage(mSelectedMessage);
        }
    }

    private void selectMessage(@NonNull Message message) {
        // Switching to a different message first un-highlights the old one; reselecting the same
        // one skips that step.
        if (mSelectedMessage != message) {
            if (mSelectedMessage != null) {
                clearSelectedMessage(mSelectedMessage);
            }
            mSelectedMessage = message;
        }

        int index = getAdapter().getContentList().indexOf(message);
        //Notifies data set changes.
        if (index >= 0) {
            // A highlight is shown only on a tablet in landscape, where list and details are
            // visible together; on a phone or in portrait the flag is cleared, for example after
            // rotating a tablet from landscape to portrait.
            if (Globals.isTablet() && Globals.getScreenOrientation()
                    == Configuration.ORIENTATION_LANDSCAPE) {
                message.setSelected(true);
            } else {
                message.setSelected(false);
            }
            getAdapter().notifyContentItemChanged(index);
        }
    }

    @Override
    protected List<SearchFilter> getSearchCategories() {
        // Archive and Inbox each read their own stored filter set; any other list type has no
        // search categories and gets null.
        return mArgument.equalsIgnoreCase("Archive") ?
                DataManager.getInstance().getMessageArchiveSearchFilters() : mArgument.equalsIgnoreCase
                ("Inbox") ?
                DataManager.getInstance().getMessageInboxSearchFilters() : null;
    }

    @Override
    protected String getSearchText() {
        return DataManager.getInstance().getMessageSearchText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver keeps this tab as its handler and listens for the actions returned by
        // getEventFilter.
        mMessageReceiver = new BaseMessageReceiver(this);
        if (VersioningUtils.getServerLevel() >= 3) {
            if (mArgument.equalsIgnoreCase("Inbox")) {
                setHasOptionsMenu(true);
            }

            //Sets list type.
            getAdapter().setListType(mArgument);
        }
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMessageReceiver.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMessageReceiver.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMessageReceiver.onDestroy();
        mMessageReceiver = null;
    }

    @Override
    public IntentFilter getEventFilter() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("action.com.quanenix.servicestore.refresh.list");

        return intentFilter;
    }

    @Override
    public void handleMessage(@NonNull Intent intent, @NonNull Bundle b) {
        // Only the list refresh action is handled; any other action falls through the switch
        // unchanged.
        switch (intent.getAction()) {
            case "action.com.quanenix.servicestore.refresh.list":
                // ARG_INT selects the target list: 0 for Inbox, 1 for Archive, absent (-1) for
                // both. For example, type 1 reloads only the Archive tab and leaves the Inbox as
                // it is.
                int type = b.getInt("ARG_INT", -1);

                if (type != -1) {
                    //Reloads the screen content.
                    if ((mArgument.equalsIgnoreCase("Inbox") && type == 0)
                            || (mArgument.equalsIgnoreCase("Archive") && type == 1)) {
                        refreshContent();
                    }
                } else {
                    //Reloads the screen content.
                    refreshContent();
                }
                break;
        }
    }

    @Override
    public boolean isDestroyable() {
        return false;
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        return true;
    }

    /**
     * pos is an adapter position that counts header rows, so the content index is pos minus the
     * header count; with 2 headers, pos 5 maps to message 3. An out-of-range index does nothing.
     */
    private boolean archiveSingleItem(int pos) {
        int position = pos;
        position -= getAdapter().getHeaderList().size();

        //Checks list size.
        List<Message> messages = getAdapter().getContentList();
        if (position < 0 || position >= messages.size()) {
            return true;
        }

        // The row is removed locally before the server call, so the swipe gives instant feedback;
        // the removal notification uses the adapter position, which includes the headers.
        final Message message = getAdapter().getContentList().remove(position);
        getAdapter().notifyItemRemoved(pos);

        // The archived message is flagged read before it is sent to processMessage.
        message.setRead(true);
        mMessageBo.processMessage(message, new RequestHandler<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (mSnackbar != null) {
                    mSnackbar.dismiss();
                    mSnackbar = null;
                }

                if (getView() != null) {
                    refreshContent();

                    //Shows message.
                    mSnackbar = Snackbar.make(getView(), R.string.str_message_archived,
                            Snackbar.LENGTH_LONG);
                    mSnackbar.setAction(R.string.str_message_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getView() != null) {
                                // Notify details decide the path: without them the message is
                                // fetched first and the details copied in. Either way the notify
                                // details are marked finished and the details screen opens in
                                // archive mode.
                                NotifyDetails notifyDetails = message.getNotifyDetails();
                                //Gets message details.
                                if (notifyDetails == null) {
                                    //Requests server data.
                                    mMessageBo.getMessage(message.getId(), new RequestHandler<Message>() {
                                        @Override
                                        public void onSuccess(Message messageDetails) {
                                            //Updates message details.
                                            MessageUtils.copyMessage(messageDetails, message);

                                            if (messageDetails.getNotifyDetails() != null) {
                                                messageDetails.getNotifyDetails().setFinished(true);
                                            }

                                            requestMessageScreen(messageDetails, true);
                                        }
                                    });
                                } else {
                                    //Requests message view.
                                    message.getNotifyDetails().setFinished(true);
                                    requestMessageScreen(message, true);
                                }
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onError(VolleyError errorMessage) {
                if (getView() != null) {
                    // On failure the pull-to-refresh control is re-enabled and the list is
                    // refreshed, which can restore the locally removed row.
                    getRefreshLayout().setEnabled(true);
                    refreshContent();
                }
            }
        });

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The snackbar is anchored to this fragment's view, so it is dismissed together with the
        // view.
        if (mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    @Override
    public void clearContent() {
        super.clearContent();
        // Clearing the list also drops any snackbar that points at an entry no longer shown.
        if (mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    /**
     * Controls swiping only; long-press dragging is off, so onMove has no practical effect.
     */
    class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The header count is subtracted as in archiveSingleItem. A header row, or a position
            // past the content, gets flags 0 and cannot be swiped.
            int position = viewHolder.getAdapterPosition();
            position -= getAdapter().getHeaderList().size();

            //Checks list size.
            List<Message> messages = getAdapter().getContentList();
            if (position < 0 || position >= messages.size()) {
                return 0;
            }

            final int swipeFlags;
            // Only an unread message of the notify type can be swiped, in either horizontal
            // direction; read or other-type messages stay fixed.
            if (messages.get(position).getTypeRes() == R.string.key_message_type_notify
                    && !messages.get(position).isRead()) {
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            } else {
                swipeFlags = 0;
            }
            return makeMovementFlags(0, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            final int position = viewHolder.getAdapterPosition();
            archiveSingleItem(position);
        }
    }
}
