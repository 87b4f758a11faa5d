/*
 * Hosts a screen in a title-less dialog whose layout is an empty container. Back presses go to the
 * hosting activity unless setUseSuperOnBackPressed(true) was called. The platform's
 * cancel-on-outside-touch is turned off and replaced by a custom check, enabled through
 * setCancelableOnTouchOutside, which sends an outside tap down that same back-press path.
 */
package com.quanenix.servicestore.core.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.dialog.BaseDialog;

public class ScreenDialogWrapper extends BaseDialog {

    private boolean mCancelableOnTouchOutside = false;
    private boolean mUseSuperOnBackPressed = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_screen_empty, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (mUseSuperOnBackPressed) {
                    super.onBackPressed();
                } else {
                    // Forwarding lets the activity's own back handling decide what closes, instead
                    // of the dialog default, which cancels the dialog if it is cancelable.
                    getActivity().onBackPressed();
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Acts only when the fragment is cancelable, the dialog is showing and the touch
                // qualifies; true consumes the event, false leaves it unhandled.
                if (ScreenDialogWrapper.this.isCancelable() && isShowing() && shouldCloseOnTouch(getWindow(), getActivity(), event)) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        };
        // Off so the platform never cancels on its own; outside taps are handled only by the
        // onTouchEvent override above.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private boolean shouldCloseOnTouch(Window window, Context context, MotionEvent event) {
        return mCancelableOnTouchOutside
                && event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(window, context, event)
                && (window.peekDecorView() != null);
    }

    private boolean isOutOfBounds(Window window, Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Example: with a slop of 8 and a decor view 300 wide, x of -9 or 309 is outside, while -8
        // or 308 still counts as inside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = window.getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setCancelableOnTouchOutside(boolean canceledOnTouchOutside) {
        mCancelableOnTouchOutside = canceledOnTouchOutside;
    }

    public void setUseSuperOnBackPressed(boolean useSuperOnBackPressed) {
        mUseSuperOnBackPressed = useSuperOnBackPressed;
    }
}
