// Stand-in for Minecraft's RenderType (no renderer here): a named layer and its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_285907_() { return new RenderType("gui", null); }

    public static RenderType m_110470_(ResourceLocation texture) { return new RenderType("entity_translucent_cull", texture); }

    public static RenderType m_110497_(ResourceLocation texture) { return new RenderType("entity_no_outline", texture); }

    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }
}
