/*
 * Keeps each skin's data.json, under fragmentskin/skins inside the client's f_91069_ folder, as a
 * string-keyed map, and swaps the same kind of map with the skin server. getJson and writeJson
 * work on the local file: the first returns a fresh map and the second replaces the whole file.
 * get downloads a player's map and save posts one, both on the common pool through
 * CompletableFuture.runAsync. The two typed getters read single values from any such map and fall
 * back to a default when the map is null, the key is absent or the value has another type.
 */
package net.solderix.fragmentskin.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.solderix.fragmentskin.FragmentSkin;

public class DataUtils {
    /**
     * Pretty printing makes writeJson put one key per line with a two-space indent, which the file
     * round-trip test looks for.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Values are typed Object, so numbers in the file come back as Double and nested objects as
     * maps.
     */
    private static final Type MAP = new TypeToken<Map<String, Object>>() {}.getType();

    /**
     * writeJson creates no folders, so writing for a skin whose folder was never made throws
     * inside writeJson and is only printed.
     */
    private static File dataFile(String skin) {
        return new File(Minecraft.m_91087_().f_91069_, "fragmentskin/skins/" + skin + "/data.json");
    }

    /**
     * The skin's data.json as a mutable map; an empty map when the file is missing or unreadable.
     */
    public static Map<String, Object> getJson(String skin) {
        try (Reader reader = new FileReader(dataFile(skin), StandardCharsets.UTF_8)) {
            Map<String, Object> data = GSON.fromJson(reader, MAP);
            // Gson returns null for an empty file, so an empty data.json also ends in a fresh map.
            if (data != null) return data;
        } catch (Exception ignored) {}
        // A new HashMap on each call, so a caller can put into it and pass it to writeJson without
        // touching earlier results.
        return new HashMap<>();
    }

    /**
     * Written before returning, so a getJson right after it reads the new values.
     */
    public static void writeJson(Map<String, Object> data, String skin) {
        // FileWriter truncates the existing file, so the map replaces every key rather than
        // merging with what was there.
        try (FileWriter writer = new FileWriter(dataFile(skin), StandardCharsets.UTF_8)) {
            GSON.toJson(data, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getBooleanValue(Map<String, Object> data, String key, boolean def) {
        // The pattern match accepts only a stored Boolean: with def false, {noSpoil: "yes"} gives
        // false and {noSpoil: true} gives true.
        return data != null && data.get(key) instanceof Boolean value ? value : def;
    }

    public static String getStringValue(Map<String, Object> data, String key, String def) {
        // A number read back as Double, or any other non-string value, also yields def.
        return data != null && data.get(key) instanceof String value ? value : def;
    }

    /**
     * Downloads "<uuid>.json" in the background. The callback always runs through the client's
     * executor, with null when the server has no data or cannot be reached.
     */
    public static void get(UUID uuid, Consumer<Map<String, Object>> callback) {
        CompletableFuture.runAsync(() -> {
            Map<String, Object> data = null;
            // No separator is added, so the URL is getUrl("data") followed directly by the UUID
            // and ".json". An empty response body also leaves data null.
            try (Reader reader = new InputStreamReader(new URL(FragmentSkin.getUrl("data") + uuid + ".json").openStream(), StandardCharsets.UTF_8)) {
                data = GSON.fromJson(reader, MAP);
            } catch (Exception ignored) {}
            // Copied into a local that is never reassigned, so the lambda below can capture it.
            Map<String, Object> result = data;
            // Only the hand-off to the client runs outside the pool thread; the download and
            // parsing stay on the pool thread.
            Minecraft.m_91087_().execute(() -> callback.accept(result));
        });
    }

    /**
     * Posts the data as "<uuid>" in the background; failures are logged like UploadUtils does.
     */
    public static void save(Map<String, Object> data, UUID uuid) {
        CompletableFuture.runAsync(() -> {
            try {
                // The request goes to the bare data URL, and the file name travels in the Filename
                // header rather than in the path.
                HttpRequest request = HttpRequest.newBuilder()
                        .uri(URI.create(FragmentSkin.getUrl("data")))
                        .header("Content-Type", "application/json")
                        .header("Filename", uuid.toString())
                        .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(data)))
                        .build();
                // A new HttpClient is built for each call. send blocks this pool thread until the
                // reply comes, and the reply's status is not read, so only thrown exceptions reach
                // the log.
                HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            } catch (Exception e) {
                FragmentSkin.LOGGER.error("Saving skin data failed", e);
            }
        });
    }
}
