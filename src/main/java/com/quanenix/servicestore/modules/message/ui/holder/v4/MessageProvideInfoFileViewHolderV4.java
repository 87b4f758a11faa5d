/*
 * Shows one file field of a provide-information form. The user can pick a file, clear it, and see
 * its name, size and upload status. setAttribute stores the field's file value, refresh and
 * updateFields copy it into the views, and validateField checks it against the size limit. A click
 * on the label or browse button registers a one-shot local receiver, then broadcasts a request for
 * a file picker. The returned URI is resolved in setData into name, size and a reference hash.
 * Each text change runs validation, and getObservable emits whether the field is valid.
 */
package com.quanenix.servicestore.modules.message.ui.holder.v4;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.branding.utils.TintHelper;
import com.quanenix.servicestore.core.Defs;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.CryptoUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.message.bean.NotifyDetails;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoViewHolder;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.bean.FileAttributeValue;
import com.quanenix.servicestore.modules.service.bean.ProvideInformationField;

import java.io.File;

import rx.Observable;

public class MessageProvideInfoFileViewHolderV4 extends MessageProvideInfoViewHolder implements View.OnClickListener {
	/**
	 * The picker result must be sent as a local broadcast with this action and a bundle extra
	 * ARG_BUNDLE holding the URI under "key".
	 */
	public static final String ACTION_SELECT_FILE_COMPLETE = "ACTION_SELECT_FILE_COMPLETE";

	@BindView(R.id.fll_file)
	protected FloatingLabelLayout floatingLabel;

	@BindView(R.id.ib_browse)
	protected ImageButton mBrowse;

	@BindView(R.id.ib_clear)
	protected ImageButton mClear;

	protected EditText mEditText;

	/**
	 * Emits a validity flag after every text change, and shows the error as a side effect before
	 * emitting.
	 */
	protected Observable<Boolean> mObservable;
	/**
	 * The model that setData changes and that refresh, updateFields and validateField read, so it
	 * must be set through setAttribute first.
	 */
	private FileAttributeValue fileAttributeValue;

	public MessageProvideInfoFileViewHolderV4(View inflate) {
		super(inflate);

		// Both buttons get tint lists that include a disabled state, so setEnabled(false) on them
		// changes their look.
		Drawable drawable = ResViewCompat.setTintList(mClear.getDrawable(), TintHelper.getDisabledStateList(mClear.getContext(), BrandingBo.getInstance().getBranding().getColorDecline()));
		mClear.setImageDrawable(drawable);

		drawable = ResViewCompat.setTintList(mBrowse.getDrawable(), TintHelper.getDisabledStateList(mBrowse.getContext(), BrandingBo.getInstance().getBranding().getItemColorHighLight()));
		mBrowse.setImageDrawable(drawable);

		floatingLabel.setStaticText(true);
		floatingLabel.setOnClickListener(this);
		mBrowse.setOnClickListener(this);
		// Clearing goes through setData with null, which empties the name, size, URI and reference
		// in one step.
		mClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setData(null);
			}
		});

		mEditText = floatingLabel.getEditText();

		// Validates the field after each text change and emits whether it is valid
		mObservable = RxTextView.afterTextChangeEvents(mEditText)
				.map(t -> validateField())
				.doOnNext(attributeError -> setError(attributeError))
				.map(t -> t.valid);
	}

	@Override
	public void setAttribute(String id, ProvideInformationField informationField, NotifyDetails notifyDetails) {
		// Taken from the field before delegating, so it is ready for any refresh that follows; if
		// it is never set, refresh and validation throw.
		this.fileAttributeValue = informationField.getAttributeValue().getFileValue();
		super.setAttribute(id, informationField, notifyDetails);
	}

	@Override
	public void refresh() {
		floatingLabel.setHint(MessageUtils.getDisplayName(informationField));

		floatingLabel.setText(fileAttributeValue.getFileName());

		// Finished messages are read-only: the label and both buttons are disabled, Clear is
		// removed, and any error icon is dropped.
		if (notifyDetails.isFinished()) {
			floatingLabel.setEnabled(false);
			mBrowse.setEnabled(false);
			mClear.setEnabled(false);
			mClear.setVisibility(View.GONE);

			mEditText.setCompoundDrawables(null, null, null, null);
		} else {
			floatingLabel.setEnabled(true);

			mClear.setVisibility(View.VISIBLE);
			updateFields();
		}
	}

	private void updateFields() {
		// Clear is usable only when a file name is present.
		mClear.setEnabled(!TextUtils.isEmpty(fileAttributeValue.getFileName()));
		// A failed upload puts a tinted error icon at the start of the text. Any other status
		// removes compound drawables, so a recycled holder loses an old icon.
		if (fileAttributeValue.getUploadStatus() == Defs.UploadStatus.FAIL) {
			mEditText.setCompoundDrawablePadding(Globals.dpToPx(8));
			Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_error);
			drawable = ResViewCompat.setTint(drawable, BrandingBo.getInstance().getBranding().getColorDecline());

			mEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else {
			mEditText.setCompoundDrawables(null, null, null, null);
		}
	}

	@Override
	public void select(View container, ScrollView scroll) {
		// Selecting this field opens the picker through the label's click handler and scrolls the
		// form so this row is at the top.
		floatingLabel.performClick();
		scroll.scrollTo(0, itemView.getTop());
	}

	@Override
	public void setNext(MessageProvideInfoViewHolder messageProvideInfoViewHolder, ScrollView scroll, View container) {

	}

	@Override
	public Observable<Boolean> getObservable() {
		return mObservable;
	}

	@Override
	protected void setError(Validation attributeError) {
		floatingLabel.setError(attributeError.message);
		Branding branding = BrandingBo.getInstance().getBranding();
		ResColor resColor = ResColor.get(attributeError.colorType);
		Integer color = resColor.getColor(branding, Integer.valueOf(0x07));

		floatingLabel.setErrorColor(color);
	}

	@Override
	protected Validation validateField() {
		Validation validation;

		// Finished messages always validate as valid. Otherwise a required field with no file
		// shows the size limit and the default error. A chosen file shows either a size error or a
		// ready message. An optional empty field shows only the limit hint, marked valid.
		if (!notifyDetails.isFinished()) {
			long maxFileSize = fileAttributeValue.getMaxSize();
			String stringMaxFileSize = Globals.getSize(maxFileSize);
			if (attributeValue.isRequired() && TextUtils.isEmpty(fileAttributeValue.getFileName())) {
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
				addSpan(spannableStringBuilder, new Validation(itemView.getContext().getString(R.string.str_provide_info_file_max, stringMaxFileSize), ResColor.FONT_DARK | ResColor.FONT_SECONDARY_MODIFIER));

				spannableStringBuilder.append("\n");
				addSpan(spannableStringBuilder, getDefaultAttributeError());
				validation = new Validation(spannableStringBuilder, ResColor.SYSTEM_DEFAULT);
			} else {
				if (!TextUtils.isEmpty(fileAttributeValue.getFileName())) {
					long fileSize = fileAttributeValue.getFileSize();
					String stringFileSize = Globals.getSize(fileSize);

					// A file is rejected only if it exceeds the limit and has no resource
					// reference. For example, 6 MB against 5 MB with no reference fails, while the
					// same file with a reference passes as ready.
					if (fileSize > maxFileSize && TextUtils.isEmpty(attributeValue.getFileValue().getResourceReference())) {
						validation = new Validation(itemView.getContext().getString(R.string.str_provide_info_file_size_error, stringFileSize, stringMaxFileSize));
					} else {
						validation = new Validation(itemView.getContext().getString(R.string.str_provide_info_file_ready, stringFileSize), ResColor.FONT_DARK | ResColor.FONT_SECONDARY_MODIFIER, true);
					}
				} else {
					validation = new Validation(itemView.getContext().getString(R.string.str_provide_info_file_max, stringMaxFileSize), ResColor.FONT_DARK | ResColor.FONT_SECONDARY_MODIFIER, true);
				}
			}
		} else {
			validation = new Validation(true);
		}

		return validation;
	}

	@Override
	public void onClick(View v) {
		// Without read access to external storage the click does nothing, so no picker opens.
		if (!notifyDetails.isFinished() && Globals.hasPermission(itemView.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
			requestFilePicker();

			Globals.hideKeyboard(itemView);
		}
	}

	private void requestFilePicker() {
		// The receiver is registered before the request is sent, so the result cannot arrive too
		// early. It unregisters itself on its first broadcast, so each click handles exactly one
		// result.
		getBroadcastManager().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				getBroadcastManager().unregisterReceiver(this);

				// A missing "key" becomes an empty value, which setData treats as clearing the
				// file.
				String key = intent.getBundleExtra("ARG_BUNDLE").getString("key", "");
				setData(key);
			}
		}, new IntentFilter(ACTION_SELECT_FILE_COMPLETE));

		Globals.requestAction("ACTION_SELECT_FILE");
	}

	private void setData(String key) {
		// Empty input resets every file property, so validation falls back to the empty-field
		// case.
		if (TextUtils.isEmpty(key)) {
			fileAttributeValue.setFileName(null);
			fileAttributeValue.setFileSize(0L);
			fileAttributeValue.setUri(null);
			fileAttributeValue.setFileReference(null);
		} else {
			Uri uri = Uri.parse(key);

			Uri currentFile = fileAttributeValue.getUri();
			if (currentFile != null && currentFile.getPath().equalsIgnoreCase(key)) {
				return;
			}

			String filename;
			long fileSize;

			// For file URIs the name and length come from the file system; a file that does not
			// exist leaves the model unchanged.
			if (key.startsWith("file://")) {
				File file = new File(uri.getPath());
				if (!file.exists()) {
					return;
				}
				filename = file.getName();
				fileSize = file.length();
			} else if (key.startsWith("content://")) {
				// Content URIs are resolved through the content resolver using the openable
				// display name and size columns; a null cursor leaves the model unchanged.
				Cursor returnCursor = itemView.getContext().getContentResolver().query(uri, null, null, null, null);

				if (returnCursor == null)
					return;

				int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
				returnCursor.moveToFirst();
				filename = returnCursor.getString(nameIndex);
				fileSize = returnCursor.getLong(sizeIndex);
				returnCursor.close();
			} else {
				// Any other URI scheme is ignored, and nothing is changed.
				return;
			}

			fileAttributeValue.setFileName(filename);
			fileAttributeValue.setFileSize(fileSize);
			fileAttributeValue.setUri(uri);
			// The reference is a SHA-1 of the path joined by "#" to the size. The same path with a
			// different size therefore gives a different reference.
			fileAttributeValue.setFileReference(CryptoUtils.sha1String(uri.getPath() + "#" + fileSize));
		}

		// The label text is updated in every branch that changes the model, which fires the
		// text-change validation and refreshes the Clear button and error icon.
		floatingLabel.setText(fileAttributeValue.getFileName(), true);

		updateFields();
	}

	private LocalBroadcastManager getBroadcastManager() {
		return LocalBroadcastManager.getInstance(itemView.getContext());
	}
}
