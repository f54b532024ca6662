/*
 * Animation Property exposing the ripple layout's alpha as a boxed Integer, so an animator can
 * read and write it through getRippleAlpha and setRippleAlpha.
 */
package app.lock.widget;

import android.util.Property;

final class RippleAlphaProperty extends Property {
    final MaterialRippleLayoutNowShrink view;

    RippleAlphaProperty(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink, Class type, String name) {
        super(type, name);
        this.view = materialRippleLayoutNowShrink;
    }

    @Override
    public final Object get(Object object) {
        // The target must be a MaterialRippleLayoutNowShrink and values must be Integers, or the
        // casts throw ClassCastException.
        return Integer.valueOf(((MaterialRippleLayoutNowShrink) object).getRippleAlpha());
    }

    @Override
    public final void set(Object object, Object value) {
        ((MaterialRippleLayoutNowShrink) object).setRippleAlpha(((Integer) value).intValue());
    }
}
