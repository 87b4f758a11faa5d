/*
 * A file browser screen. It lists a folder's subfolders plus the files whose MIME type matches a
 * filter, lets the user step into folders or go up through a '..' row, and reports the picked file
 * to an injected listener. onInitView picks the start folder, and setCurrentFile fills the adapter
 * from listFiles. onItemClick and select then decide whether to navigate or finish. mParent is
 * shared state: it holds the parent of the folder on screen and tells onItemClick whether row 0 is
 * the '..' row.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.DividerItemDecoration;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnFileSelectedListener;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * File Chooser screen
 */
public class FileChooserScreen extends BaseListScreen<FileAdapter, FileViewHolder, File> implements InjectedScreen {

    @Nullable
    @Inject
    @Named("ARG_FILE_LOCATION")
    protected String mFileLocation;

    @SuppressWarnings("WeakerAccess")
    @Inject
    @Named("ARG_FILE_MIME_TYPE")
    protected String mMimeType = "*/*";

    @Inject
    @Named("ARG_FILE_SELECTED_LISTENER")
    protected OnFileSelectedListener mFileSelectedListener;

    private File mParent;

    @BindView(R.id.tv_title)
    protected TextView mTitle;

    @BindView(R.id.btn_positive)
    protected Button mPositive;

    @BindView(R.id.btn_negative)
    protected Button mNegative;

    @BindView(R.id.btn_neutral)
    protected Button mNeutral;

    @Override
    protected int getViewResource() {
        return R.layout.screen_file_selector;
    }

    @Override
    protected void setContent() {
        // No one is needed
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // The positive button is relabelled as Clear and reports null, so the listener must accept
        // a null file.
        mPositive.setVisibility(View.VISIBLE);
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(null);
            }
        });
        mPositive.setText(R.string.str_clear);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity());
        getRecyclerView().addItemDecoration(itemDecoration);

        // A stored path opens on its parent folder, so the chosen file appears in the list. An
        // empty or missing path falls back to the external storage root.
        File file;
        if (TextUtils.isEmpty(mFileLocation)) {
            file = Environment.getExternalStorageDirectory();
        } else {
            file = new File(mFileLocation);
            if (!file.exists()) {
                file = Environment.getExternalStorageDirectory();
            } else {
                file = getParent(file);
            }
        }
        
        setCurrentFile(file);
    }

    private void setCurrentFile(@NonNull File file) {

        // The root folder has an empty name, so it is titled '/'.
        mTitle.setText(TextUtils.isEmpty(file.getName()) ? "/" : file.getName());
        List<File> fileList = listFiles(file, mMimeType);
        mParent = getParent(file);

        // A null placeholder at index 0 stands for the '..' row, which FileViewHolder draws. When
        // there is no parent, the row is left out and index 0 is a real entry.
        if (mParent != null) {
            fileList.add(0, null);
        }
        getAdapter().setContentList(fileList);
        getAdapter().notifyDataSetChanged();

    }

    private File getParent(File file) {
        File parentFolder = file.getParentFile();
        // Skips /storage/emulated on the way up, so going up from /storage/emulated/0 lands on
        // /storage.
        if (parentFolder != null && parentFolder.getAbsolutePath().equals("/storage/emulated")) {
            parentFolder = parentFolder.getParentFile();
        }
        return parentFolder;
    }

    List<File> listFiles(File parentFolder, String mimeType) {

        // File.listFiles returns null when the path is not a readable folder, and in that case an
        // empty list is returned.
        File[] contents = parentFolder.listFiles();
        List<File> results = new ArrayList<>();

        if (contents != null) {

            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

            for (File fi : contents) {
                // Folders are always listed, whatever the filter, so the user can browse into
                // them.
                if (fi.isDirectory()) {
                    results.add(fi);
                } else {
                    if (fileIsMimeType(fi, mimeType, mimeTypeMap)) {
                        results.add(fi);
                    }
                }
            }

            Collections.sort(results, new Globals.FileTypeComparator());
        }

        return results;
    }

    boolean fileIsMimeType(File file, String mimeType, MimeTypeMap mimeTypeMap) {

        if (mimeType != null && !mimeType.equals("*/*")) {

            // If there is no extension, this file is not the right MIME type.
            String filename = file.toURI().toString();
            int dotPos = filename.lastIndexOf('.');
            if (dotPos == -1) {
                return false;
            }

            // Get the MIME type for this extension.
            String fileExtension = filename.substring(dotPos + 1);
            String fileType = mimeTypeMap.getMimeTypeFromExtension(fileExtension);
            if (fileType == null) {
                return false;
            }

            // Check whether this MIME type matches the filter.
            if (fileType.equals(mimeType)) {
                return true;
            }

            // Check whether this MIME type matches a wildcard expression in the mime type.
            // For example, the MIME-type "image/jpeg" matches the filter "image/*".
            int mimeTypeDelimiter = mimeType.lastIndexOf('/');
            if (mimeTypeDelimiter == -1) {
                return false;
            }

            String mimeTypeMainType = mimeType.substring(0, mimeTypeDelimiter);
            String mimeTypeSubtype = mimeType.substring(mimeTypeDelimiter + 1);
            if (!mimeTypeSubtype.equals("*")) {
                return false;
            }

            int fileTypeDelimiter = fileType.lastIndexOf('/');
            if (fileTypeDelimiter == -1) {
                return false;
            }

            String fileTypeMainType = fileType.substring(0, fileTypeDelimiter);

            return fileTypeMainType.equals(mimeTypeMainType);

        }
        return true;
    }

    @Override
    protected void onItemClick(File file, int position) {
        // Row 0 is the '..' placeholder only while mParent is set; otherwise it is an ordinary
        // entry.
        if (position == 0 && mParent != null) {
            setCurrentFile(mParent);
        } else {
            // /storage/emulated is swapped for the external storage folder before it is opened or
            // returned.
            select(file.getAbsolutePath().equals("/storage/emulated") ? Environment.getExternalStorageDirectory() : file);
        }
    }

    private void select(File file) {

        // A null from the Clear button and any non-folder both notify the listener and then call
        // Globals.goBack().
        if (file != null && file.isDirectory()) {
            setCurrentFile(file);
        } else {
            mFileSelectedListener.onFileSelected(file);
            Globals.goBack();
        }

    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

}
