// Stand-in for Plasmo Voice's addon loader (not served here): injects the client into @InjectPlasmoVoice fields, then initializes.
package su.plo.voice.api.addon;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import su.plo.voice.api.client.PlasmoVoiceClient;

public final class AddonsLoader {
    private final PlasmoVoiceClient client;

    public AddonsLoader(PlasmoVoiceClient client) {
        this.client = client;
    }

    public void load(Object addon) {
        for (Field f : addon.getClass().getDeclaredFields()) {
            if (!f.isAnnotationPresent(InjectPlasmoVoice.class)) continue;
            try {
                f.setAccessible(true);
                f.set(Modifier.isStatic(f.getModifiers()) ? null : addon, client);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (addon instanceof AddonInitializer init) init.onAddonInitialize();
    }
}
