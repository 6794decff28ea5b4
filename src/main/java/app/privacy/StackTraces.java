/*
 * Renders a Throwable's printed stack trace into a string, optionally cut to a target length.
 * getStackTrace passes Integer.MAX_VALUE, so its result is never cut.
 */
package app.privacy;

import android.text.TextUtils;

import com.velnodex.base.utils.LogUtils2;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 堆栈日志工具类
 */
public class StackTraces {

    private static final String TAG = "____my";

    /**
     * 获取堆栈异常的详情
     *
     * @return 堆栈信息字符串
     */
    public static String getStackTrace(Throwable throwable) {
        return getStackTraceTruncated(throwable, Integer.MAX_VALUE);
    }

    /**
     * 将堆栈信息截断
     *
     * @param throwable       异常
     * @param target          希望的长度
     * @return 返回截断后的错误信息 如果不足直接返回
     */
    public static String getStackTraceTruncated(Throwable throwable, int target) {
        // Stays "" if printing fails, for example when throwable is null.
        String ex = "";
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            printWriter.close();
            ex = writer.toString();
            // Line breaks and tabs become "-" only when cutting, so short traces keep their
            // layout. A cut result is target characters plus "...": a target of 100 gives 103
            // characters.
            if (!TextUtils.isEmpty(ex) && ex.length() > target) {
                // "\r\n" comes first in the pattern, so a Windows line break becomes a single "-";
                // replacing before substring makes the cut count flattened characters.
                ex = ex.replaceAll("\r\n|\r|\n|\t", "-");
                ex = ex.substring(0, target) + "...";
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "获取异常信息出错", e);
        }
        return ex;
    }
}
