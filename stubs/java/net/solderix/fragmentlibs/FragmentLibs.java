// Stand-in for FragmentLibs (the maker's library, written from its callers only): the library check.
package net.solderix.fragmentlibs;

public final class FragmentLibs {
    /** The stand-in host carries this library, so it is always present. */
    public static boolean checkLibs() {
        return true;
    }
}
