// Stand-in for authlib's MinecraftProfileTexture (not served here).
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    public enum Type { SKIN, CAPE, ELYTRA }
}
