/*
 * Callback for a click or long-click on a list item, receiving the item as an Object together with
 * its position.
 */
package app.lock.pattern;

public interface ItemCallback {
    void onItemClick(Object o, int position);

    void onItemLongClick(Object o, int position);
}
