/*
 * Centered dialog offering six file actions: pick an image, video or audio, take an image or
 * video, or add a file. initViews looks up the six ImageTextGroup items, bindListeners makes the
 * dialog their click handler, and onClick maps the clicked item to the matching MenuActionListener
 * method before closing the dialog.
 */
package app.lock.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import app.lock.pp.R;

public final class FileDirMenuDialog extends BaseDialog implements View.OnClickListener {
    public MenuActionListener listener;
    private ImageTextGroup imageItem;
    private ImageTextGroup videoItem;
    private ImageTextGroup audioItem;
    private ImageTextGroup takeImageItem;
    private ImageTextGroup takeVideoItem;
    private ImageTextGroup addFileItem;

    public FileDirMenuDialog(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.file_dir_menu_dialog_layout;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity is changed on the live window attributes after the base onCreate has run, which
        // centers the dialog on screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touching outside closes the dialog without any listener call.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected final void initViews() {
        imageItem = findViewById(R.id.itg_image);
        videoItem = findViewById(R.id.itg_video);
        audioItem = findViewById(R.id.itg_audio);
        takeImageItem = findViewById(R.id.itg_take_image);
        takeVideoItem = findViewById(R.id.itg_take_video);
        addFileItem = findViewById(R.id.itg_add_file);
    }

    @Override
    protected final void bindListeners() {
        super.bindListeners();
        imageItem.setOnClickListener(this);
        videoItem.setOnClickListener(this);
        audioItem.setOnClickListener(this);
        takeImageItem.setOnClickListener(this);
        takeVideoItem.setOnClickListener(this);
        addFileItem.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // With no listener assigned, the click returns before dismiss, so the dialog stays open
        // until the user touches outside it.
        if (listener == null) {
            return;
        }
        // Items are matched by identity; a view that is none of the six still closes the dialog,
        // but without a callback.
        if (imageItem == view) {
            listener.onImage();
        } else if (videoItem == view) {
            listener.onVideo();
        } else if (this.audioItem == view) {
            listener.onAudio();
        } else if (this.takeImageItem == view) {
            listener.onTakeImage();
        } else if (this.takeVideoItem == view) {
            listener.onTakeVideo();
        } else if (this.addFileItem == view) {
            listener.onAddFile();
        }
        dismiss();
    }

    @Override
    protected final float getDimAmount() {
        return 0;
    }

    public interface MenuActionListener {
        void onImage();

        void onVideo();

        void onAudio();

        void onTakeImage();

        void onTakeVideo();

        void onAddFile();
    }
}
