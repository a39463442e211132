// Stand-in for Minecraft's ModelPart (no renderer here): the layer it was baked from and its pose offsets.
package net.minecraft.client.model.geom;

import org.joml.Vector3f;

public class ModelPart {
    public final ModelLayerLocation layer;
    public final Vector3f offset = new Vector3f();
    public final Vector3f scale = new Vector3f(1, 1, 1);

    public ModelPart(ModelLayerLocation layer) { this.layer = layer; }

    public void m_233569_() {
        offset.zero();
        scale.set(1, 1, 1);
    }

    public void m_252854_(Vector3f offset) { this.offset.add(offset); }

    public void m_253072_(Vector3f scale) { this.scale.add(scale); }
}
