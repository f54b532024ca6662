/*
 * Plain holder of a numeric type, a path and a name.
 */
package app.lock.bean;

public final class FileItem {
    public int type;
    public String path;
    public String name;
}
