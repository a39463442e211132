// Stand-in for Forge's FMLConstructModEvent (Forge is not served here).
package net.minecraftforge.fml.event.lifecycle;

public class FMLConstructModEvent {}
