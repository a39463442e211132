// Stand-in for Minecraft's EntityModelSet (the game is not served here): bakes a layer into a root part.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation layer) { return new ModelPart(layer); }
}
