// Stand-in for Cloth Config's AutoConfig (not served here): registers config classes and loads them through their serializer.
package me.shedaniel.autoconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new ConcurrentHashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> cls, ConfigSerializer.Factory<T> factory) {
        Config definition = cls.getAnnotation(Config.class);
        if (definition == null) throw new IllegalArgumentException(cls + " is not annotated with @Config");
        if (HOLDERS.containsKey(cls)) throw new IllegalStateException(cls + " is already registered");
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(definition, cls).deserialize());
        HOLDERS.put(cls, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> cls) {
        ConfigHolder<?> holder = HOLDERS.get(cls);
        if (holder == null) throw new IllegalStateException(cls + " has not been registered");
        return (ConfigHolder<T>) holder;
    }
}
