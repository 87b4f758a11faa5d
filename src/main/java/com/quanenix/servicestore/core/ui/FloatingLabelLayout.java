/*
 * Wraps an EditText with a floating label and an error line, all inflated into a vertical
 * LinearLayout. While the field is empty, the hint shows inside it and the label stays hidden.
 * Once it has text, the label slides up from the field's text size to its own size, and the
 * field's hint is cleared. Text and focus listeners drive updateLabelVisibility, and setText
 * raises mProgrammatically so the text watcher steps aside while it picks the label state itself.
 * Static mode strips input handling from the EditText, setEnabled reuses it, and the error line
 * slides and fades in and out on its own.
 */
package com.quanenix.servicestore.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenix.servicestore.R;

public class FloatingLabelLayout extends LinearLayout {
  /**
   * The length, in milliseconds, of every label and error animation.
   */
  private static final long ANIMATION_DURATION = 250;
  /**
   * -1 means the attribute was absent, and the EditText then keeps the text size from its layout.
   */
  private final float textSize;
  private TextView mLabel;
  private TextView mError;
  private EditText mEditText;
  /**
   * inputType and imeOptions are kept so that updateStaticField can restore them after static mode
   * has set TYPE_NULL.
   */
  private int inputType;
  private int imeOptions;

  private boolean mStaticText = false;
  /**
   * True only while setText is writing into the EditText, so afterTextChanged does not run a
   * second label update.
   */
  private boolean mProgrammatically = false;
  private boolean mUseError;
  /**
   * The original key listener and movement method are captured before static mode sets them to
   * null, so leaving static mode can put them back.
   */
  private KeyListener mKeyListener;
  private MovementMethod mMovementMethod;
  private CharSequence mHint;
  /**
   * The label's translationY at rest when it is shown.
   */
  float mLabelOffset = 0;

  private Interpolator mInterpolator;

  public FloatingLabelLayout(Context context) {
    this(context, null);
  }

  public FloatingLabelLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FloatingLabelLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    mLabelOffset = context.getResources().getDimension(R.dimen.floating_label_layout_offset);

    // The parent's state save and restore skips this view and its children, so the inner views
    // with fixed ids are neither saved nor restored through the hierarchy.
    setSaveFromParentEnabled(false);

    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.content_float_label_layout, this, true);

    // Attribute indices within R.styleable.FloatingLabelLayout
    TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.FloatingLabelLayout);
    TypedValue typedValue = new TypedValue();
    // Only a resource reference is used as the hint: a literal string attribute has resourceId 0
    // and is ignored.
    a.getValue(4, typedValue);

    if (typedValue.resourceId != 0) {
      mHint = context.getString(typedValue.resourceId);
    }

    inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT);
    imeOptions = a.getInt(2, EditorInfo.IME_NULL);

    textSize = a.getDimension(0, -1);

    mLabel = (TextView) findViewById(R.id.tv_label);
    // INVISIBLE keeps the label's space in the layout until showLabel makes it visible.
    mLabel.setVisibility(View.INVISIBLE);
    // A top-left pivot makes scaling grow and shrink the label toward its left edge, so it stays
    // aligned with the field's text.
    ViewCompat.setPivotX(mLabel, 0.0f);
    ViewCompat.setPivotY(mLabel, 0.0f);

    mUseError = a.getBoolean(3, true);
    mStaticText = a.getBoolean(5, false);


    mError = (TextView) findViewById(R.id.tv_error);
    // When errors are enabled, INVISIBLE reserves space for the error line. When they are
    // disabled, GONE removes it.
    mError.setVisibility(mUseError ? View.INVISIBLE : View.GONE);
    ViewCompat.setPivotX(mError, 0.0f);
    ViewCompat.setPivotY(mError, 0.0f);

    a.recycle();

    mEditText = (EditText) findViewById(R.id.et_input);
    // Captured before updateStaticField can null them in static mode.
    mMovementMethod = mEditText.getMovementMethod();
    mKeyListener = mEditText.getKeyListener();

    if (textSize != -1) {
      mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    updateStaticField(mStaticText);

    // The label's padding is the field's background padding divided by the text-size ratio, so it
    // lines up with the field when the label is drawn at that scale. For example, a 24px field, a
    // 12px label and 16px of left padding give a factor of 2, so the label gets 8px.
    float scaleFactor = mEditText.getTextSize() / mLabel.getTextSize();
    Drawable drawable = mEditText.getBackground();
    if (drawable != null) {
      Rect rect = new Rect();
      drawable.getPadding(rect);
      rect.left = (int) (rect.left / scaleFactor);
      rect.top = (int) (rect.top / scaleFactor);
      rect.right = (int) (rect.right / scaleFactor);
      rect.bottom = (int) (rect.bottom / scaleFactor);

      mLabel.setPadding(rect.left, rect.top, rect.right, rect.bottom);
      mError.setPadding(rect.left, 0, rect.right, 0);
    }

    // The layout editor preview skips the listeners, animations and hint setup.
    if (!isInEditMode()) {
      mInterpolator = getInterpolator(getContext());

      // The initial state is applied without animation.
      updateLabelVisibility(false);

      mEditText.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
          if (!mProgrammatically) {
            updateLabelVisibility(true, s.toString());
          }
        }
      });

      mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
        @Override public void onFocusChange(View view, boolean b) {
          // The label state depends only on whether there is text, so a focus change just brings
          // it back in step.
          updateLabelVisibility(true);
        }
      });

      // A hint given as an attribute reference wins and goes to both the field and the label.
      // Otherwise the field's own hint is copied into the label.
      if (TextUtils.isEmpty(mHint)) {
        setHint(mEditText.getHint());
      } else {
        mEditText.setHint(mHint);
        mLabel.setText(mHint);
      }
    }
  }

  /**
   * Uses fast_out_slow_in on Lollipop and later, and the decelerate interpolator before that.
   */
  public static Interpolator getInterpolator(Context context) {
    return AnimationUtils
        .loadInterpolator(context, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
            android.R.interpolator.fast_out_slow_in : android.R.anim.decelerate_interpolator);
  }

  public static void showErrorLabel(final TextView error, boolean animate,
                                    Interpolator interpolator) {
    if (animate) {
      error.setVisibility(VISIBLE);

      // The error starts one height above its place and transparent, then slides down while fading
      // in. setListener(null) removes a hide listener that hideErrorLabel may have attached.
      ViewCompat.setTranslationY(error, -error.getHeight());
      ViewCompat.setAlpha(error, 0.0f);

      ViewCompat.animate(error).translationY(0).alpha(1)
                .setDuration(ANIMATION_DURATION).setListener(null)
                .setInterpolator(interpolator).start();
    } else {
      error.setVisibility(VISIBLE);
      ViewCompat.setTranslationY(error, 0);
    }
  }

  public static void hideErrorLabel(final TextView error, boolean animate,
                                    Interpolator interpolator) {
    if (animate) {
      ViewCompat.setTranslationY(error, 0);
      ViewCompat.setAlpha(error, 1.0f);

      ViewCompat.animate(error).translationY(-error.getHeight()).alpha(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                  // Clearing the text only after the fade keeps the old message visible while it
                  // slides out.
                  @Override public void onAnimationEnd(View view) {
                    error.setVisibility(INVISIBLE);
                    error.setText(null);
                  }
                })
                .setInterpolator(interpolator).start();
    } else {
      error.setVisibility(INVISIBLE);
      error.setText(null);
      // Without animation, the error is parked one height up, matching where an animated hide
      // ends.
      ViewCompat.setTranslationY(error, -error.getHeight());
    }
  }

  public CharSequence getHint() {
    return mHint;
  }

  public void setHint(CharSequence hint) {
    mHint = hint;
    mLabel.setText(hint);
  }

  public void setStaticText(boolean staticText) {
    // Does nothing when the mode is unchanged.
    if (staticText != this.mStaticText) {
      this.mStaticText = staticText;
      updateStaticField(staticText);
    }
  }

  private void updateStaticField(boolean staticText) {
    if (!staticText) {
      mEditText.setInputType(inputType);
      mEditText.setTypeface(Typeface.DEFAULT);
      mEditText.setImeOptions(imeOptions);
      mEditText.setFocusable(true);
      mEditText.setFocusableInTouchMode(true);
      mEditText.setClickable(true);
      mEditText.setMovementMethod(mMovementMethod);
      mEditText.setKeyListener(mKeyListener);

    } else {
      // In static mode, TYPE_NULL together with a null key listener and no focus leaves the text
      // changeable only from code. The typeface is reset to DEFAULT only when leaving this mode.
      mEditText.setInputType(InputType.TYPE_NULL);
      mEditText.setFocusable(false);
      mEditText.setFocusableInTouchMode(false);
      mEditText.setClickable(false);
      mEditText.setMovementMethod(null);
      mEditText.setKeyListener(null);
    }
  }

  private void updateLabelVisibility(boolean animate) {
    updateLabelVisibility(animate, mEditText.getText());
  }

  /**
   * The label is shown only if not yet visible and hidden only if visible, so repeated calls do
   * not restart its animations.
   */
  private void updateLabelVisibility(boolean animate, CharSequence text) {
    boolean hasText = !TextUtils.isEmpty(text);

    if (hasText) {
      if (mLabel.getVisibility() != View.VISIBLE) {
        showLabel(animate);
      }
    } else if (mLabel.getVisibility() == View.VISIBLE) {
      hideLabel(animate);
    }
  }

  public EditText getEditText() {
    return mEditText;
  }


  private void showLabel(boolean animate) {
    if (animate) {
      mLabel.setVisibility(View.VISIBLE);
      // The label starts one label height down, scaled to the field's text size, then rises to
      // mLabelOffset while shrinking to scale 1, so it seems to lift out of the field.
      ViewCompat.setTranslationY(mLabel, mLabel.getHeight());
      float scaleFactor = mEditText.getTextSize() / mLabel.getTextSize();
      ViewCompat.setScaleX(mLabel, scaleFactor);
      ViewCompat.setScaleY(mLabel, scaleFactor);

      ViewCompat.animate(mLabel).translationY(mLabelOffset).scaleY(1).scaleX(1)
              .setDuration(ANIMATION_DURATION).setListener(null)
              .setInterpolator(mInterpolator).start();
    } else {
      mLabel.setVisibility(View.VISIBLE);
      ViewCompat.setTranslationY(mLabel, mLabelOffset);
    }

    // The label now carries the hint text, so the field's own hint is removed.
    mEditText.setHint(null);
  }

  private void hideLabel(boolean animate) {
    if (animate) {
      float scaleFactor = mEditText.getTextSize() / mLabel.getTextSize();

      ViewCompat.setScaleX(mLabel, 1);
      ViewCompat.setScaleY(mLabel, 1);

      ViewCompat.setTranslationY(mLabel, mLabelOffset);

      // This is the reverse movement. The hint is put back only when the animation ends, truncated
      // to fit by getEllipsisedText.
      ViewCompat.animate(mLabel).translationY(mLabel.getHeight())
      .setDuration(ANIMATION_DURATION).scaleX(scaleFactor).scaleY(scaleFactor)
      .setListener(new ViewPropertyAnimatorListenerAdapter() {
        @Override public void onAnimationEnd(View view) {
          mLabel.setVisibility(INVISIBLE);
          // A null hint becomes an empty string before truncation.
          mEditText.setHint(getEllipsisedText(mHint == null ? "" : mHint.toString(), mEditText));
        }
        })
              .setInterpolator(mInterpolator).start();
    } else {
      mLabel.setVisibility(INVISIBLE);
      mEditText.setHint(getEllipsisedText(mHint == null ? "" : mHint.toString(), mEditText));
      ViewCompat.setTranslationY(mLabel, mLabel.getHeight());
    }
  }

  public void setText(String value) {
    setText(value, false);
  }

  public void setText(String value, boolean animated) {
    boolean textIsEmpty = TextUtils.isEmpty(value);

    if (animated) {
      String currentText = null;
      Editable editable = mEditText.getText();
      if (editable != null) {
        currentText = editable.toString();
      }

      // Animation is kept only when the text switches between empty and non-empty. For example,
      // going from "" to "a" animates, while going from "a" to "b" does not.
      animated = (TextUtils.isEmpty(currentText) && !textIsEmpty) ||
          (!TextUtils.isEmpty(currentText) && textIsEmpty);
    }

    mProgrammatically = true;
    mEditText.setText(value);
    mProgrammatically = false;

    // Unlike updateLabelVisibility, this does not check the current visibility, so an already
    // visible label still replays showLabel.
    if (textIsEmpty) {
      hideLabel(animated);
    } else {
      showLabel(animated);
    }
  }

  public void setError(CharSequence string) {
    // Does nothing when errors are disabled. A non-empty message is shown, and an empty or null
    // one hides a visible error.
    if (mUseError) {
      if (!TextUtils.isEmpty(string)) {
        mError.setText(string);
        // The alpha check also catches an error that is part way through fading out, so it is
        // shown again.
        if (mError.getVisibility() != VISIBLE || ViewCompat.getAlpha(mError) < 1) {
          showErrorLabel(mError, true, mInterpolator);
        }
      } else if (mError.getVisibility() == VISIBLE) {
        hideErrorLabel(mError, true, mInterpolator);
      }
    }
  }

  public void setText(@StringRes int resId) {
    setText(resId, false);
  }

  public void setText(@StringRes int resId, boolean animated) {
    // A resId of 0 becomes null, which empties the field and hides the label.
    setText(resId == 0 ? null : getContext().getString(resId), animated);
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Acts only on a real change. A field already in static mode is left static when it is enabled
    // again.
    if (enabled != isEnabled()) {
      super.setEnabled(enabled);

      setFocusable(enabled);
      setFocusableInTouchMode(enabled);

      if (!mStaticText) {
        updateStaticField(!enabled);
      }
    }
  }

  public void clearError() {
    // Unlike setError with no text, this hides the error at once and keeps its text.
    mError.setVisibility(mUseError ? View.INVISIBLE : View.GONE);
  }

  public void setLines(int numberOfLines) {
    // More than one line gives a multi-line field with that minimum number of lines and top
    // gravity. Anything else, including 0 or a negative number, gives a single centred line.
    if (numberOfLines > 1) {
      mEditText.setSingleLine(false);
      mEditText.setMinLines(numberOfLines);
      mEditText.setGravity(Gravity.TOP);
    } else {
      mEditText.setGravity(Gravity.CENTER_VERTICAL);
      mEditText.setSingleLine();
    }
  }

  public void setErrorColor(Integer color) {
    mError.setTextColor(color);
  }


    /**
     * Fits text into the field's current line count, using 90% of its width. Every line except the
     * last is filled with breakText and broken after the last newline, else after the last space,
     * else at the exact character count. The remainder is ellipsized to one width. With one line,
     * the loop is skipped and the whole text is ellipsized. When the width is still 0, the result
     * is null.
     */
    private String getEllipsisedText(String text, TextView textView) {
        int maxLine = textView.getLineCount();
        int boxWidth = (int) (textView.getWidth() * 0.9);
        int textLength = text.length();
        if (boxWidth != 0) {
            TextUtils.TruncateAt where = TextUtils.TruncateAt.END;
            TextPaint paint = textView.getPaint();
            StringBuilder ellipsizedText = new StringBuilder();

            int start = 0;
            int end;

            for (int line = 0; line < maxLine - 1; line++) {
                int charCount = paint.breakText(text, start, textLength,
                        true, boxWidth, null);
                // If the remaining text fits on this line, it is appended whole and wrapping
                // stops.
                if (charCount >= textLength - start) {
                    ellipsizedText.append(text.substring(start));
                    start = textLength;
                    break;
                }

                end = start + charCount;
                // A newline inside the measured span is preferred as the break point and is kept
                // at the end of the line.
                int tmp = text.lastIndexOf('\n', end - 1);
                if (tmp >= start && tmp < end) {
                    ellipsizedText.append(text
                            .substring(start, tmp + 1));
                    start = tmp + 1;

                } else {
                    tmp = text.lastIndexOf(' ', end - 1);
                    if (tmp >= start) {
                        ellipsizedText.append(text.substring(start, tmp
                                + 1));
                        start = tmp + 1;

                    } else {
                        ellipsizedText.append(text
                                .substring(start, start + charCount));
                        start += charCount;
                    }
                }

            }

            if (start < textLength) {
                // Whatever is left after the wrapped lines is cut to a single width, with an
                // ellipsis at the end.
                ellipsizedText.append(TextUtils.ellipsize(text.subSequence(start, textLength), paint, boxWidth, where));
            }

            return ellipsizedText.toString();
        }
        else{
            // Not laid out yet: retry once the view has a width
            ViewTreeObserver vto = this.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = FloatingLabelLayout.this.getViewTreeObserver();
                    // The listener removes itself first, so the hint is recomputed once, after the
                    // first layout that gives the view a width.
                    if (obs != null && obs.isAlive()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeOnGlobalLayoutListener(this);
                        } else {
                            obs.removeGlobalOnLayoutListener(this);
                        }

                        textView.setHint(getEllipsisedText(text, textView));
                    }
                }
            });
        }
        // Reached only when the width was 0. The caller then sets a null hint, which the layout
        // listener replaces later.
        return null;
    }


}
