// Stand-in for FragmentLibs' OBJ registry (written from its callers only): keeps models and loads their OBJ resources.
package net.solderix.fragmentlibs.client.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OBJModelRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger("fragmentlibs");
    private static final List<ObjModel> MODELS = new ArrayList<>();

    public static void registerObjModel(ObjModel model) {
        MODELS.add(model);
    }

    public static void onClientSetup() {
        for (ObjModel model : MODELS) {
            String path = "/assets/" + model.id.getNamespace() + "/models/obj/" + model.id.getPath() + ".obj";
            try (InputStream in = OBJModelRegistry.class.getResourceAsStream(path)) {
                if (in == null) {
                    LOGGER.warn("OBJ model {} not found at {}", model.id, path);
                    continue;
                }
                model.parse(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            } catch (IOException e) {
                LOGGER.error("Could not load OBJ model {}", model.id, e);
            }
        }
    }
}
