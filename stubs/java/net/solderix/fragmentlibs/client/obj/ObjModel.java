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
    final List<float[]> texCoords = new ArrayList<>();
    final List<float[]> normals = new ArrayList<>();
    /** Each face is a polygon of corners {v, vt, vn} (0-based; -1 when absent). */
    final List<int[][]> faces = new ArrayList<>();

    public ObjModel(ResourceLocation id) {
        this.id = id;
    }

    void parse(BufferedReader in) throws IOException {
        vertices.clear();
        texCoords.clear();
        normals.clear();
        faces.clear();
        String line;
        for (int n = 1; (line = in.readLine()) != null; n++) {
            String[] t = line.trim().split("\\s+");
            try {
                switch (t[0]) {
                    case "v" -> vertices.add(floats(t, 3));
                    case "vt" -> texCoords.add(floats(t, 2));
                    case "vn" -> normals.add(floats(t, 3));
                    case "f" -> {
                        if (t.length < 4) throw new IllegalArgumentException("face needs 3 corners");
                        int[][] face = new int[t.length - 1][];
                        for (int i = 1; i < t.length; i++) {
                            String[] p = t[i].split("/", -1);
                            face[i - 1] = new int[]{index(p, 0, vertices.size()), index(p, 1, texCoords.size()), index(p, 2, normals.size())};
                        }
                        faces.add(face);
                    }
                    default -> { } // comments, groups, materials, smoothing: not needed for drawing
                }
            } catch (RuntimeException e) {
                throw new IOException(id + " line " + n + ": " + e.getMessage(), e);
            }
        }
    }

    private static float[] floats(String[] t, int count) {
        float[] f = new float[count];
        for (int i = 0; i < count && i + 1 < t.length; i++) f[i] = Float.parseFloat(t[i + 1]); // missing trailing values are 0
        return f;
    }

    private static int index(String[] p, int k, int size) {
        if (k >= p.length || p[k].isEmpty()) {
            if (k == 0) throw new IllegalArgumentException("corner without vertex");
            return -1;
        }
        int i = Integer.parseInt(p[k]);
        int r = i < 0 ? size + i : i - 1;
        if (i == 0 || r < 0 || r >= size) throw new IllegalArgumentException("index " + i + " out of range");
        return r;
    }
}
