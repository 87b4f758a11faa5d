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
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.message.bean.NotifyDetails;
import com.quanenix.servicestore.modules.message.bean.PermissionDetails;
import com.quanenix.servicestore.modules.message.bo.MessageBo;

import dagger.components.ScreenComponent;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * Screen for approving, rejecting or cancelling a permission message. The reason field is shown
 * only when the server level is above 6 and the reason setting is not the disabled one.
 */
public class MessageApprovalScreen extends BaseSimpleMessageScreen implements View.OnClickListener {

    @Inject
    protected MessageBo mMessageBo;
    @BindView(R.id.btn_positive)
    protected Button mApprove;
    @BindView(R.id.btn_negative)
    protected Button mReject;
    @BindView(R.id.btn_neutral)
    protected Button mCancel;
    @BindView(R.id.ll_buttons_container)
    View mButtonsContainer;
    /**
     * Holds the validation subscription made in onStart. It is only set when the reason is
     * mandatory and the message is unfinished, and onStop clears it under the same condition.
     */
    protected Subscription subscription;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_message_approval;
    }

    @Override
    protected NotifyDetails getMessage() {
        return mMessageDetails.getPermissionDetails();
    }

    @Override
    public void onBind() {
        super.onBind();

        PermissionDetails permissionDetails = mMessageDetails.getPermissionDetails();

        mApprove.setText(R.string.str_message_approve);
        mReject.setText(R.string.str_message_reject);
        mCancel.setText(R.string.str_message_cancel);

        // A finished request hides every action button and locks the reason field, so no click
        // listeners are attached.
        if (permissionDetails.isFinished()) {
            mButtonsContainer.setVisibility(View.GONE);
            mReason.setEnabled(false);
        } else {
            mReason.setEnabled(true);
            mApprove.setOnClickListener(this);
            mReject.setOnClickListener(this);
            // A request that cannot be cancelled hides the cancel button instead of leaving it
            // without a listener.
            if (!permissionDetails.isCancellable()) {
                mCancel.setVisibility(View.GONE);
            } else {
                mCancel.setOnClickListener(this);
            }
        }

        // Servers at level 6 or below have no reason field, so it is always hidden there.
        if (VersioningUtils.getServerLevel() > 6) {
            if (permissionDetails.getReasonSettingRes() == R.string.key_message_permission_reason_setting_disabled) {
                mReason.setVisibility(View.GONE);
            } else {
                mReason.setHint(getString(R.string.str_reason));
                mReason.setVisibility(View.VISIBLE);
                mReason.setText(permissionDetails.getReason());
                mReason.getEditText().setSingleLine(false);
            }
        } else {
            mReason.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_positive:
                // This check is needed because the keyboard Done action goes through callOnClick,
                // which ignores the enabled state. Without it a blank mandatory reason could still
                // be submitted.
                if (v.isEnabled()) {
                    processMessage("Approved");
                }
                break;

            case R.id.btn_negative:
                if (v.isEnabled()) {
                    processMessage("Declined");
                }
                break;

            // Cancel has no enabled check: it stays usable even while a mandatory reason is blank.
            case R.id.btn_neutral:
                mMessageBo.cancelMessage(mMessageDetails.getId(), new RequestHandler<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        Bundle bundle = new Bundle();
                        // Only success is handled, so on failure the screen stays open.
                        bundle.putBoolean("SCREEN_ARG_CANCEL_BACK", false);
                        Globals.goBack(bundle);
                    }
                });
                break;
        }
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
                break;
        }
        return result;
    }

    /**
     * Stores the result text, for example "Approved" or "Declined", and sends the message. The
     * screen goes back only when the request succeeds.
     */
    private void processMessage(String message) {
        PermissionDetails permissionDetails = mMessageDetails.getPermissionDetails();
        permissionDetails.setResult(message);
        // Same condition as the visibility check in onBind. The text of a hidden field is never
        // copied, so any earlier reason is kept.
        if(VersioningUtils.getServerLevel() > 6){
            if (permissionDetails.getReasonSettingRes() != R.string.key_message_permission_reason_setting_disabled) {
                permissionDetails.setReason(mReason.getEditText().getText().toString());
            }
        }
        mMessageBo.processMessage(mMessageDetails, new RequestHandler<Void>() {
            @Override
            public void onSuccess(Void response) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SCREEN_ARG_CANCEL_BACK", false);
                Globals.goBack(bundle);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // For whole-number levels this matches the "> 6" test in onBind and processMessage.
        if(VersioningUtils.getServerLevel() >= 7) {
            if(!mMessageDetails.getPermissionDetails().isFinished() && mMessageDetails.getPermissionDetails().getReasonSettingRes() ==
                    R.string.key_message_permission_reason_setting_mandatory) {
                // setError runs on every edit so the message stays current. Only changes in
                // validity reach the buttons, because distinctUntilChanged follows it.
                Observable<Boolean> observable = RxTextView.afterTextChangeEvents(mReason.getEditText())
                        .map(t -> t.editable().toString())
                        .map(this::validate)
                        .doOnNext(this::setError)
                        .map(t -> t.valid)
                        .distinctUntilChanged();

                init(observable, mReason.getEditText());
            }
        }
    }

    /**
     * Text made only of whitespace counts as empty, so "   " fails just like "".
     */
    private Validation validate(String value) {
        return !TextUtils.isEmpty(value) && !value.trim().isEmpty()
                ? new Validation(true)
                : new Validation(false, getString(R.string.str_attribute_required, mReason.getHint()));
    }

    public void setError(Validation attribute) {
        mReason.setError(attribute.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor resColor = ResColor.get(attribute.colorType);
        Integer color = resColor.getColor(branding, 7);
        mReason.setErrorColor(color);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Uses the same condition as onStart so that only the subscription onStart created is torn
        // down.
        if(VersioningUtils.getServerLevel() >= 7) {
            if(!mMessageDetails.getPermissionDetails().isFinished() && mMessageDetails.getPermissionDetails().getReasonSettingRes() ==
                    R.string.key_message_permission_reason_setting_mandatory) {
                if(subscription != null){
                    if(!subscription.isUnsubscribed()){
                        subscription.unsubscribe();
                    }
                    subscription = null;
                }
            }
        }
    }

    /**
     * Done on the keyboard acts as approve, but only while approve is clickable. Returning false
     * lets the keyboard handle every other action.
     */
    protected void init(Observable<Boolean> observable, EditText editText) {
        if (editText != null) {
            editText.setOnEditorActionListener((v, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return mApprove.isClickable() && mApprove.callOnClick();
                }
                return false;
            });
        }
        // Approve and reject both follow the validity of the reason; cancel is never disabled
        // here. RxTextView emits the current text on subscribe, so the buttons are set straight
        // away.
        subscription = observable.subscribe(aBoolean -> {
            mApprove.setEnabled(aBoolean);
            mReject.setEnabled(aBoolean);
        });
    }

}
