/*
 * Dialog that fills one text view from a FileInfo, using the file_detail format string.
 */
package app.lock.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.widget.TextView;

import app.lock.bean.FileInfo;
import app.lock.pp.R;

/**
 * Shows a hidden file's name, type, size, time and where it came from.
 */
public final class FileDetailDialog extends BaseDialog {
    private TextView detailText;

    public FileDetailDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.file_detail_dialog;
    }

    @Override
    protected void initViews() {
        setCanceledOnTouchOutside(true);
        detailText = findViewById(R.id.tv_file_detail);
    }

    public void show(FileInfo info) {
        // show() must come first: detailText is only found in onCreate, which the first show runs,
        // so setting text before it would hit a null field.
        show();
        detailText.setText(context.getString(R.string.file_detail, info.fileName, info.fileType,
                Formatter.formatFileSize(context, info.fileSize),
                DateFormat.format("yyyy-MM-dd HH:mm", info.fileTime), info.originalFilePath));
    }
}
