package com.quanenix.servicestore.core.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements a base broadcast receiver
 */
public final class BaseMessageReceiver extends BroadcastReceiver {

    /**
     * Interface used to map values returned by a broadcaster
     */
    public interface MessageHandler {
        IntentFilter getEventFilter();

        void handleMessage(@NonNull Intent intent, @NonNull Bundle args);

        void onDestroy();

        boolean isDestroyable();

        boolean canRemoveDuplicateMessages();
    }

    /**
     * Pointer to events
     */
    private MessageHandler mMessageHandler;

    /**
     * Stores the pending messages from a paused object
     */
    private ArrayList<Intent> pendingEvents;

    /**
     * The flag to set if a screen is running or not
     */
    private boolean paused;

    /**
     * Creates a receiver instance with the given arguments
     *
     * @param messageHandler a component that will act as a proxy to do some work for a broadcaster
     *                       and will notify a return event with the corresponding data
     */
    public BaseMessageReceiver(@NonNull MessageHandler messageHandler) {
        mMessageHandler = messageHandler;
        pendingEvents = new ArrayList<>();
        // Registration happens in the constructor through ApplicationContext, so init must already
        // have run. The handler must also be able to return its filter before it is passed in.
        LocalBroadcastManager.getInstance(ApplicationContext.get()).registerReceiver(this, getEventFilter());
    }

    /**
     * Destroy this receiver instance
     */
    public void onDestroy() {
        // Once this is null, intents that arrive while paused are dropped by the null check in
        // onReceive.
        pendingEvents = null;
        if (mMessageHandler.isDestroyable()) {
            mMessageHandler.onDestroy();
        }
        LocalBroadcastManager.getInstance(ApplicationContext.get()).unregisterReceiver(this);

    }

    /**
     * Mark the receiver as paused
     */
    public void onPause() {
        paused = true;
    }

    /**
     * Mark the receiver as running
     */
    public void onResume() {
        paused = false;
        executePendingEvents();
    }

    /**
     * Executes pending events from a pause ready state
     */
    private void executePendingEvents() {
        // Queued intents are replayed in arrival order through onReceive. Since paused is already
        // false here, each one goes straight to handleMessage and is then removed from the queue.
        Iterator<Intent> iterator = pendingEvents.iterator();
        Intent intent;
        while (iterator.hasNext()) {
            intent = iterator.next();
            onReceive(ApplicationContext.get(), intent);
            iterator.remove();
        }
    }

    /**
     * Receives a broadcast; while paused the intent is kept as a pending event,
     * otherwise it is handled right away.
     *
     * @param context the application context
     * @param intent  the intent used by the Broadcaster
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (paused) {
            //Don't execute now, keep on pending events
            if (pendingEvents != null) {
                // Duplicates are matched by action, ignoring case. Every earlier intent with the
                // same action is removed and the new one is appended, so only the latest survives.
                // For example, [A, B] plus a new A becomes [B, A].
                if (mMessageHandler.canRemoveDuplicateMessages()) {
                    Iterator<Intent> iterator = pendingEvents.iterator();
                    Intent item;
                    while (iterator.hasNext()) {
                        item = iterator.next();
                        if (intent.getAction().equalsIgnoreCase(item.getAction())) {
                            iterator.remove();
                        }
                    }
                }
                pendingEvents.add(intent);
            }
        } else {
            handleMessage(intent);
        }
    }

    /**
     * Simple method to build a intent filter for this message receiver
     *
     * @return the {@link IntentFilter} for this receiver
     */
    private IntentFilter getEventFilter() {
        return mMessageHandler.getEventFilter();
    }

    /**
     * Process the {@link Intent} following the rules defined by the {@link BaseMessageReceiver.MessageHandler}
     *
     * @param intent the intent received by this receiver
     */
    private void handleMessage(@NonNull Intent intent) {
        // If the "ARG_BUNDLE" extra is missing, an empty Bundle is passed instead, so the handler
        // never receives null args.
        Bundle bundle = intent.getBundleExtra("ARG_BUNDLE");
        if (bundle == null) {
            bundle = new Bundle();
        }
        mMessageHandler.handleMessage(intent, bundle);
    }
}
