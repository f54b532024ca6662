package app.lock.module.main;

import io.reactivex.ObservableEmitter;

/**
 * Emits the hidden files of the activity's dirName, reading the activity's fields when subscribe
 * runs, not at construction.
 */
final class FileInfoSubscriber implements io.reactivex.ObservableOnSubscribe {
    private final FileInfoActivity activity;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onNext(activity.fileManager.dao.getHiddenFilesInPath(activity.dirName));
    }

    FileInfoSubscriber(FileInfoActivity activity) {
        this.activity = activity;
    }
}
