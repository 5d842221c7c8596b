/*
 * Stand-in for DJ Native Swing's NativeInterface, which no package registry serves.
 * The real library starts the native (SWT) side that embedded browsers run in; this plain
 * stand-in has nothing to start.
 */
package chrriis.dj.nativeswing.swtimpl;

public class NativeInterface {

    public static void open() {
    }
}
