/*
 * Stand-in for the Xposed framework's XModuleResources: the module's own resources, read from
 * the module's APK while it runs inside the host, and fwd(id) to hand one of them to the host.
 * Built for the tests and the start only; it is not part of the module.
 */
package android.content.res;

public class XModuleResources extends Resources {
    private XModuleResources(AssetManager assets, Resources base) {
        super(assets, base.getDisplayMetrics(), base.getConfiguration());
    }

    public static XModuleResources createInstance(String path, XResources origRes) {
        if (path == null) {
            throw new IllegalArgumentException("path must not be null");
        }
        AssetManager assets = new AssetManager();
        if (assets.addAssetPath(path) == 0) {
            throw new IllegalArgumentException("cannot read the module's resources at " + path);
        }
        Resources base = origRes != null ? origRes : Resources.getSystem();
        return new XModuleResources(assets, base);
    }

    public XResForwarder fwd(int id) {
        return new XResForwarder(this, id);
    }
}
