/*
 * Inflates a file-action menu: a right-side toggle button which, when expanded, spins and fades
 * while a second button fades in and five action icons (detail, share, move, delete, unbind all)
 * animate in. Every tap is routed through onClick to a FileInfoCallback, and without a callback
 * taps do nothing. Whether the menu is expanded is held only by the visibility of llInfoMenuRoot:
 * showInfoMenu makes it visible, and hideInfoMenu plays the matching out animations, with
 * AnimationHideMenuListener attached to the delete icon's animation. The callback can stop
 * expansion by returning true from onRightMenuClick.
 */
package app.lock.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AnimRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.lock.pp.R;

/**
 * 文件或者文件夹信息菜单
 */

public class FileInfoMenu extends FrameLayout implements View.OnClickListener {

    private Context context;

    private ImageView ivDetail;

    private ImageView ivShare;

    private ImageView ivMove;

    private ImageView ivDelete;

    private ImageView ivUnBinderAllFiles;

    private ImageView ivRightInfoMenu;

    private ImageView ivRightMenu;

    LinearLayout llInfoMenuRoot;

    /**
     * Null until setFileInfoCallback is called; while null, onClick ignores all taps, but
     * hideInfoMenu still plays its animations.
     */
    private FileInfoCallback callback;

    public FileInfoMenu(@NonNull Context context) {
        this(context, null);
    }

    public FileInfoMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileInfoMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.file_info_operation_menu, this);
        this.ivDetail = (ImageView) findViewById(R.id.iv_detail);
        this.ivShare = (ImageView) findViewById(R.id.iv_share);
        this.ivMove = (ImageView) findViewById(R.id.iv_move);
        this.ivDelete = (ImageView) findViewById(R.id.iv_delete);
        this.ivUnBinderAllFiles = (ImageView) findViewById(R.id.iv_unBinder_all_files);
        this.ivRightMenu = (ImageView) findViewById(R.id.iv_right_menu);
        this.ivRightInfoMenu = (ImageView) findViewById(R.id.iv_right_info_menu);
        this.llInfoMenuRoot = (LinearLayout) findViewById(R.id.ll_info_menu_root);
        // Starts collapsed, so isInfoMenuShowing returns false until showInfoMenu runs.
        this.llInfoMenuRoot.setVisibility( GONE );

        this.ivDetail.setOnClickListener(this);
        this.ivShare.setOnClickListener(this);
        this.ivMove.setOnClickListener(this);
        this.ivDelete.setOnClickListener(this);
        this.ivUnBinderAllFiles.setOnClickListener(this);
        this.ivRightMenu.setOnClickListener(this);
        this.ivRightInfoMenu.setOnClickListener(this);
    }

    public void setFileInfoCallback(FileInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (null == callback) {
            return;
        }

        // Detail, share, move and delete report their tap and return without collapsing the menu,
        // while unbind all has no return and so also reaches hideInfoMenu after its callback.
        if (ivDetail == v) {
            callback.onDetailClick();
            return;
        } else if (ivShare == v) {
            callback.onShareClick();
            return;
        } else if (ivMove == v) {
            callback.onMoveClick();
            return;
        } else if (ivDelete == v) {
            callback.onDeleteClick();
            return;
        } else if (ivUnBinderAllFiles == v) {
            callback.onUnbinderAllClick();
        } else if (ivRightMenu == v) {
            // A tap on the visible toggle expands the menu unless onRightMenuClick returns true;
            // if the toggle is not visible, control drops through to hideInfoMenu.
            if (v.getVisibility() == View.VISIBLE) {
                if (!callback.onRightMenuClick(v)) {
                    showInfoMenu();
                }
                return;
            }
        } else if (ivRightInfoMenu != v) {
            return;
        }

        // 隐藏信息菜单
        hideInfoMenu();
    }

    /**
     * 显示信息菜单以及动画等
     */
    public final void showInfoMenu() {

        final View clickView = this.ivRightMenu;
        final View showView = this.ivRightInfoMenu;

        if (null != clickView) {
            clickView.clearAnimation();
            // With false the set spins the toggle 0 to 90 degrees in 500 ms and fades it from 1 to
            // 0 in 1000 ms, holding the end state; AnimationHideViewListener receives the toggle
            // view.
            AnimationSet animationSet = createMenuAnimation(false);
            animationSet.setAnimationListener(new AnimationHideViewListener(this, clickView));
            clickView.startAnimation(animationSet);
        }

        if (null != showView) {
            // ObjectAnimator changes the view's real alpha property, so the second button stays at
            // alpha 1 after the 1000 ms, unlike a view animation that only changes drawing.
            ObjectAnimator animator = ObjectAnimator.ofFloat(showView, "alpha", 0.0f, 1.0f);
            animator.setDuration(1000);
            animator.start();
        }

        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.unbinder_animal);
        ivUnBinderAllFiles.clearAnimation();
        ivUnBinderAllFiles.startAnimation(anim);

        startViewAnimation(ivUnBinderAllFiles, R.anim.unbinder_animal, null);
        startViewAnimation(ivDelete, R.anim.iv_delete_animal, null);
        startViewAnimation(ivMove, R.anim.iv_move_animal, null);
        startViewAnimation(ivShare, R.anim.iv_share_animal, null);
        startViewAnimation(ivDetail, R.anim.iv_detail_animal, null);

        // Set after the animations start; from here isInfoMenuShowing is true.
        this.llInfoMenuRoot.setVisibility( VISIBLE );
    }

    /**
     * 隐藏信息菜单
     */
    public final void hideInfoMenu() {

        // Animations run only when the menu is expanded, but onMenuHidden below is called either
        // way.
        if (isInfoMenuShowing()) {

            final View clickView = ivRightMenu;
            final View hideView = ivRightInfoMenu;
            clickView.clearAnimation();
            hideView.clearAnimation();
            // The toggle is made visible so its reappearing animation can be seen.
            clickView.setVisibility(View.VISIBLE);

            // 动画消失菜单按钮
            AnimationSet animationSet = createMenuAnimation(true);
            // Adds a scale from 0 to 1 about the centre; fill-before true with fill-after false
            // overrides the set's fill-after, so when it ends the toggle returns to its plain
            // state instead of staying rotated 90 degrees.
            animationSet.addAnimation(new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
            animationSet.setFillBefore(true);
            animationSet.setFillAfter(false);
            clickView.startAnimation(animationSet);

            // 动画消失渐现的菜单
            ObjectAnimator animator = ObjectAnimator.ofFloat(hideView, "alpha", 1.0f, 0.0f);
            animator.setDuration(1000);
            animator.start();

            startViewAnimation(ivUnBinderAllFiles, R.anim.unbinder_animal_out, null);
            // Only the delete icon's out animation gets AnimationHideMenuListener, so that
            // listener runs once per hide, not once for each of the five icons.
            startViewAnimation(ivDelete, R.anim.iv_delete_animal_out, new AnimationHideMenuListener(this));
            startViewAnimation(ivMove, R.anim.iv_move_animal_out, null);
            startViewAnimation(ivShare, R.anim.iv_share_animal_out, null);
            startViewAnimation(ivDetail, R.anim.iv_detail_animal_out, null);
        }
        // Notified even when the menu was already collapsed and nothing was animated.
        if (null != callback) {
            callback.onMenuHidden();
        }
    }

    /**
     * 信息菜单是否显示
     *
     * @return if true then show info menu
     */
    public final boolean isInfoMenuShowing() {
        // The root's visibility is the only expanded or collapsed state this class keeps.
        return llInfoMenuRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * 返回详情
     */
    public ImageView getIvDetail() {
        return ivDetail;
    }

    /**
     * 返回分享
     */
    public ImageView getIvShare() {
        return ivShare;
    }

    /**
     * 返回移动
     */
    public ImageView getIvMove() {
        return ivMove;
    }

    /**
     * 返回删除图标
     */
    public ImageView getIvDelete() {
        return ivDelete;
    }

    /**
     * 返回 解绑所有文件
     */
    public ImageView getIvUnBinderAllFiles() {
        return ivUnBinderAllFiles;
    }

    /**
     * 返回 可以显示 或隐藏的详细按钮信息
     */
    public ImageView getIvRightInfoMenu() {
        return ivRightInfoMenu;
    }

    /**
     * 创建相关的动画
     * @param hideAni
     */
    private static AnimationSet createMenuAnimation(boolean hideAni) {

        // Both modes rotate 0 to 90 degrees about the centre; hideAni true gives a 1000 ms spin
        // with a 500 ms fade from 0 to 1, false a 500 ms spin with a 1000 ms fade from 1 to 0.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(hideAni ? 1000 : 500);

        AlphaAnimation alphaAnimation = new AlphaAnimation(hideAni ? 0f : 1f, hideAni ? 1f : 0f);
        alphaAnimation.setDuration(hideAni ? 500 : 1000);

        // False lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * 开始隐藏 或者显示 效果图
     * @param view
     * @param anim
     * @param animationListener
     */
    private void startViewAnimation(View view, @AnimRes int anim, Animation.AnimationListener animationListener) {
        // A missing view is skipped so the other icons still animate.
        if (null == view) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        // Keeps each icon at its final position or alpha once the animation ends; the listener may
        // be null.
        animation.setFillAfter(true);
        animation.setAnimationListener(animationListener);
        // Cancels any animation still running on the view so the new one starts from its
        // beginning.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * 回调接口
     */
    public interface FileInfoCallback {
        /** 详细 回调 */
        void onDetailClick();

        /** 分享 回调 */
        void onShareClick();

        /** 移动 回调 */
        void onMoveClick();

        /** 删除 回调 */
        void onDeleteClick();

        /** 解绑定*/
        void onUnbinderAllClick();

        /** 显示隐藏 */
        boolean onRightMenuClick(View view);

        /** 开始隐藏 */
        void onMenuHidden();
    }

    /**
     * 空实现的回调
     */
    public static class NoOpFileInfoCallback implements FileInfoCallback {

        @Override
        public void onDetailClick() {

        }

        @Override
        public void onShareClick() {

        }

        @Override
        public void onMoveClick() {

        }

        @Override
        public void onDeleteClick() {

        }

        @Override
        public void onUnbinderAllClick() {

        }

        @Override
        public boolean onRightMenuClick(View v) {
            // Returning false means every toggle tap expands the menu.
            return false;
        }

        @Override
        public void onMenuHidden() {

        }
    }

}
