/*
 * Provides a cache directory under external storage, creating it on demand, and a recursive delete
 * that clears the files under a path. cacheDir starts as null and is assigned on the first
 * getCachePath call that finds no existing directory.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

public class StorageUtils {
    private static final String cacheDirName = StringDecoder.decode("");
    /**
     * Public and static, so other code can replace it; getCachePath checks it again on every call.
     */
    public static File cacheDir;

    static {
        StringDecoder.decode("");
        cacheDir = null;
    }

    public static String getCachePath() {
        File dir = cacheDir;
        // Recreates a directory that was set earlier but is missing or is not a directory.
        if (dir != null && (!dir.isDirectory() || !cacheDir.exists())) {
            cacheDir.mkdirs();
        }
        File currentDir = cacheDir;
        // If no directory exists yet, points cacheDir at cacheDirName under the external storage
        // root and creates it. The path is returned even if mkdirs did not succeed.
        if (currentDir == null || !currentDir.exists()) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirName);
            if (!cacheDir.isDirectory() || !cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        String absolutePath = cacheDir.getAbsolutePath();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return absolutePath;
    }

    /**
     * 递归删除目录下的文件（目录本身不删除），遇到删除失败即停止
     */
    public static boolean deleteRecursive(String path) {
        // Directories themselves are never deleted; only files are. For example, a folder holding
        // a.txt and sub/b.txt ends up with sub left empty. A path that does not exist returns
        // false, and an empty directory returns true.
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                boolean deleted = true;
                // Stops at the first child that fails to delete, and returns false for the whole
                // call.
                for (File child : file.listFiles()) {
                    deleted = deleteRecursive(child.getAbsolutePath());
                    if (!deleted) {
                        break;
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return deleted;
            }
            boolean delete = file.delete();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return delete;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
