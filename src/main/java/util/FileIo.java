/*
 * Reads and writes whole files as UTF-8 text. Every IOException becomes a null or false result
 * instead of an exception, so callers only have to check the return value.
 */
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileIo {

    /** The file's text, or null when it is missing or cannot be read. */
    public static String read(File file) {
        // A missing path or a directory returns null without any read being tried.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text in place of the file's content; false when it could not be written. */
    public static boolean write(File file, String text) {
        // FileOutputStream creates a missing file and empties an existing one as it opens it, so a
        // write that fails after that point leaves the file empty or partial. Try-with-resources
        // closes the stream on both outcomes.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
