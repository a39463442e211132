// Stand-in for Plasmo Voice's addon API (not served here): the hook run once an addon is loaded.
package su.plo.voice.api.addon;

public interface AddonInitializer {
    void onAddonInitialize();
}
