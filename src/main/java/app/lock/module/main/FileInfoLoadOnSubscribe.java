package app.lock.module.main;

import io.reactivex.ObservableEmitter;

/**
 * Emits queryFiles for the activity's dirName, reading the activity's fields when a(...) runs, not
 * at construction.
 */
final class FileInfoLoadOnSubscribe implements io.reactivex.ObservableOnSubscribe {
    private final FileInfoActivity activity;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        FileInfoActivity fileActivity = activity;
        emitter.onNext(fileActivity.fileRepository.daoSession.queryFiles(fileActivity.dirName));
    }

    FileInfoLoadOnSubscribe(FileInfoActivity fileActivity) {
        activity = fileActivity;
    }
}
