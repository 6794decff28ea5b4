// Stand-in for AndUn7z, a native 7z extractor that no registry serves; it hands the extracting on to Apache Commons Compress (7z, with XZ for LZMA).
package im.amomo.andun7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Extracts a 7z archive into a folder. */
public class AndUn7z {

    /**
     * Extracts every entry of the archive at archivePath under outDir, creating folders as
     * needed.
     * @return true when the whole archive was extracted
     */
    public static boolean ___5(String archivePath, String outDir) {
        File root = new File(outDir);
        try (SevenZFile archive = new SevenZFile(new File(archivePath))) {
            byte[] buffer = new byte[8192];
            SevenZArchiveEntry entry;
            while ((entry = archive.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = archive.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
