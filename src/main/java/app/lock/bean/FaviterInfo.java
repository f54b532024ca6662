/*
 * Pairs an optional database id with a name string.
 */
package app.lock.bean;

public class FaviterInfo {
    public FaviterInfo() {
    }

    public FaviterInfo(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    Long id;
    public String name;
}
