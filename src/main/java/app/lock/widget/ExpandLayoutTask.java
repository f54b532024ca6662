package app.lock.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.lock.utils.ViewUtils;

/**
 * Gives systemAppRoot the title's height with 8 dp side and bottom margins, then records the
 * expandable distance. It relies on the views already being measured.
 */
final class ExpandLayoutTask implements Runnable {
    private final MainAppView appView;

    ExpandLayoutTask(MainAppView mainAppView) {
        this.appView = mainAppView;
    }

    @Override
    public final void run() {
        int defHeight = this.appView.installedTitle.getHeight();
        // The height is overwritten right after.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = defHeight;
        lp.leftMargin = ViewUtils.dpToPx(8.0f);
        lp.rightMargin = ViewUtils.dpToPx(8.0f);
        lp.bottomMargin = ViewUtils.dpToPx(8.0f);
        this.appView.systemAppRoot.setLayoutParams(lp);
        this.appView.titleHeight = this.appView.installedTitle.getHeight();
        this.appView.expandHeight = this.appView.installedAppRoot.getHeight() - this.appView.titleHeight;
    }
}
