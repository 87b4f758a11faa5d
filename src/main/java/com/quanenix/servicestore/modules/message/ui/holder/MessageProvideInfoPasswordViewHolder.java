/*
 * Shows a password field and a confirm field for one provide-information attribute, with a list of
 * complexity hints underneath. refresh fills both fields from the attribute's
 * PasswordAttributeValue. When the server level is 5 or more and expressions exist, refresh also
 * inflates one hint row per validation expression. The constructor's observable copies each edit
 * of either field into that value, runs validateField, shows the result on the password field and
 * emits whether it is valid. Validation depends on refresh having built the hint rows first,
 * because checkInputs recolours them by position to show which expressions the password fails.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.bean.PasswordAttributeValue;
import com.quanenix.servicestore.modules.service.bean.ValidationExpression;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MessageProvideInfoPasswordViewHolder extends MessageProvideInfoViewHolder {

    @BindView(R.id.fll_password)
    FloatingLabelLayout mPassword;
    @BindView(R.id.fll_password_confirm)
    FloatingLabelLayout mConfirmPassword;
    @BindView(R.id.ll_complexity_container)
    protected LinearLayout mComplexityContainer;
    @BindView(R.id.tv_complexity_hint)
    protected TextView mComplexityHint;

    /**
     * Inner edit texts of the two floating labels. They are read right after super(view), so the
     * bound layouts must already be set by then.
     */
    private EditText mEtPassword;
    private EditText mEtConfirmPassword;
    private Observable<Boolean> mObservable;

    public MessageProvideInfoPasswordViewHolder(View view) {
        super(view);
        mEtPassword = mPassword.getEditText();
        // Only the no-suggestions flag is set, so the keyboard offers no word suggestions for
        // either field.
        mEtPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mEtConfirmPassword = mConfirmPassword.getEditText();
        mEtConfirmPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // combineLatest emits only once both fields have produced an event, then again on every
        // later change of either one. The combiner stores both strings in the model and returns
        // null, which the next map ignores because validateField reads the stored values instead.
        mObservable = Observable.combineLatest(RxTextView.afterTextChangeEvents(mEtPassword).map(t -> t.editable().toString()),
                RxTextView.afterTextChangeEvents(mEtConfirmPassword).map(t -> t.editable().toString()),
                (password, confirmPassword) -> {
                    attributeValue.getPasswordValue().setValue(password);
                    attributeValue.getPasswordValue().setCheckValue(confirmPassword);
                    return null;
                }).map(t -> validateField())
                .doOnNext(attributeError -> setError(attributeError))
                .map(t -> t.valid);
    }

    @Override
    public void refresh() {
        // A finished message leaves both fields disabled, so the stored password can be shown but
        // not edited.
        if (notifyDetails.isFinished()) {
            mPassword.setEnabled(false);
            mConfirmPassword.setEnabled(false);
        } else {
            mPassword.setEnabled(true);
            mConfirmPassword.setEnabled(true);
        }

        PasswordAttributeValue passwordValue = attributeValue.getPasswordValue();

        mPassword.clearError();
        mPassword.setHint(MessageUtils.getDisplayName(informationField));
        mPassword.setText(passwordValue.getValue());

        mConfirmPassword.clearError();
        // The confirm hint reuses the field's display name inside a formatted string, so both
        // labels name the same attribute.
        mConfirmPassword.setHint(getContext().getString(R.string.str_provide_info_confirm_password, MessageUtils.getDisplayName(informationField)));
        mConfirmPassword.setText(passwordValue.getCheckValue());

        mComplexityHint.setText(getContext().getString(R.string.str_password_complexity_hints) + ": ");
        // Old hint rows are removed before rebuilding, so rebinding the holder to another
        // attribute does not stack rows from the previous one.
        mComplexityContainer.removeAllViews();

        // Complexity expressions are used only at server level 5 or more. checkInputs makes the
        // same check, so rows and checks stay in step.
        if (VersioningUtils.getServerLevel() >= 5) {
            List<ValidationExpression> passwordComplexityList = passwordValue.getValidationExpressions();
            if (passwordComplexityList != null && !passwordComplexityList.isEmpty()) {
                List<String> hints = new ArrayList<>();
                for (ValidationExpression passwordComplexity : passwordComplexityList) {
                    hints.add(passwordComplexity.getHint());
                }
                // Hints are added in list order, so row i always belongs to expression i when
                // checkInputs colours the rows.
                setHints(hints);
            } else {
                clearHints();
            }
        } else {
            clearHints();
        }
    }

    /**
     * Each row is inflated with attachToRoot false and added by hand, giving it the container's
     * layout params without attaching it twice.
     */
    private void setHints(List<String> hints) {

        for (String hint : hints) {
            TextView hintView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.section_reset_password_hint, mComplexityContainer, false);
            hintView.setText(hint);
            mComplexityContainer.addView(hintView);
        }
    }

    /**
     * Hides both the row container and the header text, leaving no empty hint section when there
     * is nothing to show.
     */
    private void clearHints() {
        mComplexityContainer.setVisibility(View.GONE);
        mComplexityHint.setVisibility(View.GONE);
    }

    @Override
    public void select(View container, ScrollView scroll) {
        mEtPassword.requestFocus();
    }

    /**
     * Only the confirm field gets the keyboard action. With no next holder it shows Done.
     * Otherwise Next calls the next holder's select and returns true to consume the action, so
     * focus moves there.
     */
    @Override
    public void setNext(MessageProvideInfoViewHolder messageProvideInfoViewHolder, ScrollView scroll, View container) {
        if (messageProvideInfoViewHolder == null) {
            mEtConfirmPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            mEtConfirmPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mEtConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        messageProvideInfoViewHolder.select(container, scroll);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The error text and its colour always go on the password field, even when the mismatch
     * concerns the confirm field. Unlike the text holder, the colour is applied for every colour
     * type.
     */
    @Override
    protected void setError(Validation validation) {
        mPassword.setError(validation.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor res = ResColor.get(validation.colorType);
        Integer color = res.getColor(branding, Integer.valueOf(7));
        mPassword.setErrorColor(color);
    }

    @Override
    public Observable<Boolean> getObservable() {
        return mObservable;
    }

    /**
     * Finished messages are always valid. Example: required field, password "   " is blank, so
     * every hint row turns decline and the required-attribute error is returned. Password "Abc1"
     * with confirm "Abc2" passing all expressions returns the mismatch error.
     */
    @Override
    protected Validation validateField() {
        if (!notifyDetails.isFinished()) {
            final PasswordAttributeValue passwordValue = attributeValue.getPasswordValue();
            String password = passwordValue.getValue();
            String confirmPassword = passwordValue.getCheckValue();

            Validation defaultError = null;

            if (attributeValue.isRequired()) {
                if (isEmpty(password)) {
                    clearHintsValidation(true);
                    defaultError = getDefaultAttributeError();
                } else {
                    defaultError = checkInputs(passwordValue, password, confirmPassword);
                }
            } else if (!isEmpty(password) || !isEmpty(confirmPassword)) {
                defaultError = checkInputs(passwordValue, password, confirmPassword);
            }else{
                clearHintsValidation(false);
            }
            // checkInputs never returns null, so any checked case ends here, including its valid
            // result.
            if (defaultError!=null)return defaultError;
        }
        return new Validation(true);
    }

    /**
     * Complexity comes before matching, so a failing expression hides a mismatch. Example: two
     * expressions, password failing the second: row 0 dark, row 1 decline, result "input invalid"
     * even if confirm differs.
     */
    private Validation checkInputs(PasswordAttributeValue passwordValue, String password, String confirmPassword) {
        //Do password complexity validation
        boolean hasComplexityError = false;
        if (VersioningUtils.getServerLevel() >= 5) {
            List<ValidationExpression> passwordComplexity = passwordValue.getValidationExpressions();
            if (passwordComplexity != null && !passwordComplexity.isEmpty()) {
                int hintIndex = 0;
                for (ValidationExpression complexity : passwordComplexity) {
                    // Rows are fetched by the same index as the expression, relying on the order
                    // set up in refresh.
                    TextView hintView = (TextView) mComplexityContainer.getChildAt(hintIndex);
                    boolean valid = Globals.validateJsRegExp(complexity.getPattern(), complexity.getFlags(), password);
                    if (!valid) {
                        BrandingBo.getInstance().applyTextViewStyle(hintView, BrandingBo.ResStyle.SCREEN, ResColor.get(ResColor.DECLINE), ResColor.get());
                        hasComplexityError = true;
                    } else {
                        BrandingBo.getInstance().applyTextViewStyle(hintView, BrandingBo.ResStyle.SCREEN, ResColor.get(ResColor.FONT_DARK), ResColor.get());
                    }
                    hintIndex++;
                }
            }
        }

        if (hasComplexityError) {
            return new Validation(getContext().getString(R.string.str_input_invalid));
        } else if (!Globals.textsEqual(password, confirmPassword)) {
            return new Validation(getContext().getString(R.string.attribute_passwords_dont_match));
        } else {
            return new Validation(true);
        }
    }

    /**
     * Counts null, the empty string and whitespace-only text such as "   " as empty.
     */
    private boolean isEmpty(String string) {
        return TextUtils.isEmpty(string) || string.trim().isEmpty();
    }

    /**
     * true paints every hint row in the decline colour, for a blank required password; false
     * paints them in the normal dark colour.
     */
    private void clearHintsValidation(boolean error){
        for (int i = 0; i < mComplexityContainer.getChildCount(); i++) {
            TextView hintView = (TextView) mComplexityContainer.getChildAt(i);
            BrandingBo.getInstance().applyTextViewStyle(hintView, BrandingBo.ResStyle.SCREEN, ResColor.get(error?ResColor.DECLINE:ResColor.FONT_DARK), ResColor.get());
        }
    }

}
