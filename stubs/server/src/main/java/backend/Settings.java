// Part of the backend stand-in: the keys and salt it shares with the app, read from the same
// settings file the app builds with (src/main/res/values/app_config.xml).
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Settings {
    final String salt;
    final String signKey;
    final String apiKey;

    private Settings(String salt, String signKey, String apiKey) {
        this.salt = salt;
        this.signKey = signKey;
        this.apiKey = apiKey;
    }

    static Settings read(Path file) throws IOException {
        String xml = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Settings(value(xml, "config_salt"), value(xml, "config_sign_key"), value(xml, "config_api_key"));
    }

    private static String value(String xml, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("app_config.xml has no " + name);
        }
        return m.group(1).trim();
    }
}
