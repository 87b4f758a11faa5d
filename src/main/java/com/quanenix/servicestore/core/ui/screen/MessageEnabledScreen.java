/*
 * Screen that owns a BaseMessageReceiver bound to itself as the message handler and forwards its
 * own pause, resume and destroy lifecycle calls to the receiver. The receiver is created in
 * onCreate and dropped in onDestroy.
 */
package com.quanenix.servicestore.core.ui.screen;

import android.os.Bundle;

import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.app.BaseScreen;

public abstract class MessageEnabledScreen extends BaseScreen implements BaseMessageReceiver.MessageHandler {

    private BaseMessageReceiver mMessageReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so onPause and onResume must not run before it.
        mMessageReceiver = new BaseMessageReceiver(this);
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
        // Cleared after destroy so the screen no longer holds the receiver.
        mMessageReceiver = null;
    }

    @Override
    public boolean isDestroyable() {
        return false;
    }
}
