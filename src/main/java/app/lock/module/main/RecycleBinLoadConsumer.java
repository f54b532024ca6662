/*
 * Receives the loaded recycle-bin items from an RxJava stream and merges them into the activity's
 * file list, then refreshes how that list is ordered and laid out.
 */
package app.lock.module.main;

import java.util.List;

final class RecycleBinLoadConsumer implements io.reactivex.functions.Consumer {
    private final RecycleBinFileInfoActivity activity;

    @Override
    public final void accept(Object o) {
        // Any emission that isn't a List fails this cast with a ClassCastException.
        List list = (List) o;
        activity.fileList.addAll(list);
        // Sorting runs after the append so the new items are ordered together with any already
        // present.
        activity.sortFiles();
        activity.updateLayoutManager();
    }

    RecycleBinLoadConsumer(RecycleBinFileInfoActivity activity) {
        this.activity = activity;
    }
}
