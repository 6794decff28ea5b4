/*
 * Measures and clears the app's data directory and Glide's disk cache. Sizes come from a recursive
 * walk over FileUtils.getDataDir() in getFolderSize. formatCacheSize turns the byte count into a
 * two-decimal string in the largest unit below 1024. Clearing runs clearGlideDiskCache and then
 * deleteRecursively on the same data directory. The Glide step only clears when called off the
 * main thread, so clearAllCaches must run on a worker thread to return true. Each step catches its
 * own exceptions and reports failure as zero or false instead of throwing.
 */
package app.privacy;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.melronia.fsn.app.AppConfig;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * Returns 0 when measuring throws, as a second guard over the catch inside getCacheDirSize.
     */
    public static long getCacheSize() {
        long size = 0;
        try {
            size = getCacheDirSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatCacheSize(double fileSize) {
        double TB = (fileSize / 1024 / 1024 / 1024 / 1024);
        double GB = (fileSize / 1024 / 1024 / 1024);
        double MB = ((fileSize / 1024) / 1024);
        double KB = (fileSize / 1024);
        // KB is zero only when fileSize is exactly zero, and that case prints as "0MB" rather than
        // in bytes.
        if (KB == 0) {
            return "0MB";
        }
        if (KB < 1) {
            // Sizes under 1024 keep the raw double, so 500 prints as "500.0Byte".
            return fileSize + "Byte";
        } else {
            if (MB < 1) {
                // Half-up rounding to two places: 1536 bytes gives KB 1.5 and "1.50KB". Going
                // through Double.toString rounds the printed decimal value rather than the binary
                // expansion of the double.
                BigDecimal bg = new BigDecimal(Double.toString(KB)).setScale(2, BigDecimal.ROUND_HALF_UP);
                return bg.toPlainString() + "KB";
            } else {
                if (GB < 1) {
                    BigDecimal bg = new BigDecimal(Double.toString(MB)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    return bg.toPlainString() + "MB";
                } else {
                    if (TB < 1) {
                        BigDecimal bg = new BigDecimal(Double.toString(GB)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        return bg.toPlainString() + "GB";
                    } else {
                        // The terabyte branch passes the double to BigDecimal directly instead of
                        // through Double.toString.
                        BigDecimal bg = new BigDecimal(TB).setScale(2, BigDecimal.ROUND_HALF_UP);
                        return bg.toPlainString() + "TB";
                    }
                }
            }
        }
    }

    private static long getFolderSize(File dirFile) throws Exception {
        long sizes = 0;
        try {
            // listFiles returns null for a path that is not a readable directory. The exception
            // that follows is caught below, and whatever was summed so far is returned.
            File fList[] = dirFile.listFiles();
            for (int i = 0; i < fList.length; i++) {
                if (fList[i].isDirectory()) {
                    // 如果是文件夹递归
                    sizes += getFolderSize(fList[i]);
                } else {
                    sizes += fList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizes;
    }

    public static long getCacheDirSize() {
        long sizes = 0;
        try {
            File dirFile = new File(FileUtils.getDataDir());
            sizes = getFolderSize(dirFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizes;
    }

    public static boolean clearGlideDiskCache() {
        boolean result = false;
        try {
            // Glide's clearDiskCache must not run on the main thread. Called there, nothing is
            // cleared and false is returned.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Glide.get(AppConfig.getInstance().getContext()).clearDiskCache();
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean deleteRecursively(String filePath, boolean excludeSource) {
        boolean result = false;
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // Children are always deleted with excludeSource true, so only the top-level call
                // can keep its own directory.
                for (File item : files) {
                    CacheUtils.deleteRecursively(item.getAbsolutePath(), true);
                }
            }
            if (excludeSource) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    // A directory is removed only if the loop above emptied it. Failed deletes are
                    // not reported: result stays true unless an exception is thrown.
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 清除缓存
    public static boolean clearAllCaches() {
        boolean clearGlideDiskCacheResult = CacheUtils.clearGlideDiskCache();
        // Passing false keeps the data directory itself and removes only its contents.
        boolean clearDataDirResult = CacheUtils.deleteRecursively(FileUtils.getDataDir(), false);
        // Both clears run whatever the Glide result is, and true needs both to succeed.
        return clearGlideDiskCacheResult && clearDataDirResult;
    }

    public static void clearCache() {
        clearAllCaches();
    }


}
