/*
 * Downloads a player's skin image and registers it as a client texture. getSkin fetches on a
 * background task, then passes registration and the callback to the executor from
 * Minecraft.m_91087_(). registerDynamicTexture wraps the NativeImage in a DynamicTexture under an
 * id built from the UUID and type.
 */
package net.solderix.fragmentskin.network;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.solderix.fragmentskin.FragmentSkin;

public class SkinUtils {
    public static void getSkin(UUID uuid, String type, Consumer<ResourceLocation> callback) {
        FragmentSkin.LOGGER.info("Getting Skin: {}", uuid);
        CompletableFuture.runAsync(() -> {
            try {
                // For type "open" this is the getUrl("skins") base followed by <uuid>-open.png.
                String url = FragmentSkin.getUrl("skins") + uuid.toString() + "-" + type + ".png";
                NativeImage nativeImage;
                try (InputStream inputStream = new URL(url).openStream()) {
                    nativeImage = NativeImage.m_85058_(inputStream);
                }
                Minecraft.m_91087_().execute(() -> {
                    ResourceLocation skin = registerDynamicTexture(uuid + "-" + type, nativeImage);
                    callback.accept(skin);
                });
            } catch (IOException e) {
                // On an IOException the callback still runs, with null instead of a texture id.
                Minecraft.m_91087_().execute(() -> callback.accept(null));
            }
        });
    }

    private static ResourceLocation registerDynamicTexture(String name, NativeImage image) {
        if (image == null) return null;
        // The same UUID and type give the same id, so each fetch calls m_118513_ on that id before
        // m_118495_ registers the new texture.
        ResourceLocation textureId = FragmentSkin.id("skins-" + name);
        TextureManager tm = Minecraft.m_91087_().m_91097_();
        tm.m_118513_(textureId);
        DynamicTexture texture = new DynamicTexture(image);
        tm.m_118495_(textureId, texture);
        return textureId;
    }
}
