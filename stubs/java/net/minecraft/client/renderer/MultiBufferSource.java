// Stand-in for Minecraft's MultiBufferSource (no renderer here): buffers take vertices and keep nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource, VertexConsumer {
        @Override
        public VertexConsumer m_6299_(RenderType renderType) { return this; }

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { return this; }

        @Override
        public VertexConsumer m_193479_(int argb) { return this; }

        /**
         * Minecraft flushes batched geometry here; this stub holds none.
         */
        public void m_109911_() {}
    }
}
