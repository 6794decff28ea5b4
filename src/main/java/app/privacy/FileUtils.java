/*
 * Resolves and creates the app's storage locations and offers small file and size helpers.
 * getBestStorageDir picks the root. That is the external files dir plus the package name when
 * storage is available and both storage permissions are granted, otherwise the internal cache dir,
 * with getAppStorageDir as the last resort. getDataDir puts "data" under that root, and the TTS
 * files, the apk path and the per-book data folders all sit below it. Most getters create missing
 * directories as a side effect, so even reading a path touches the file system.
 */
package app.privacy;

import android.Manifest;
import android.os.Environment;

import com.dalreto.base.BaseAppManager;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Book;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

public class FileUtils {

    public static String formatFileSize(double fileS) {// 转换文件大小
        double TB = (fileS / 1024 / 1024 / 1024 / 1024);
        double GB = (fileS / 1024 / 1024 / 1024);
        double MB = ((fileS / 1024) / 1024);
        double KB = (fileS / 1024);
        // Negative input gives "0KB". Zero falls into the byte branch and gives "0.0B".
        if (fileS < 0) {
            return "0KB";
        } else {
            if (KB < 1) {
                return fileS + "B";
            } else {
                if (MB < 1) {
                    // For example, 1536 gives "1.50KB", and 3145728 gives MB 3.0 and "3.00MB".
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
                            BigDecimal bg = new BigDecimal(TB).setScale(2, BigDecimal.ROUND_HALF_UP);
                            return bg.toPlainString() + "TB";
                        }
                    }
                }
            }
        }
    }

    public static boolean isValidBookId(Book book) {
        boolean result = true;
        if (book == null) return false;
        // Only the length is checked. getId must not return null, or this line throws.
        if (book.getId().length() != 32) {
            result = false;
        }
        return result;
    }

    public static boolean isTtsDataReady() {
        boolean result = true;
        String dirPath = FileUtils.getTtsDirPath();
        File file;

        // The five files are checked in order, and the first missing one ends the check with
        // false.
        file = new File(dirPath, "bd_etts_text.dat");
        if (!file.exists()) {
            result = false;
            return result;
        }

        file = new File(dirPath, "bd_etts_female.dat");
        if (!file.exists()) {
            result = false;
            return result;
        }

        file = new File(dirPath, "bd_etts_male.dat");
        if (!file.exists()) {
            result = false;
            return result;
        }

        file = new File(dirPath, "bd_etts_duxy.dat");
        if (!file.exists()) {
            result = false;
            return result;
        }

        file = new File(dirPath, "bd_etts_duyy.dat");
        if (!file.exists()) {
            result = false;
            return result;
        }

        return result;
    }

    public static String getFontsDir() {
        String dirPath = FileUtils.getBestStorageDir() + File.separator + "fonts";
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            // The result of mkdirs is ignored, so the path is returned even if creation failed.
            dirFile.mkdirs();
        }
        return dirPath;
    }

    public static long durationToBytes(int duration) {
        double tempDuration = Double.valueOf(duration);
        int sampleRate = AppConfig.getInstance().getSampleRate();
        // The duration is divided by 1000, multiplied by the sample rate and rounded: 2500 at a
        // rate of 16000 gives 40000.
        long bytes = Math.round(tempDuration / 1000 * sampleRate);
        return bytes;
    }

    public static File ensureDir(String dirPath) {
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    public static File ensureFile(String filePath) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                // Parent directories are created first so createNewFile can succeed. An
                // IOException is logged and the File is still returned.
                ensureDir(file.getParent());
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getDataDir() {
        String dirPath = FileUtils.getBestStorageDir() + File.separator + "data";
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirPath;
    }

    public static File getDataFile(String bookPath, String fileName) {
        // The per-book folder is not created here; ensureFile creates it as the parent of the
        // requested file.
        String dataPath = FileUtils.getDataPath(bookPath);
        File file = ensureFile(dataPath + File.separator + fileName);
        return file;
    }

    public static String getDataPath(String bookPath) {
        // Each book gets its own folder named by DigestUtils.md5 of its path, so equal paths share
        // one folder.
        return getDataDir() + File.separator + DigestUtils.md5(bookPath);
    }

    public static String getTtsArchivePath() {
        // Only builds the path; unlike getDataDir's own folder, nothing is created at this level.
        String filePath = getDataDir() + File.separator + "baiduTTS.7z";
        return filePath;
    }

    public static String getTtsDirPath() {
        String cacheDir = getDataDir() + File.separator + "baiduTTS";
        return cacheDir;
    }

    public static String getApkPath() {
        String apkPath = getDataDir() + File.separator + "apk" + File.separator + "example_read.apk";
        return apkPath;
    }

    public static String getAppStorageDir() {
        // Starts as a folder at the file-system root and is replaced by one under external storage
        // when that directory exists.
        String ret = File.separator + "com.example.reader";
        File file = Environment.getExternalStorageDirectory();
        if (file != null && file.exists()) {
            ret = file.getPath() + File.separator + "com.example.reader";
        }

        File dirFile = new File(ret);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return ret;
    }

    public static String getBestStorageDir() {
        File result;
        // Non-removable primary storage counts as available even when it is not reported as
        // mounted.
        boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();

        boolean r = AppConfig.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                AppConfig.getInstance().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (isMounted && r) {
            result = new File(BaseAppManager.getInstance().getApplication().getExternalFilesDir(null) + File.separator + AppConfig.getInstance().getContext().getPackageName());
            // If the package folder cannot be created, the internal cache dir is used instead.
            if (!result.exists() && !result.mkdirs()) {
                result = AppConfig.getInstance().getContext().getCacheDir();
            }
        } else {
            result = AppConfig.getInstance().getContext().getCacheDir();
        }

        // getAppStorageDir is used only when the chosen directory is null or does not exist.
        if (result != null && result.exists()) {
            return result.getPath();
        } else {
            return getAppStorageDir();
        }
    }
}
