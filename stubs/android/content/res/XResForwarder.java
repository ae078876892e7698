/*
 * Stand-in for the Xposed framework's XResForwarder: a module resource handed to the host as a
 * replacement. Built for the tests and the start only; it is not part of the module.
 */
package android.content.res;

/**
 * Unlike the framework's class, offers no getResources() or getId().
 */
public class XResForwarder {
    private final Resources res;
    private final int id;

    public XResForwarder(Resources res, int id) {
        this.res = res;
        this.id = id;
    }
}
