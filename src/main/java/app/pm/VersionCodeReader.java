package app.pm;

import android.content.pm.PackageInfo;

/** The full version code of a package, from API 28. */
public final class VersionCodeReader {

    private VersionCodeReader() {
    }

    public static long readVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }
}
