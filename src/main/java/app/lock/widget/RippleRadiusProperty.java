/*
 * Animation Property exposing the ripple layout's radius as a Float, letting an animator drive it
 * through getRadius and setRadius.
 */
package app.lock.widget;

import android.util.Property;

final class RippleRadiusProperty extends Property {
    final MaterialRippleLayoutNowShrink view;

    RippleRadiusProperty(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink, Class type, String name) {
        super(type, name);
        this.view = materialRippleLayoutNowShrink;
    }

    @Override
    public final Object get(Object object) {
        // Casts assume a MaterialRippleLayoutNowShrink target and Float values; anything else
        // throws ClassCastException.
        return ((MaterialRippleLayoutNowShrink) object).getRadius();
    }

    @Override
    public final void set(Object object, Object value) {
        ((MaterialRippleLayoutNowShrink) object).setRadius(((Float) value).floatValue());
    }
}
