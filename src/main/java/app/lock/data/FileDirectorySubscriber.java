/*
 * Emits the repository's non-deleted directories as one list when an Observable built from it is
 * subscribed.
 */
package app.lock.data;

import app.lock.bean.FileDirectory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class FileDirectorySubscriber implements ObservableOnSubscribe<List<FileDirectory>> {
    private final FileLockRepository repository;

    @Override
    public final void subscribe(ObservableEmitter<List<FileDirectory>> emitter) {
        List<FileDirectory> directories = repository.getVisibleDirectories();
        // A null list, which the repository returns when its query fails, emits nothing, and
        // onComplete is never called in either case.
        if (directories != null) emitter.onNext(directories);
    }

    public FileDirectorySubscriber(FileLockRepository repository) {
        super();
        this.repository = repository;
    }
}
