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
        // 属性下标: 0 背景, 1 文字, 2 文字颜色, 3 文字大小, 4 图片
        TypedArray ta = context.obtainStyledAttributes( attrs , R.styleable.ImageTextGroup );
        // Raw indexes follow the ImageTextGroup styleable order. Attribute 0 becomes the icon's
        // background, not this group's.
        Drawable bg = ta.getDrawable(0);
        Drawable iv = ta.getDrawable(4 );
        if( bg != null ){
            imageView.setBackground(bg);
        }

        if( iv != null ){
            imageView.setImageDrawable(iv);
        }
        // Without a colour attribute the text falls back to black_1.
        describeView.setTextColor( ta.getColor( 2 , context.getResources().getColor( R.color.black_1 )));
        // -1 marks an unset size, keeping the layout's size. The integer is taken as sp by
        // setTextSize, e.g. 14 gives 14sp.
        int describeSize = ta.getInt( 3 , -1 );
        if( describeSize != -1 ){
            describeView.setTextSize( describeSize );
        }
        // A missing text yields null, shown as empty.
        describeView.setText( ta.getString( 1 ));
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
