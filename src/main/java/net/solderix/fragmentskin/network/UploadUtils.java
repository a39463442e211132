package net.solderix.fragmentskin.network;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.solderix.fragmentskin.FragmentSkin;
import net.solderix.fragmentskin.FragmentSkinClient;

public class UploadUtils {
    /**
     * Uploads both the "close" and "open" images of one skin folder. The open send starts once the
     * close send has finished, so the refresh after it finds both uploaded.
     */
    public static void UploadSkin(String skin, UUID uuid) {
        FragmentSkin.LOGGER.info("Uploading Skin: {}", uuid);
        // This is decided once, before either upload starts. It is true when the folder has no
        // open.png.
        boolean isUpdate = !new File(Minecraft.m_91087_().f_91069_, "fragmentskin/skins/" + skin + "/open.png").exists();
        send(skin, uuid, "close", isUpdate).thenRun(() -> send(skin, uuid, "open", true));
    }

    /**
     * If the file is missing, nothing is sent. Any exception from reading or sending is logged,
     * and the returned future still completes normally.
     */
    private static CompletableFuture<Void> send(String skin, UUID uuid, String type, boolean isUpdate) {
        return CompletableFuture.runAsync(() -> {
            File file = new File(Minecraft.m_91087_().f_91069_, "fragmentskin/skins/" + skin + "/" + type + ".png");

            if (file.exists()) {
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    HttpRequest request = HttpRequest.newBuilder()
                            .uri(URI.create(FragmentSkin.getUrl("upload")))
                            .header("Content-Type", "application/octet-stream")
                            .header("Filename", uuid.toString() + "-" + type)
                            .POST(HttpRequest.BodyPublishers.ofInputStream(() -> inputStream))
                            .build();

                    HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
                    // This runs once the send call has returned, whatever the response status is.
                    if (isUpdate) FragmentSkinClient.updateSkin();
                } catch (Exception e) {
                    FragmentSkin.LOGGER.error("Uploading {} failed", file, e);
                }
            }
        });
    }
}
