// Stand-in for FragmentLibs' OBJ renderer (written from its callers only): sends a model's faces through the pose matrix.
package net.solderix.fragmentlibs.client.obj;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.awt.Color;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import org.joml.Matrix4f;

public final class ObjRenderer {
    public static void render(ObjModel model, PoseStack poseStack, MultiBufferSource buffer, RenderType renderType, int packedLight, Color color) {
        VertexConsumer consumer = buffer.m_6299_(renderType);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        int argb = color.getRGB();
        for (int[] face : model.faces) {
            for (int corner : face) {
                float[] v = model.vertices.get(corner);
                consumer.m_252986_(matrix, v[0], v[1], v[2]).m_193479_(argb);
            }
        }
    }
}
