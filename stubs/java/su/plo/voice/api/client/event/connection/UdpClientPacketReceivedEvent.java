// Stand-in for Plasmo Voice's client events (not served here): a UDP packet reached the client.
package su.plo.voice.api.client.event.connection;

import su.plo.voice.proto.packets.Packet;

public final class UdpClientPacketReceivedEvent {
    private final Packet<?> packet;

    public UdpClientPacketReceivedEvent(Packet<?> packet) {
        this.packet = packet;
    }

    public Packet<?> getPacket() {
        return packet;
    }
}
