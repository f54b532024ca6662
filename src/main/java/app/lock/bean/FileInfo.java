/*
 * Records one stored file: its current and original paths, folder name, size, type, preview image
 * path, recycle flag and timestamp. equals and hashCode both key on id, so saved entries match by
 * their database identity.
 */
package app.lock.bean;

public class FileInfo {
    public Long id;
    public String fileName;
    public String dirName;
    public String filePath;
    public String fileType;
    /**
     * isSelect is not a parameter of the full constructor, so it is never restored from a stored
     * row.
     */
    public boolean isSelect;
    public long fileSize;
    public String fileImagePath;
    // 原始位置
    public String originalFilePath;
    public boolean isRecycle = false;
    /**
     * The field initializer stamps fileTime with the current clock at construction, and the full
     * constructor overwrites it with the stored value.
     */
    public long fileTime = System.currentTimeMillis();

    public FileInfo() {
    }

    public FileInfo(Long id, String dirName, String fileName, String filePath, String originalFilePath, long fileSize, String fileType, String fileImagePath,
            boolean isRecycle, long fileTime) {
        this.id = id;
        this.dirName = dirName;
        this.fileName = fileName;
        this.filePath = filePath;
        this.originalFilePath = originalFilePath;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileImagePath = fileImagePath;
        this.isRecycle = isRecycle;
        this.fileTime = fileTime;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "id=" + id +
                ", dirName='" + dirName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileType=" + fileType +
                ", fileImagePath='" + fileImagePath + '\'' +
                ", isRecycle=" + isRecycle +
                ", isSelect=" + isSelect +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares ids only and ignores every other field. An entity without an id yet
        // equals only itself.
        if (obj instanceof FileInfo && this.id != null && ((FileInfo) obj).id != null) {
            // Both ids are reduced with intValue, the same value hashCode returns, so equal
            // entries hash alike; ids 7 and 7 give true whatever the names.
            return ((FileInfo) obj).id.intValue() == this.id.intValue();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // An entity without an id falls back to the identity hash, which agrees with equals
        // falling back to identity.
        return this.id != null ? this.id.intValue() : super.hashCode();
    }
}
