/*
 * Describes a folder entry: path, cover bitmap path, name, file count, creation time, size, and
 * delete and selection flags. toString prints every field except isSelected, and equals matches
 * two entries by id or, when one lacks an id, by name.
 */
package app.lock.bean;

public class FileDirectory {
    public FileDirectory(){
    }

    public FileDirectory(Long id, String dirPath, String bitmapPath, String dirName, int dirFileCount, long createDirTime, int dirSize,boolean isDelete) {
        this.id = id;
        this.dirPath = dirPath;
        this.bitmapPath = bitmapPath;
        this.dirName = dirName;
        this.dirFileCount = dirFileCount;
        this.createDirTime = createDirTime;
        this.dirSize = dirSize;
        this.isDelete = isDelete;
    }

    Long id;
    public String dirPath;
    public String bitmapPath;
    public String dirName;
    public int dirFileCount;
    public long createDirTime;
    public int dirSize;
    /**
     * The no-arg constructor leaves isDelete at false, and the full constructor sets it
     * explicitly.
     */
    public boolean isDelete = false;
    /**
     * Neither constructor sets isSelected, and toString leaves it out.
     */
    public boolean isSelected;

    @Override
    public String toString() {
        return "FileDirectory{" +
                "id=" + id +
                ", dirPath='" + dirPath + '\'' +
                ", bitmapPath='" + bitmapPath + '\'' +
                ", dirName='" + dirName + '\'' +
                ", dirFileCount=" + dirFileCount +
                ", createDirTime=" + createDirTime +
                ", dirSize=" + dirSize +
                ", isDelete=" + isDelete +
                '}';
    }

    /**
     * Equality compares ids only and ignores all other fields. A null argument falls back to
     * Object.equals; a folder not yet saved (no id) is compared by name, which saveDirectory keeps
     * unique.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return super.equals(obj);
        }
        if (obj instanceof FileDirectory) {
            // When either side has a null id, TextUtils.equals compares dirName, so two unsaved
            // folders both named "a" are equal. When both have ids, the long values decide: ids 5
            // and 5 match even if the names differ.
            return id == null || ((FileDirectory) obj).id == null ? android.text.TextUtils.equals(dirName, ((FileDirectory) obj).dirName) : ((FileDirectory) obj).id.longValue() == this.id.longValue();
        }
        return super.equals(obj);
    }
}
