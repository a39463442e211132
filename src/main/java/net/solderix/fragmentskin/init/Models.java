/*
 * Declares the mod's OBJ models as interface constants and registers them all with
 * OBJModelRegistry in one pass. Each constant is added to MODELS as it is created. Interface
 * fields initialize in declaration order, so MODELS must stay above the constants or register
 * would add to a null list.
 */
package net.solderix.fragmentskin.init;

import java.util.ArrayList;
import java.util.List;

import net.solderix.fragmentlibs.client.obj.OBJModelRegistry;
import net.solderix.fragmentlibs.client.obj.ObjModel;
import net.solderix.fragmentskin.FragmentSkin;

public interface Models  {
    List<ObjModel> MODELS = new ArrayList<>();
    ObjModel ICO = register(new ObjModel(FragmentSkin.id("ico")));
    ObjModel TERSERACT = register(new ObjModel(FragmentSkin.id("terseract")));
    ObjModel CUBE = register(new ObjModel(FragmentSkin.id("cube")));
    ObjModel PLANET = register(new ObjModel(FragmentSkin.id("planet")));
    ObjModel HALO = register(new ObjModel(FragmentSkin.id("halo")));
    ObjModel SCIFI_SPHERE = register(new ObjModel(FragmentSkin.id("scifi_sphere")));
    ObjModel SCIFI_SPHERE_FLIP = register(new ObjModel(FragmentSkin.id("scifi_sphere_flip")));
    ObjModel SPIRAL = register(new ObjModel(FragmentSkin.id("spiral")));
    ObjModel SPIRAL_FLIP = register(new ObjModel(FragmentSkin.id("spiral_flip")));
    /**
     * Returns its argument, so each constant can be created and listed in one expression.
     */
    static ObjModel register(ObjModel model) {
        MODELS.add(model);
        return model;
    }
    static void initialize(){
        // Called from the client start-up hook, in list order, before
        // OBJModelRegistry.onClientSetup.
        MODELS.forEach(OBJModelRegistry::registerObjModel);
    }
}
