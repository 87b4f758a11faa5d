/*
 * Draws one row of the file chooser list as plain text: the file's name, or '..' for the null
 * placeholder that FileChooserScreen puts first when a parent folder exists.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;

import java.io.File;

public class FileViewHolder extends ResViewHolder<File> {

    public FileViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder, File> listScreenAdapter) {
        super(v, listScreenAdapter);
    }

    /**
     * The row view is cast directly to TextView, so li_file's root must be a TextView.
     */
    @Override
    public void bind(File file, int position) {
        ((TextView) itemView).setText(position == 0 && file == null ? ".." : file.getName());
    }

}
