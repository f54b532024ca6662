package app.lock.module.main;

import android.view.View;

import com.lzx.lock.module.main.NewMainActivity;

/**
 * Row clicks in the user-app list are handed up to the host activity's handleFragmentClick.
 */
final class UserAppClickListener implements View.OnClickListener {
    final NewUserAppFragment fragment;

    UserAppClickListener(NewUserAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((NewMainActivity) fragment.getActivity()).handleFragmentClick();
    }
}
