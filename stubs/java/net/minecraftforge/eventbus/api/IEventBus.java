// Stand-in for Forge's event bus (Forge is not served here): a class's static @SubscribeEvent methods get the
// events of their parameter type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    void register(Object target);

    void post(Object event);

    static IEventBus create() {
        List<Method> handlers = new ArrayList<>();
        return new IEventBus() {
            public void register(Object target) {
                for (Method m : ((Class<?>) target).getMethods())
                    if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) handlers.add(m);
            }

            public void post(Object event) {
                for (Method m : handlers) {
                    if (!m.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        m.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        };
    }
}
