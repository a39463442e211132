// Stand-in for Minecraft's HumanoidModel (no renderer here): its parts, drawn by no one.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<T> {
    public final ModelPart root;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    private final ModelPart head;
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        this.head = new ModelPart(root.layer);
        this.f_102811_ = new ModelPart(root.layer);
        this.f_102812_ = new ModelPart(root.layer);
    }

    public ModelPart m_5585_() { return head; }

    /**
     * Draws nothing here, whereas Minecraft renders each model part into the buffer.
     */
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {}
}
