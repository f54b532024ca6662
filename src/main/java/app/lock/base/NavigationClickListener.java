/*
 * BaseActivity attaches this to its toolbar navigation icon; each click finishes the activity it
 * was built with.
 */
package app.lock.base;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
	final BaseActivity activity;

	NavigationClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
