/*
 * Serializable record of a chosen file: its name, folder, current and original paths, type, size,
 * time, selection flag and an int file id.
 */
package app.lock.bean;

import java.io.Serializable;

public class SelectFile implements Serializable{
	public String fileName;
	public String dirName;
	public String filePath;
	public boolean isSelect;
	public int fileInfoID;
	public long fileTime;
	public String filetype;
	public long fileSize;
	public String originalPath;

	public SelectFile() {
	}

	public SelectFile(String filePath, boolean isSelect) {
		this.filePath = filePath;
		this.isSelect = isSelect;
	}
}
