/*
 * Plasmo Voice addon that records which players are producing voice audio. On initialization it
 * subscribes two handlers to the voice client's event bus. Each handler reduces its event to a
 * player UUID and passes it to VoiceUtils.setVoice. One handles audio written by any player source
 * and the other handles SelfAudioInfoPacket packets about the client's own sources. Events whose
 * source is not a player are ignored.
 */
package net.solderix.fragmentskin.plugin;

import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import su.plo.voice.api.addon.AddonInitializer;
import su.plo.voice.api.addon.InjectPlasmoVoice;
import su.plo.voice.api.addon.annotation.Addon;
import su.plo.voice.api.client.PlasmoVoiceClient;
import su.plo.voice.api.client.audio.source.ClientSelfSourceInfo;
import su.plo.voice.api.client.event.audio.source.AudioSourceWriteEvent;
import su.plo.voice.api.client.event.connection.UdpClientPacketReceivedEvent;
import su.plo.voice.api.event.EventPriority;
import su.plo.voice.proto.data.audio.source.PlayerSourceInfo;
import su.plo.voice.proto.data.audio.source.SourceInfo;
import su.plo.voice.proto.data.player.VoicePlayerInfo;
import su.plo.voice.proto.packets.Packet;
import su.plo.voice.proto.packets.udp.clientbound.SelfAudioInfoPacket;

@Addon(id = "pv-addon-voice-check", name = "Voice Check", version = "1.0.0", authors = "AddonAuthor")
public final class VoiceCheck implements AddonInitializer {

    @InjectPlasmoVoice
    private static PlasmoVoiceClient voiceClient;

    @Override
    public void onAddonInitialize() {
        voiceClient.getEventBus().register(this, UdpClientPacketReceivedEvent.class, EventPriority.NORMAL, this::onSelfAudioPacket);
        voiceClient.getEventBus().register(this, AudioSourceWriteEvent.class, EventPriority.NORMAL, this::onSourceWrite);
    }

    public void onSourceWrite(@NotNull AudioSourceWriteEvent event) {
        SourceInfo sourceInfo = event.getSource().getSourceInfo();
        if (sourceInfo instanceof PlayerSourceInfo playerSourceInfo) {
            VoicePlayerInfo playerInfo = playerSourceInfo.getPlayerInfo();
            UUID uuid = playerInfo.getPlayerId();
            VoiceUtils.setVoice(uuid);
        }
    }

    public void onSelfAudioPacket(UdpClientPacketReceivedEvent event) {
        Packet<?> packet = event.getPacket();
        if (packet instanceof SelfAudioInfoPacket infoPacket) {
            // The packet carries only a source id, so the source manager looks it up; an unknown
            // id gives an empty Optional and the packet is dropped.
            Optional<ClientSelfSourceInfo> selfSourceInfo = voiceClient.getSourceManager().getSelfSourceInfo(infoPacket.getSourceId());

            if (selfSourceInfo.isEmpty())
                return;

            if (selfSourceInfo.get().getSelfSourceInfo().getSourceInfo() instanceof PlayerSourceInfo playerSourceInfo) {
                VoicePlayerInfo playerInfo = playerSourceInfo.getPlayerInfo();
                UUID uuid = playerInfo.getPlayerId();
                VoiceUtils.setVoice(uuid);
            }
        }
    }
}
