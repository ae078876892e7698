/*
 * Helpers used around the host app. They save a named store as a JSON file in the host's files
 * folder with a backup, decode Base64 text, pull command names, invite codes and usernames out of
 * text and links, and restart the host process. Several of them compare input against markers that
 * StringDecoder produces on each call.
 */
package app.hook2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.util.Base64;

import de.robv.android.xposed.XposedHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.hook.HookUtils;
import text.StringDecoder;
import util.FileIo;
import xrg.base.BaseHookInit;

public final class LinkUtils {

    /** The store's data file in the host's data folder. */
    public static File getDataFile(String name) {
        // The file goes in the host application's private files folder. For example, name
        // "history" gives history.json.
        return new File(BaseHookInit.requireApplication().getFilesDir(), name + ".json");
    }

    /** The store's backup beside its data file: it stands while a save runs. */
    public static File getCacheFile(String name) {
        return new File(BaseHookInit.requireApplication().getFilesDir(), name + ".bak");
    }

    /**
     * Writes the store's data file; its old content stands as the backup until the write is
     * through. False when the backup can't be made or the write fails.
     */
    public static boolean writeWithBackup(String name, String content) {
        File configFile = getDataFile(name);
        // With no existing data file there is nothing to back up, so the write goes straight
        // ahead.
        if (configFile.exists()) {
            File cacheFile = getCacheFile(name);
            // An existing backup is left as it is and the data file is deleted instead, so the
            // backup keeps the content from before the save that created it.
            if (!cacheFile.exists()) {
                // Renaming moves the old content aside. If the rename fails, nothing is written,
                // false is returned, and the old file stays in place.
                if (!configFile.renameTo(cacheFile)) {
                    HookUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + configFile + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile);
                    return false;
                }
            } else {
                configFile.delete();
            }
        }
        // The write's result becomes the return value. The backup is not removed here, so after a
        // successful write both files exist.
        return FileIo.write(configFile, content);
    }

    /** The text that a Base64 text holds, or null for null. */
    public static String decodeBase64(String text) {
        if (text == null) {
            return null;
        }
        // Base64.DEFAULT accepts line breaks. Malformed input makes decode throw
        // IllegalArgumentException, and the decoded bytes are read as UTF-8.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decodeNonEmpty(String text) {
        // text must not be null, since trim is called on it. Blank text gives "" without decoding.
        String trimmed = text.trim();
        return trimmed.isEmpty() ? "" : decodeBase64(trimmed);
    }

    /** The command's name when the text is a command, else null. */
    public static String extractName(String text) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (text == null || !text.startsWith(prefix)) {
            return null;
        }
        int end = prefix.length();
        // The name runs from just after the prefix up to the first whitespace. For example, with
        // prefix "/", the text "/ban 123" gives "ban".
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        // A prefix followed directly by whitespace or by the end of the text gives null, not an
        // empty name.
        return end == prefix.length() ? null : text.substring(prefix.length(), end);
    }

    /** The invite's code when the link is an invite link, else null. */
    public static String extractInviteCode(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        String marker = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = uri.getPath();
        // A path that is exactly the marker has no code after it, so it gives null.
        if (!path.startsWith(marker) || path.length() == marker.length()) {
            return null;
        }
        return path.substring(marker.length());
    }

    /** The invite link itself when the link is an invite link, else null. */
    public static String extractInviteLink(Uri uri) {
        // Returns the whole URI text, query included, and only after the code check has passed.
        return extractInviteCode(uri) == null ? null : uri.toString();
    }

    /** The public name that the link opens, when it is a valid name, else null. */
    public static String extractUsername(Uri uri) {
        if (uri == null || uri.getPathSegments().isEmpty()) {
            return null;
        }
        String name = uri.getPathSegments().get(0);
        // Only letters, digits and underscore are accepted. For example, "user_1" passes and
        // "user-1" gives null.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return null;
            }
        }
        // The name must also start with a letter, so "1user" gives null.
        return Character.isLetter(name.charAt(0)) ? name : null;
    }

    public static String toHexId(int id) {
        // For example, 255 gives "0xff". Negative ids come out in two's-complement form, so -1
        // gives "0xffffffff".
        return "0x" + Integer.toHexString(id);
    }

    /** The admin commands only apply to groups and channels, whose dialog ids are negative. */
    public static boolean isEnabledFor(long dialogId) {
        // For example, -100 counts as a group or channel and 100 does not.
        return dialogId < 0;
    }

    /** Whether the host marks the user's record (as the code hides the field's name). */
    public static boolean isMatchingRecord(Object record) {
        // A null record counts as not matching, so getBooleanField is never called on null.
        return record != null && XposedHelpers.getBooleanField(record, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The text after the marker up to the end of its line, trimmed; null without the marker. */
    public static String parseValueAfterMarker(String content) {
        String marker = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only the first occurrence of the marker counts.
        int index = content.indexOf(marker);
        if (index < 0) {
            return null;
        }
        String value = content.substring(index + marker.length());
        int end = value.indexOf('\n');
        // trim also removes a '\r' before the newline, so CRLF line ends give the same value. For
        // example, with marker "x:", the content "x: 5\nmore" gives "5".
        return (end < 0 ? value : value.substring(0, end)).trim();
    }

    public static void restartApp(Activity activity) {
        // Precondition: the host has a launcher activity, so that the package manager returns a
        // launch intent.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK together with NEW_TASK starts a fresh task and drops the old activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // The process is killed right after the intent is started, so the launch brings the host
        // up in a new process. System.exit follows as a second way to end the process.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /** The text without the whitespace and blank characters at its ends; null for null. */
    public static String trimWhitespace(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        while (start < end && isBlank(text.charAt(start))) {
            start++;
        }
        // The end > start check stops at the start index when the text is all blank, which gives
        // "".
        while (end > start && isBlank(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isBlank(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
