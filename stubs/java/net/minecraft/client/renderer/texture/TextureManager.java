// Stand-in for Minecraft's TextureManager (the game is not served here): a map of id to texture.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byId = new HashMap<>();

    public void m_118495_(ResourceLocation id, AbstractTexture texture) { byId.put(id, texture); }

    public void m_118513_(ResourceLocation id) {
        AbstractTexture texture = byId.remove(id);
        if (texture != null) texture.close();
    }

    public AbstractTexture m_174786_(ResourceLocation id, AbstractTexture defaultValue) { return byId.getOrDefault(id, defaultValue); }
}
