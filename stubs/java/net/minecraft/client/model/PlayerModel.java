// Stand-in for Minecraft's PlayerModel (no renderer here).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class PlayerModel<T> extends HumanoidModel<T> {
    public PlayerModel(ModelPart root, boolean slim) { super(root); }
}
