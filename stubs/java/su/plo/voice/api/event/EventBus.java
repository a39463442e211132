// Stand-in for Plasmo Voice's event bus (not served here): handlers kept by event class, events delivered to matching ones.
package su.plo.voice.api.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventBus {
    private final Map<Class<?>, List<Consumer<Object>>> handlers = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <E> void register(Object owner, Class<E> eventClass, EventPriority priority, Consumer<E> handler) {
        handlers.computeIfAbsent(eventClass, k -> new CopyOnWriteArrayList<>()).add((Consumer<Object>) handler);
    }

    public void fire(Object event) {
        handlers.forEach((cls, list) -> {
            if (cls.isInstance(event)) list.forEach(h -> h.accept(event));
        });
    }
}
