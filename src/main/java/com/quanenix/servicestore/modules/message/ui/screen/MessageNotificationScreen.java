package com.quanenix.servicestore.modules.message.ui.screen;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.NotifyDetails;
import com.quanenix.servicestore.modules.message.bo.MessageBo;

import dagger.components.ScreenComponent;

import javax.inject.Inject;

/**
 * The first attempt to leave this screen marks the message read and processes it. The close is
 * held until the request ends.
 */
public class MessageNotificationScreen extends BaseSimpleMessageScreen implements OnCloseListener {

    @Inject
    protected MessageBo mMessageBo;
    /**
     * mProcessed becomes true once the request ends, whether it succeeded or failed. mRunning is
     * true while the request is in flight.
     */
    private boolean mProcessed;
    private boolean mRunning;
    private String requestedScreen;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_message_notification;
    }

    @Override
    protected NotifyDetails getMessage() {
        return mMessageDetails.getNotifyDetails();
    }


    /**
     * Returns true while the close is held; the request callbacks then navigate on their own.
     * Returns false once processed or already finished.
     */
    @Override
    public boolean onClose(final String screen, final Bundle args) {
        boolean result = true;
        // Recorded on every call. An empty value later means go back; otherwise the last action is
        // retried.
        requestedScreen = screen;
        if (!mProcessed) {
            // A repeated close while the request runs is held again, so the request is not sent
            // twice.
            if (mRunning) {
                result = true;
            } else {
                if (!mMessageDetails.getNotifyDetails().isFinished()) {
                    process();
                } else {
                    result = false;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    private void process() {
        // Set before sending, so a close that arrives meanwhile is held.
        mRunning = true;
        // Marked read before the request, so it stays read even if the request fails.
        mMessageDetails.setRead(true);
        mMessageBo.processMessage(mMessageDetails, new RequestHandler<Void>() {
            @Override
            public void onSuccess(Void response) {
                mProcessed = true;
                mRunning = false;
                mMessageDetails.getNotifyDetails().setFinished(true);
                // The snackbar and the navigation happen only while the view exists. Otherwise
                // only the flags and the finished state change.
                if (getView() != null) {
                    Snackbar
                            .make(getView(),
                                    R.string.str_message_archived,
                                    Snackbar.LENGTH_SHORT)
                            .setAction(R.string.str_message_view, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //user clicked 'view' on snack notification
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("SCREEN_ARG_MESSAGE", mMessageDetails);
                                    bundle.putBoolean("SCREEN_ARG_SHOW_IN_ARCHIVE", true);
                                    Globals.requestScreen("navigation.com.quanenix.servicestore.message.details", bundle);
                                }
                            })
                            .show();

                    if (TextUtils.isEmpty(requestedScreen)) {
                        Globals.goBack();
                    } else {
                        Globals.retryLastAction();
                    }
                }
            }

            @Override
            public void onError(VolleyError errorMessage) {
                // An error also counts as processed, so the next close passes straight through
                // with no retry.
                mProcessed = true;
                mRunning = false;
                if (TextUtils.isEmpty(requestedScreen)) {
                    Globals.goBack();
                } else {
                    Globals.retryLastAction();
                }
            }
        });
    }
}
