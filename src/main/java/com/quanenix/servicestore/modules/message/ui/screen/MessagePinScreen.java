/*
 * Shows a message's PIN step, where the user either enters a token and finishes or cancels the
 * message. onBind sets the button labels and picks a mode: for a finished PIN it hides the buttons
 * and shows the stored token read-only, otherwise it wires the clicks. For an unfinished PIN,
 * onStart builds a text-change stream that validates the field, shows any error and enables the
 * approve button; onStop releases it. onClick writes the typed token into the pin details and
 * sends the message through mMessageBo, or cancels it. Either request goes back on success.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.message.bean.NotifyDetails;
import com.quanenix.servicestore.modules.message.bo.MessageBo;

import dagger.components.ScreenComponent;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class MessagePinScreen extends BaseSimpleMessageScreen implements View.OnClickListener {
    @Inject
    protected MessageBo mMessageBo;
    @BindView(R.id.fll_pin)
    protected FloatingLabelLayout mPin;

    @BindView(R.id.btn_positive)
    protected Button mApprove;
    @BindView(R.id.btn_negative)
    protected Button mReject;
    @BindView(R.id.btn_neutral)
    protected Button mCancel;
    @BindView(R.id.ll_buttons_container)
    protected View mButtonsContainer;

    /**
     * Set by init only for unfinished PINs and released and nulled in onStop, so each
     * onStart/onStop cycle owns exactly one subscription.
     */
    protected Subscription subscription;

    private boolean mEnabled = false;

    @Override
    protected NotifyDetails getMessage() {
        return mMessageDetails.getPinDetails();
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_message_pin;
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    public void onBind() {
        super.onBind();
        mApprove.setText(R.string.str_finish);
        mReject.setText(R.string.str_message_cancel);

        // This screen has only two actions, so the neutral button stays hidden in both modes.
        mCancel.setVisibility(View.GONE);

        // A finished PIN cannot be edited again: with the buttons gone there is no click path, and
        // the field only displays the saved token.
        if(mMessageDetails.getPinDetails().isFinished()){
            mButtonsContainer.setVisibility(View.GONE);
            mPin.setEnabled(false);
            mPin.setText(mMessageDetails.getPinDetails().getToken());
        } else {
            mApprove.setOnClickListener(this);
            mReject.setOnClickListener(this);
            if (!mMessageDetails.getPinDetails().isCancellable()) {
                mReject.setVisibility(View.GONE);
            } else {
                mReject.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must match the branch in onBind: only an unfinished PIN has an editable field and wired
        // buttons that the stream can drive.
        if (!mMessageDetails.getPinDetails().isFinished()) {
            // Each edit becomes a Validation whose error is shown and whose flag is reduced to a
            // boolean. For example, typing "a", then "ab", emits true only once because
            // distinctUntilChanged drops the repeat. Clearing the field then emits false.
            Observable<Boolean> observable = RxTextView.afterTextChangeEvents(mPin.getEditText())
                    .map(event -> event.editable().toString())
                    .map(this::validate)
                    .doOnNext(this::setError)
                    .map(validation -> validation.valid)
                    .distinctUntilChanged();
            init(observable, mPin.getEditText());
        }

    }

    /**
     * Null or empty text fails through TextUtils.isEmpty, and whitespace such as "   " fails
     * through trim. The failure message inserts the field's hint into the required-attribute
     * string.
     */
    private Validation validate(String text) {
        return !TextUtils.isEmpty(text) && !text.trim().isEmpty() ?
                new Validation(true) :
                new Validation(false, getString(R.string.str_attribute_required, mPin.getHint()));
    }

    /**
     * Runs on every edit, valid or not, so a message and colour set by an earlier failure are
     * replaced by the current Validation's values. The colour comes from the current branding,
     * chosen by the validation's colorType.
     */
    public void setError(Validation validation) {
        mPin.setError(validation.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor resColor = ResColor.get(validation.colorType);
        Integer color = resColor.getColor(branding, Integer.valueOf(7));
        mPin.setErrorColor(color);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop with no subscription; the isUnsubscribed check avoids
        // unsubscribing twice.
        if (!mMessageDetails.getPinDetails().isFinished() && subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    /**
     * The approve button starts disabled and stays so until the stream emits true. The keyboard
     * Done action only fires a click while the button is clickable. The listener returns
     * callOnClick's result, so the key event counts as handled only when a click listener ran.
     */
    protected void init(Observable<Boolean> observable, EditText editText) {
        mApprove.setEnabled(false);
        if (editText != null) {
            editText.setOnEditorActionListener((v, actionId, event) ->
                    actionId == EditorInfo.IME_ACTION_DONE
                            && mApprove.isClickable()
                            && mApprove.callOnClick());
        }
        subscription = observable.subscribe(aBoolean -> mApprove.setEnabled(aBoolean));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_negative:
                Globals.hideKeyboard(v);
                // Cancels by message id. Only onSuccess is overridden, so failures go to
                // RequestHandler's own onError and the screen stays open.
                mMessageBo.cancelMessage(mMessageDetails.getId(), new RequestHandler<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Bundle bundle = new Bundle();
                        // The same false SCREEN_ARG_CANCEL_BACK flag is passed back after both
                        // cancel and finish.
                        bundle.putBoolean("SCREEN_ARG_CANCEL_BACK", false);
                        Globals.goBack(bundle);
                    }
                });
                break;
            case R.id.btn_positive:
                // Keyboard Done reaches here through callOnClick, which ignores the enabled state.
                if (!v.isEnabled()) break;
                Globals.hideKeyboard(v);
                // The token must be stored on the pin details before processMessage, because the
                // whole mMessageDetails object is what gets sent.
                mMessageDetails.getPinDetails().setToken(mPin.getEditText().getText().toString());
                mMessageBo.processMessage(mMessageDetails, new RequestHandler<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("SCREEN_ARG_CANCEL_BACK", false);
                        Globals.goBack(bundle);
                    }
                });
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar home action goes back with no result bundle, unlike the two button
            // actions.
            case android.R.id.home:
                Globals.goBack();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
