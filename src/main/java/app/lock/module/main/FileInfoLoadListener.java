/*
 * RxJava consumer that receives the loaded file list, replaces the contents of the activity's
 * fileInfos with it, then sorts and updates the layout manager.
 */
package app.lock.module.main;

import java.util.List;

final class FileInfoLoadListener implements io.reactivex.functions.Consumer {

    private final FileInfoActivity activity;

    FileInfoLoadListener(FileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        FileInfoActivity infoActivity = this.activity;
        List fileInfoList = (List) obj;
        // Clearing first stops a reload that delivers the same files from doubling the list.
        infoActivity.fileInfos.clear();
        infoActivity.fileInfos.addAll(fileInfoList);
        infoActivity.sortFiles();
        infoActivity.updateLayoutManager();
    }
}
