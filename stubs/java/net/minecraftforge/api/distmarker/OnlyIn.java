// Stand-in for Forge's @OnlyIn (Forge is not served here).
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
