/*
 * App-wide static values: a mutable enabled flag, two request codes, key strings and the package
 * name.
 */
package app.lock.base;

import app.lock.LockApplication;

public final class AppConstants {

    public static boolean enabled = false;


    public static int REQUEST_CODE_PICK = 101;
    public static int REQUEST_CODE_SCAN = 102;

    /**
     * Read once during class initialization, so LockApplication's context must already exist when
     * this class is first used.
     */
    public static final String PACKAGE_NAME = LockApplication.getContext().getPackageName();

    public static String DIR_NAME_KEY = "dirName";
    public static String DIR_SORT_KEY = "dir_sort";
    public static String FILE_SORT_KEY = "file_sort";
    public static String RECYCLE_BIN_SORT_KEY = "recycle_bin_sort";


}
