/*
 * Common base for the app's dialog fragments. It tracks whether the dialog is showing, injects
 * dependencies into subclasses that implement InjectedScreen, and binds ButterKnife fields. It
 * also gives subclasses an AlertDialog.Builder tied to the host activity. Injection runs in
 * onCreate, which comes before onCreateDialog in the fragment lifecycle, so injected fields are
 * ready when subclasses build their dialogs.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;

import butterknife.ButterKnife;

import com.quanenix.servicestore.core.app.CoreActivity;

import dagger.InjectedScreen;
import dagger.components.DaggerScreenComponent;
import dagger.components.ScreenComponent;
import dagger.modules.ActivityModule;
import dagger.modules.ScreenModule;

public abstract class BaseDialog extends AppCompatDialogFragment {

    /**
     * Changed only by the show(), dismiss() and onDismiss() overrides below.
     */
    private boolean showing;

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int show = super.show(transaction, tag);
        showing = true;
        return show;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        showing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        showing = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    /**
     * A new instance reads false until one of the show overloads has run.
     */
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this instanceof InjectedScreen) {
            // The host activity is cast to both AppCompatActivity and CoreActivity. A subclass
            // that implements InjectedScreen must therefore be hosted by an activity that passes
            // both casts, or a ClassCastException is thrown here.
            ScreenComponent screenComponent = DaggerScreenComponent.builder()
                    .screenModule(new ScreenModule(this))
                    .activityModule(new ActivityModule(((AppCompatActivity) getActivity())))
                    .activityComponent(((CoreActivity) getActivity()).getActivityComponent())
                    .build();

            ((InjectedScreen) this).inject(screenComponent);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (view != null) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onStart() {
        // Binds again after super.onStart(), which shows the dialog, so views built by
        // onCreateDialog exist and can be found. ProgressDialog relies on this to fill its message
        // view.
        super.onStart();

        //noinspection ConstantConditions
        ButterKnife.bind(this, getDialog());
    }

    /**
     * getActivity() is null while the fragment is detached, so call this only while the fragment
     * is attached.
     */
    protected AlertDialog.Builder getDialogBuilder() {
        return new AlertDialog.Builder(getActivity());
    }
}
