package app.lock.data;

import app.lock.bean.FileDirectory;

import io.reactivex.f;
import io.reactivex.g;

import java.util.List;

/**
 * Emits the visible directories at most once. A failed query emits nothing, and this method never
 * completes the emitter.
 */
public final class FileDirectorySubscriber implements g<List<FileDirectory>> {
    private final FileLockRepository repository;

    @Override
    public final void a(f<List<FileDirectory>> emitter) {
        List<FileDirectory> directories = repository.getVisibleDirectories();
        if (directories != null) emitter.onNext(directories);
    }

    public FileDirectorySubscriber(FileLockRepository repository) {
        super();
        this.repository = repository;
    }
}
