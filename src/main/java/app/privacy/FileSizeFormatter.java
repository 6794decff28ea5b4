/*
 * Static file helpers: closing a stream while swallowing IOException, deleting a path depth-first,
 * and printing a byte count in 1024-based units.
 */
package app.privacy;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileSizeFormatter {

    /**
     * 安静地关闭一个 Closeable 流，处理 IOException 异常
     * @param closeable 流对象
     */
    public static void closeQuietly(Closeable closeable) {
        if(closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定完整文件路径
     * @param fileName 文件名
     */
    public synchronized static void deleteRecursively(final String fileName) {
        final File file = new File(fileName);
        if (!file.exists()) {
            return;
        }
        // Children are deleted before their directory, because File.delete removes only empty
        // directories. The method is synchronized on the class, and the recursive calls reenter
        // the same lock.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child.getPath());
            }
        }
        file.delete();
    }

    /**
     * 将空间大小从b转换到kb M G T
     *
     * @param length 长度
     */
    public static String formatFileSize(long length) {
        // Zero and negative lengths return "0" with no unit, which also keeps log10 away from
        // non-positive input.
        if (length <= 0) {
            return "0";
        }
        final String[] units = new String[]{"b", "kb", "M", "G", "T"};
        // level is the floor of the base-1024 logarithm. For example, 1536 gives level 1 and
        // prints "1.5 kb", while 1023 gives level 0 and prints "1,023 b".
        int level = (int) (Math.log10(length) / Math.log10(1024));
        DecimalFormat formatter = new DecimalFormat("#,##0.##");
        return formatter.format(length / Math.pow(1024, level)) + " " + units[level];
    }
}
