// Stand-in for Cloth Config's AutoConfig (not served here): <gameDir>/config/<name>.json read with Gson, defaults written when missing.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.minecraft.client.Minecraft;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Class<T> cls;
    private final Path file;

    public GsonConfigSerializer(Config definition, Class<T> cls) {
        this.cls = cls;
        this.file = Minecraft.m_91087_().f_91069_.toPath().resolve("config").resolve(definition.name() + ".json");
    }

    @Override
    public T deserialize() {
        try {
            if (Files.exists(file)) return GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), cls);
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T defaults = constructor.newInstance();
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(defaults), StandardCharsets.UTF_8);
            return defaults;
        } catch (Exception e) {
            // A missing file yields defaults that get written out, but a failed read ends in
            // IllegalStateException, where Cloth Config's serializer throws its own
            // SerializationException instead.
            throw new IllegalStateException("Config " + file, e);
        }
    }
}
