// Stand-in for Plasmo Voice's event API (not served here): handler priorities.
package su.plo.voice.api.event;

public enum EventPriority {
    NORMAL
}
