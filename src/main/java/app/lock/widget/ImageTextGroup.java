/*
 * A vertical, centred icon above a caption, inflated from file_dir_menu_item and styled from the
 * ImageTextGroup XML attributes. Background and image are applied only when given, text colour
 * falls back to a colour resource, and text size applies only when set. The two getters expose the
 * icon and caption for further changes at runtime.
 */
package app.lock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.pp.R;

public class ImageTextGroup extends LinearLayout{

    private ImageView imageView ;
    private TextView describeView;

    public ImageTextGroup( Context context ){
        this( context , null );
    }

    public ImageTextGroup(Context context, @Nullable AttributeSet attrs) {
        this( context , attrs , 0 );
    }

    public ImageTextGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity( Gravity.CENTER );
        setOrientation( VERTICAL );
        inflate(context, R.layout.file_dir_menu_item,this);
        imageView = (ImageView) findViewById(R.id.iv_image);
        describeView = (TextView) findViewById(R.id.tv_describe);
        TypedArray ta = context.obtainStyledAttributes( attrs , R.styleable.ImageTextGroup );
        // The background attribute becomes the icon's background, not this group's.
        Drawable bg = ta.getDrawable(R.styleable.ImageTextGroup_itgBackground);
        Drawable iv = ta.getDrawable(R.styleable.ImageTextGroup_itgImage );
        // Each drawable is applied only when the attribute is present, so otherwise the icon keeps
        // what the inflated layout gives it.
        if( bg != null ){
            imageView.setBackground(bg);
        }

        if( iv != null ){
            imageView.setImageDrawable(iv);
        }
        // Falls back to the black_1 colour resource when no text colour is set.
        describeView.setTextColor( ta.getColor( R.styleable.ImageTextGroup_itgTextColor , context.getResources().getColor( R.color.black_1 )));
        // Read as a plain integer with -1 marking no value, and setTextSize(float) treats it as
        // scaled pixels, so an attribute of 14 gives 14sp text.
        int describeSize = ta.getInt( R.styleable.ImageTextGroup_itgTextSize , -1 );
        if( describeSize != -1 ){
            describeView.setTextSize( describeSize );
        }
        // A missing text attribute yields null, which the caption shows as empty.
        describeView.setText( ta.getString( R.styleable.ImageTextGroup_itgText ));
        // Recycled after the last attribute is read; the array must not be used after this.
        ta.recycle();
    }

    /**
     * 返回 图片
     * @return  view of imageView
     */
    public ImageView getIvImage(){
        return imageView;
    }

    /**
     * 返回 描述
     * @return view of describe
     */
    public TextView getTvDescribe(){
        return describeView;
    }
}
