// Stand-in for Minecraft's SoundEvents (the game is not served here).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder<SoundEvent> f_12490_ = Holder.m_205709_(new SoundEvent(new ResourceLocation("ui.button.click")));
}
