/*
 * Reports the loader this build targets: getCurrentTarget always returns the fixed string forge.
 */
package architectury_inject_fragmentskin_common_810e6691e7784e4aa3ce920ee0503568_a17fb2fa262519db2a9e6cd5cd434a895436300032a56e35c91e0bfef8c8bd89fragmentskincommon110devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
