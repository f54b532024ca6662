package app.lock.module.main;

import io.reactivex.f;

/**
 * Emits queryFiles for the activity's dirName, reading the activity's fields when a(...) runs, not
 * at construction.
 */
final class FileInfoLoadOnSubscribe implements io.reactivex.g {
    private final FileInfoActivity activity;

    @Override
    public final void a(f emitter) {
        FileInfoActivity fileActivity = activity;
        emitter.onNext(fileActivity.fileRepository.daoSession.queryFiles(fileActivity.dirName));
    }

    FileInfoLoadOnSubscribe(FileInfoActivity fileActivity) {
        activity = fileActivity;
    }
}
