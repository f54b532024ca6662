/*
 * Builds a labeled tile by inflating a layout into itself, then styles its child views once from
 * XML attributes: label text and color, a background drawable or color, an optional logo and an
 * optional text size. The two shorter constructors delegate to the three-argument one, which does
 * all the reading.
 */
package app.lock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.lock.pp.R;

public class MainFileItem extends FrameLayout {


    private FrameLayout rootLayout;
    private ImageView backgroundView;
    private ImageView logoView;
    private TextView fileNameView;


    public MainFileItem(@NonNull Context context) {
        this(context, null);
    }

    public MainFileItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainFileItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children here, so the findViewById calls
        // below must come after it.
        inflate(context, R.layout.main_file_item, this);
        rootLayout = findViewById(R.id.fl_main_file_root);
        backgroundView = findViewById(R.id.iv_bg);
        logoView = findViewById(R.id.iv_file_logo);
        fileNameView = findViewById(R.id.tv_fileName);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainFileItem);
        // White is the default text color.
        int textColor = typedArray.getColor(R.styleable.MainFileItem_fileTextColor, context.getResources().getColor(R.color.white)); // 默认设置
        String fileName = typedArray.getString(R.styleable.MainFileItem_fileText);
        fileNameView.setText(fileName);
        fileNameView.setTextColor(textColor);
        Drawable bgDrawable = typedArray.getDrawable(R.styleable.MainFileItem_fileBackground);
        // A drawable value wins; only when none is read does the code fall back to reading the
        // same attribute as a color.
        if (bgDrawable != null) {
            backgroundView.setBackground(bgDrawable);
        } else {
            int bgColor = typedArray.getColor(R.styleable.MainFileItem_fileBackground, 0xFFB3B2B2);
            // A color of -1 leaves the background untouched.
            if (bgColor == -1) {
                //noop
            } else {
                backgroundView.setBackgroundColor(bgColor);
            }
        }
        Drawable drawable = typedArray.getDrawable(R.styleable.MainFileItem_fileLogo);
        if (drawable != null) {
            logoView.setImageDrawable(drawable);
        } else {
            // With no logo the image view is hidden with GONE, so it takes no space in the layout.
            logoView.setVisibility(GONE);
        }
        // -1 marks an absent size; getDimensionPixelSize already returns pixels, so the size is
        // set in px units to avoid scaling it a second time.
        int fileTextSize = typedArray.getDimensionPixelSize(R.styleable.MainFileItem_fileTextSize, -1);
        if (fileTextSize != -1) {
            fileNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fileTextSize);
        }
        typedArray.recycle();
    }
}
