/*
 * Title bar inflated from file_title with a back button, a title and three optional action icons
 * for creating a folder, switching layout and sorting. XML attributes set the title text and
 * colour and whether each of the three icons is shown. The bar sets no click listeners itself; the
 * getters expose each child view so the hosting screen can attach its own.
 */
package app.lock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.pp.R;

/**
 * 文件页面的标题栏
 */
public class FileTitle extends LinearLayout {

    private TextView titleView;

    private ImageView backView;

    private ImageView createDirView;

    private ImageView switchLayoutView;

    private ImageView sortView;

    public FileTitle(Context context) {
        this( context , null);
    }

    public FileTitle(Context context, @Nullable AttributeSet attrs) {
        this( context , attrs , 0);
    }

    public FileTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.file_title, this);
        this.backView = (ImageView) findViewById(R.id.vi_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.createDirView = (ImageView) findViewById(R.id.iv_create_dir);
        this.switchLayoutView = (ImageView) findViewById(R.id.iv_switch_layout);
        this.sortView = (ImageView) findViewById(R.id.iv_sort);

        // Reads the FileTitle attributes given in XML; attributes that are absent fall back to the
        // defaults passed to each getter below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FileTitle);
        // A missing title yields null, shown as empty text.
        titleView.setText(ta.getString(R.styleable.FileTitle_titleText));
        // The title colour falls back to white when no colour is given.
        titleView.setTextColor( ta.getColor( R.styleable.FileTitle_titleColor , Color.WHITE ));
        // All three icons are shown by default; when false they become GONE and take no space, so
        // the remaining icons close up.
        boolean isShowDir = ta.getBoolean(R.styleable.FileTitle_showDir , true );
        boolean isShowSwitch = ta.getBoolean(R.styleable.FileTitle_showSwitch , true );
        boolean isShowSort = ta.getBoolean(R.styleable.FileTitle_showSort , true );

        createDirView.setVisibility( isShowDir ? VISIBLE : GONE);
        switchLayoutView.setVisibility( isShowSwitch ? VISIBLE : GONE );
        sortView.setVisibility( isShowSort ? VISIBLE : GONE);
        // Returns the TypedArray to the system after the last read; reading from it after this
        // point is not allowed.
        ta.recycle();
    }

    /**
     * 返回 title 的 view
     */
    public TextView getTvTitle() {
        return titleView;
    }

    /**
     * 返回back的 view
     */
    public ImageView getIvBack() {
        return backView;
    }

    /**
     * 返回创建目录的 view
     */
    public ImageView getIvDir() {
        return createDirView;
    }

    /**
     * 返回切换布局的 view
     */
    public ImageView getIvSwitch() {
        return switchLayoutView;
    }

    public ImageView getIvSort() {
        return sortView;
    }
}
