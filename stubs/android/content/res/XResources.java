/*
 * Stand-in for the Xposed framework's XResources, the host's resources that a module may
 * replace entries of. Here it keeps the replacements by package, type and name; nothing of
 * the host is rewritten.
 * Built for the tests and the start only; it is not part of the module.
 */
package android.content.res;

import java.util.HashMap;
import java.util.Map;

public class XResources extends Resources {
    private final Map<String, Object> replacements = new HashMap<>();

    public XResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }

    public void setReplacement(String pkg, String type, String name, Object replacement) {
        // Unlike the framework, never resolves the name or throws NotFoundException.
        replacements.put(pkg + ':' + type + '/' + name, replacement);
    }
}
