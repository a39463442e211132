// Stand-in for Plasmo Voice's protocol (not served here): a packet handled by a T.
package su.plo.voice.proto.packets;

public interface Packet<T> {
}
