/*
 * Adapter for the file chooser list. It leaves content handling to BaseListScreenAdapter and only
 * names R.layout.li_file as the layout for each row.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;

import java.io.File;

public class FileAdapter extends BaseListScreenAdapter<FileViewHolder, File> {

    public FileAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_file;
    }

}
