/*
 * Loads a small text setting by reading a whole file into memory and decoding it as UTF-8.
 */
package app.storage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取配置文件：a setting kept as the whole text of a small file.
 */
public final class ConfigFile {

    private ConfigFile() {
    }

    /**
     * The file's text without surrounding whitespace, or "" when the file is missing or cannot be
     * read. A relative path is taken from the process's working directory.
     */
    public static String read(String path) {
        File file = new File(path);
        // Directories and missing paths both fail isFile and give the empty result without opening
        // anything.
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // trim drops leading and trailing whitespace, including a final newline, so "abc\n"
            // reads as "abc".
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            // A read error after opening also yields the empty result, and try-with-resources has
            // already closed the stream by then.
            return "";
        }
    }
}
