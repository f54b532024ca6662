package app.lock.module.main;

import android.view.View;

import com.lzx.lock.module.main.NewMainActivity;

/**
 * Row clicks in the system-app list are handed up to the host activity's handleFragmentClick.
 */
final class SysAppClickListener implements View.OnClickListener {
    final NewSysAppFragment fragment;

    SysAppClickListener(NewSysAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((NewMainActivity) fragment.getActivity()).handleFragmentClick();
    }
}
