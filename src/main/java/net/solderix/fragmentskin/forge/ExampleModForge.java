/*
 * Forge entry point. It hands the mod event bus to Architectury, then runs the common
 * initialization. On the client only, it also runs the client initialization during mod
 * construction.
 */
package net.solderix.fragmentskin.forge;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.solderix.fragmentskin.FragmentSkin;
import net.solderix.fragmentskin.FragmentSkinClient;

@Mod(FragmentSkin.MOD_ID)
public final class ExampleModForge {
    public ExampleModForge() {
        // Submit our event bus to let architectury register our content on the right time
        EventBuses.registerModEventBus(FragmentSkin.MOD_ID, FMLJavaModLoadingContext.get().getModEventBus());
        // This runs on both sides, so the config and the C2S relay also exist on a dedicated
        // server.
        FragmentSkin.Initialize();
    }
    /**
     * value = Dist.CLIENT means this subscriber is only registered on the client.
     */
    @Mod.EventBusSubscriber(modid = FragmentSkin.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLConstructModEvent event) {
            FragmentSkinClient.onInitializeClient();
        }
    }
}
