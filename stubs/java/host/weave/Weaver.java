// Stand-in host (the part of Forge that loads mixins): weaves the mod's mixins into the built classes.
package host.weave;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in host: applies the mod's mixins at build time (process-classes), in place in the build
 * output, as Forge would when loading the game. A woven class carries Mixin's @MixinMerged members
 * and is skipped on the next build; the build fails when a declared mixin is missing from its target.
 */
public final class Weaver {
    static final String CONFIG = "fragmentskin.mixins.json";
    static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    static final String MERGED = "Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;";

    public static void main(String[] args) throws Exception {
        Path dir = WeaveService.dir = Path.of(Weaver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        JsonObject config = JsonParser.parseString(Files.readString(dir.resolve(CONFIG))).getAsJsonObject();
        String pkg = config.get("package").getAsString();
        Map<String, Set<String>> targets = new TreeMap<>(); // target class -> mixin classes, dotted
        for (String list : new String[] {"mixins", "client", "server"}) {
            if (!config.has(list)) continue;
            for (JsonElement entry : config.getAsJsonArray(list)) {
                String mixin = pkg + "." + entry.getAsString();
                for (String target : mixinTargets(read(dir, mixin))) targets.computeIfAbsent(target, k -> new TreeSet<>()).add(mixin);
            }
        }
        IMixinTransformer transformer = null;
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Set<String>> target : targets.entrySet()) {
            String name = target.getKey();
            Path file = dir.resolve(name.replace('.', '/') + ".class");
            byte[] bytes = Files.readAllBytes(file);
            if (merged(bytes).isEmpty()) {
                if (transformer == null) transformer = boot();
                bytes = transformer.transformClassBytes(name, name, bytes);
                Files.write(file, bytes);
                System.out.println("[weave] " + name + " <- " + target.getValue());
            }
            Set<String> applied = merged(bytes);
            for (String mixin : target.getValue()) if (!applied.contains(mixin)) missing.add(mixin + " -> " + name);
        }
        if (!missing.isEmpty()) throw new IllegalStateException("Mixins not applied (run a clean build if a class was woven before): " + missing);
    }

    /** Starts Mixin with the mod's config on the client side, in the DEFAULT phase. */
    static IMixinTransformer boot() {
        MixinBootstrap.init();
        Mixins.addConfiguration(CONFIG);
        MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
        WeaveService.phases.accept(Phase.DEFAULT);
        return ((WeaveService) org.spongepowered.asm.service.MixinService.getService()).createTransformer();
    }

    static ClassNode read(Path dir, String name) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(dir.resolve(name.replace('.', '/') + ".class"))).accept(node, ClassReader.SKIP_CODE);
        return node;
    }

    /** The classes named by a mixin's @Mixin (value and targets), dotted. */
    static List<String> mixinTargets(ClassNode mixin) {
        List<String> out = new ArrayList<>();
        for (AnnotationNode a : annotations(mixin.visibleAnnotations, mixin.invisibleAnnotations)) {
            if (!a.desc.equals(MIXIN) || a.values == null) continue;
            for (int i = 0; i < a.values.size(); i += 2) {
                for (Object v : (List<?>) a.values.get(i + 1)) {
                    if (a.values.get(i).equals("value")) out.add(((Type) v).getClassName());
                    if (a.values.get(i).equals("targets")) out.add(((String) v).replace('/', '.'));
                }
            }
        }
        if (out.isEmpty()) throw new IllegalStateException(mixin.name + " names no target");
        return out;
    }

    /** The mixins named by the @MixinMerged annotations on a class's methods. */
    static Set<String> merged(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        Set<String> out = new TreeSet<>();
        for (MethodNode m : node.methods) {
            for (AnnotationNode a : annotations(m.visibleAnnotations, m.invisibleAnnotations)) {
                if (a.desc.equals(MERGED)) out.add((String) a.values.get(a.values.indexOf("mixin") + 1));
            }
        }
        return out;
    }

    static List<AnnotationNode> annotations(List<AnnotationNode> a, List<AnnotationNode> b) {
        List<AnnotationNode> out = new ArrayList<>();
        if (a != null) out.addAll(a);
        if (b != null) out.addAll(b);
        return out;
    }
}
