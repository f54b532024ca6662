/*
 * Updates the email field's look and the save button on every text change: an empty field gets the
 * unselected border and normal icon, any text gets the selected ones.
 */
package app.lock.module.setting;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.lock.pattern.TextWatcherAdapter;
import app.lock.pp.R;

final class EmailTextWatcher extends TextWatcherAdapter {
    final BindEmailActivity activity;

    EmailTextWatcher(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field counts as filled with even one character; validity is checked only when save
        // is clicked.
        boolean hasText = !TextUtils.isEmpty(s);
        activity.setSaveEnabled(hasText);
        activity.emailInput.setBackgroundResource(hasText ? R.drawable.edit_select_broad_shape : R.drawable.edit_unselect_broad_shape);
        Resources resources = activity.getResources();
        Drawable drawable = resources.getDrawable(hasText ? R.mipmap.e_mail_press : R.mipmap.e_mail_normal);
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first or the icon would not appear as sized.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), intrinsicHeight);
        activity.emailInput.setCompoundDrawables(drawable, null, null, null);
    }
}
