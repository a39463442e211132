// Stand-in for FragmentLibs' OBJ model (written from its callers only): an id and the geometry parsed from its OBJ file.
package net.solderix.fragmentlibs.client.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class ObjModel {
    final ResourceLocation id;
    final List<float[]> vertices = new ArrayList<>();
    /** Each face lists its corners' vertex indices (0-based); texture and normal indices are not drawn here. */
    final List<int[]> faces = new ArrayList<>();

    public ObjModel(ResourceLocation id) {
        this.id = id;
    }

    void parse(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] t = line.trim().split("\\s+");
            if (t[0].equals("v")) {
                vertices.add(new float[] {Float.parseFloat(t[1]), Float.parseFloat(t[2]), Float.parseFloat(t[3])});
            } else if (t[0].equals("f")) {
                int[] face = new int[t.length - 1];
                for (int i = 1; i < t.length; i++) {
                    int index = Integer.parseInt(t[i].split("/")[0]);
                    face[i - 1] = index < 0 ? vertices.size() + index : index - 1;
                }
                faces.add(face);
            }
        }
    }
}
