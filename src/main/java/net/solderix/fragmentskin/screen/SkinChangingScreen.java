/*
 * Provides a skin manager screen: a list of local skin folders under the game's run directory with
 * a rotating 3D player preview, plus a sliding panel that creates a new skin folder from dropped
 * close and open mouth images. Initialization builds the list, buttons and panel widgets, and runs
 * again whenever the skins folder's modification time advances, which rendering checks every
 * frame. Rendering zooms the whole screen in from its centre, draws a striped backdrop and
 * animated 3D models, then the framed list, panel and preview, each clipped to its frame.
 * Selecting an entry loads its image into a dynamic texture through setSkin and its data.json
 * through DataUtils, and these choose the texture and model the preview draws. The GUI scale is
 * forced to 4 while the screen is open, and the first scale seen is restored when it closes or is
 * removed.
 */
package net.solderix.fragmentskin.screen;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.solderix.fragmentlibs.client.obj.ObjRenderer;
import net.solderix.fragmentlibs.client.utils.HudRenderer;
import net.solderix.fragmentskin.FragmentSkin;
import net.solderix.fragmentskin.init.Models;
import net.solderix.fragmentskin.network.DataUtils;
import net.solderix.fragmentskin.network.SkinUtils;
import net.solderix.fragmentskin.network.UploadUtils;
import net.solderix.fragmentskin.screen.helper.ImageButton;
import net.solderix.fragmentskin.screen.helper.RoundedButton;
import net.solderix.fragmentskin.screen.helper.SkinListWidget;
import net.solderix.fragmentskin.screen.helper.TextBoxButton;
import net.solderix.fragmentskin.utils.helper.Easing;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SkinChangingScreen extends Screen {
    /**
     * Horizontal shift of the backdrop stripes; it advances each frame and the modulo in rendering
     * keeps it below 64.
     */
    private float scrollOffset;
    private double openProgress = 0.0;  // 0 to 1 for animation
    /**
     * Grows toward 1 once openProgress passes 0.8, and sets how far the list and preview frames
     * reach downward.
     */
    private double guiProgress = 0.0;
    private static final int TEXTURE_SIZE = 64;

    /**
     * The panel's wanted state; creatingScreenProgress eases toward 1 or 0 to follow it, widening
     * the panel while the preview frame narrows.
     */
    private boolean isCreatingScreen = false;
    private double creatingScreenProgress = 0.0;

    /**
     * Folder modification time last seen by isFolderUpdated; the starting 0 makes the first check
     * rerun initialization.
     */
    private long lastModified = 0;
    /**
     * Static so the static setSkin can read it; set after a folder change and cleared by the next
     * setSkin call that finds its texture already registered.
     */
    private static boolean updateSkin = false;

    /**
     * Static, so any later constructor or selection replaces it; it is rebuilt from the layer
     * picked by the notSlim data flag.
     */
    private static PlayerModel<AbstractClientPlayer> playerModel;
    private float playerRotation = 0;
    private float playerPitch = 0;

    /**
     * Texture drawn on the preview; starts as this default path and is replaced by the player's
     * current skin callback or by a list selection.
     */
    private ResourceLocation skinTexture = new ResourceLocation("textures/entity/player/slim/steve.png");

    /**
     * Data of the last selected entry, read for the noSpoil flag while drawing; null until an
     * entry is selected.
     */
    Map<String, Object> data;

    /**
     * Panel widgets are not registered as screen children, so this screen draws them itself and
     * passes clicks to them through the overrides below.
     */
    List<Renderable> settingChilds = Lists.newArrayList();

    private SkinListWidget skinList;

    public SkinChangingScreen() {
        this(true, 0.0f);
    }

    public SkinChangingScreen(boolean isAnim, float scrollOffset) {
        super(Component.m_237113_("skin_changing"));
        // Asks SkinUtils for the skin tied to the local player's UUID under the "close" key; the
        // callback replaces the texture only when it gets a non-null id.
        SkinUtils.getSkin(Minecraft.m_91087_().m_91094_().m_240411_(), "close", (id) -> {
            if (id != null) {
                skinTexture = id;
            }
        });

        this.scrollOffset = scrollOffset;

        // Starts with the model whose layer is used when notSlim is false.
        playerModel = new PlayerModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171166_), false);
        // Initial yaw in degrees; mouse drags change it from here.
        playerRotation = 200f;

        // Without animation the open progress is already complete, so the first frame draws at
        // full size.
        if (!isAnim) {
            openProgress = 1;
        }
    }

    /**
     * -1 means no scale has been saved yet; the first init stores the scale in use before this
     * screen changes it.
     */
    private int originalGuiScale = -1;
    /**
     * Set by init and consumed by the next tick, so the scale change and resize happen outside
     * init.
     */
    private boolean pendingResize = false;

    /**
     * Restores the saved GUI scale and resizes the window contents, but only when the current
     * scale differs, so no needless resize happens.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();

        if (f_96541_.f_91066_.m_231928_().m_231551_() != originalGuiScale) {
            f_96541_.f_91066_.m_231928_().m_231514_(originalGuiScale);
            f_96541_.m_5741_();
        }
    }

    /**
     * Repeats the restore, so the saved scale comes back whichever of these two overrides runs;
     * the inequality check makes a second run do nothing.
     */
    @Override
    public void m_7861_() {
        super.m_7861_();

        if (f_96541_.f_91066_.m_231928_().m_231551_() != originalGuiScale) {
            f_96541_.f_91066_.m_231928_().m_231514_(originalGuiScale);
            f_96541_.m_5741_();
        }
    }

    /**
     * Applies the pending switch to scale 4 once; the flag is cleared first, so only a later init
     * that still finds a scale other than 4 can set it again.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        if (pendingResize) {
            pendingResize = false;

            f_96541_.f_91066_.m_231928_().m_231514_(4);
            f_96541_.m_5741_();
        }
    }

    @Override
    protected void m_7856_() {
        // Only the first init records the scale; later runs happen at scale 4 and would otherwise
        // overwrite the user's setting.
        if (originalGuiScale == -1) {
            this.originalGuiScale = f_96541_.f_91066_.m_231928_().m_231551_();
        }

        if (f_96541_.f_91066_.m_231928_().m_231551_() != 4) {
            pendingResize = true;
        }

        super.m_7856_();

        // Widgets are cleared because this method can run many times on the same screen; without
        // it every rebuild would add duplicate buttons.
        this.m_169413_();

        // The list gets values derived from screen fractions; at 480 by 270 they come to 110, 225,
        // 67, 247 and a row value of 30.
        skinList = new SkinListWidget(f_96541_, (int)(f_96543_ * 0.25f - f_96543_ * 0.02f), (int)(f_96544_ * 0.9166666666666666f - f_96544_ * 0.08333333333333333f), (int)(f_96544_ * 0.25f), (int)( f_96544_ * 0.9166666666666666f), f_96544_/9);
        skinList.m_93507_((int)(f_96543_ * 0.011000000000000001));
        this.m_7787_(skinList);

        File runDir = Minecraft.m_91087_().f_91069_;

        // Each entry directly inside fragmentskin/skins under the run directory becomes a list
        // entry named after it, whether it is a folder or a file.
        File skins = new File(runDir, "fragmentskin/skins");
        skinList.m_6702_().clear();

        // skins list
        if (skins.exists() && skins.listFiles() != null) {
            for (File skin : skins.listFiles()) {
                // Selecting an entry loads its close image as the preview texture, reads its
                // data.json and rebuilds the model for its notSlim flag.
                skinList.m_6702_().add(new SkinListWidget.SkinEntry(skin.getName(), id -> {

                    skinTexture = setSkin(id, false);
                    data = DataUtils.getJson(id);

                    if (DataUtils.getBooleanValue(data, "notSlim", false)) {
                        playerModel = new PlayerModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171162_), false);
                    } else {
                        playerModel = new PlayerModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171166_), false);
                    }

                }));
            }
        }

        // Picks the model for each entry flagged as selected; the data is read for every entry,
        // selected or not.
        for (SkinListWidget.SkinEntry child : skinList.m_6702_()) {
            Map<String, Object> data = DataUtils.getJson(child.getName());

            if (child.isSelected) {

                if (DataUtils.getBooleanValue(data, "notSlim", false)) {
                    playerModel = new PlayerModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171162_), false);
                } else {
                    playerModel = new PlayerModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171166_), false);
                }
            }
        }

        // Icon buttons are square, width/20 on a side: 24 pixels at width 480, placed at x 32 and
        // 64 on the same row.
        m_142416_(ImageButton.builder(Component.m_237113_(""), button -> {
            startCreateSkin();
        }, FragmentSkin.id("textures/gui/new.png"))
                .position((int)(f_96543_ * 0.06666667f), (int)(f_96544_ * 0.11111111f)).
                size(f_96543_ / 20, f_96543_ / 20).build());

        m_142416_(ImageButton.builder(Component.m_237113_(""), button -> {
            File skinsDir = new File(f_96541_.f_91069_, "fragmentskin/skins");
            if (skinsDir.exists()) {

                try {
                    // Opens the skins folder with the platform's file handler; any failure only
                    // prints a message.
                    Util.m_137581_().m_137644_(skinsDir);
                } catch (Exception e) {
                    System.out.println("Desktop is not supported on this platform.");
                }
            }

        }, FragmentSkin.id("textures/gui/folder.png"))
                .position((int)(f_96543_ * 0.13333334f), (int)(f_96544_ * 0.11111111f)).
                size(f_96543_ / 20, f_96543_ / 20).build());

        // Uploads each selected entry and saves its data under the player's UUID; nothing happens
        // when the UUID is null. Its x of width/2 minus width/40 centres the width/20 button.
        m_142416_(ImageButton.builder(Component.m_237113_(""), button -> {
                for (SkinListWidget.SkinEntry child : skinList.m_6702_()) {
                    UUID uuid = Minecraft.m_91087_().m_91094_().m_240411_();
                    if (child.isSelected && uuid != null) {
                        UploadUtils.UploadSkin(child.getName(), uuid);
                        DataUtils.save(DataUtils.getJson(child.getName()), uuid);
                    }
                }
            }, FragmentSkin.id("textures/gui/upload.png"))
                .position((int)(f_96543_ * 0.5f) - f_96543_ / 40, (int)(f_96544_ * 0.8888889f)).
                size(f_96543_ / 20, f_96543_ / 20).build());

        // Cleared because init runs again after folder changes; otherwise panel widgets would pile
        // up.
        settingChilds.clear();
        settingChilds.add(RoundedButton.builder(Component.m_237113_("Cancel"), button -> stopCreateSkin())
                .position((int) (f_96543_ * 0.36333333333333334), (int) (f_96544_ * 0.76666665f))
                .size(f_96543_ / 8, f_96543_ / 37).build());
        settingChilds.add(RoundedButton.builder(Component.m_237113_("Create"), button -> {

                    // An empty file name closes the panel without creating anything.
                    if (nameBox.m_94155_().isEmpty()) {

                        stopCreateSkin();
                        return;
                    }

                    // The folder is named from the name box text as typed.
                    File skinCreated = new File(f_96541_.f_91069_, "fragmentskin/skins/" + nameBox.m_94155_());
                    if (!skinCreated.exists()) {
                        skinCreated.mkdirs();
                    }

                    Map<String, Object> skinData = new HashMap<>();
                    // New skins default to notSlim false, so the model for that case is used until
                    // data.json changes.
                    skinData.put("notSlim", false);

                    if (!displayNameBox.m_94155_().isEmpty()) {
                        skinData.put("displayName", displayNameBox.m_94155_());
                    }

                    // Without a dropped close image nothing is copied and no data.json is written;
                    // only the folder exists when the panel closes.
                    if (closeSkin != null && closeSkin.exists()) {

                        // copy skin to fragmentskin skins
                        try {

                            Files.copy(
                                    closeSkin.toPath(),
                                    skinCreated.toPath().resolve("close.png"),
                                    StandardCopyOption.REPLACE_EXISTING
                            );

                            // isMouth records whether an open mouth image was copied as well.
                            if (openSkin != null && openSkin.exists()) {
                                Files.copy(
                                        openSkin.toPath(),
                                        skinCreated.toPath().resolve("open.png"),
                                        StandardCopyOption.REPLACE_EXISTING
                                );

                                skinData.put("isMouth", true);
                            } else skinData.put("isMouth", false);

                            Gson gson = new GsonBuilder().setPrettyPrinting().create();

                            // data.json is written as pretty printed UTF-8 JSON next to the copied
                            // images.
                            FileWriter writer = new FileWriter(skinCreated.toPath().resolve("data.json").toFile(), StandardCharsets.UTF_8);
                            gson.toJson(skinData, writer);
                            writer.close();
                        } catch (Exception e) {
                            // The panel stays open with its dropped files, so the user can retry.
                            e.printStackTrace();
                            return;
                        }
                    }

                    // Reached on success or when no close image was set; the panel closes and both
                    // dropped files are cleared.
                    stopCreateSkin();
                })
                .position((int) (f_96543_ * 0.5133333333333333), (int) (f_96544_ * 0.76666665f))
                .size(f_96543_ / 8, f_96543_ / 37).build());

        // Drop targets and text boxes share this size; at 480 by 270, dragWidth is 97 and
        // dragHeight 18.
        dragWidth = (int) (f_96543_ /4.9f);
        dragHeight = f_96544_ /15;

        // closeX sits a little left of centre: at width 480 it is 240 minus 26.9, truncated to
        // 213. The y values subtract a third of the box height from the label rows, giving 89 and
        // 120 at height 270.
        closeX = (int) (f_96543_ / 2f - dragWidth / 3.6f);
        openX = closeX;
        closeY = (int) (f_96544_ * 0.355) - dragHeight / 3;
        openY = (int) (f_96544_ * 0.47000000000000003) - dragHeight / 3;

        // The text boxes line up with the drop targets on x; at height 270 they sit at y 156 and
        // 63.
        int displayY = (int) (f_96544_ * 0.58);
        int nameBoxY = (int) (f_96544_ * 0.23500000000000001);

        displayNameBox = new TextBoxButton(this.f_96541_.f_91062_, closeX, displayY, dragWidth, dragHeight, Component.m_237113_("Component.."));
        nameBox = new TextBoxButton(this.f_96541_.f_91062_, closeX, nameBoxY, dragWidth, dragHeight, Component.m_237113_("Component.."));

        settingChilds.add(displayNameBox);
        settingChilds.add(nameBox);

    }

    private void startCreateSkin() {
        isCreatingScreen = true;
    }

    /**
     * Clears the dropped files so a reopened panel starts empty; the text boxes are not cleared
     * here.
     */
    private void stopCreateSkin() {

        isCreatingScreen = false;
        openSkin = null;
        closeSkin = null;
    }


    /**
     * Keys go to both text boxes whatever the panel's state, and their results are ignored, so the
     * default handling still runs.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {

        nameBox.m_7933_(keyCode, scanCode, modifiers);
        displayNameBox.m_7933_(keyCode, scanCode, modifiers);

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char chr, int modifiers) {
        nameBox.m_5534_(chr, modifiers);
        displayNameBox.m_5534_(chr, modifiers);

        return super.m_5534_(chr, modifiers);
    }

    /**
     * Scrolls the list only while the cursor is over it; the default handling runs afterwards
     * either way.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {

        if (skinList.m_5953_(mouseX, mouseY)) {
            skinList.m_6050_(mouseX, mouseY, amount);
        }

        return super.m_6050_(mouseX, mouseY, amount);
    }

    /**
     * Panel widgets get clicks only while the panel is wanted; each clickable widget under the
     * cursor receives the click, and each text box is focused exactly when the click lands on it,
     * so a click elsewhere unfocuses it.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {

        if (isCreatingScreen) {
            for (Renderable settingChild : settingChilds) {
                if (settingChild instanceof AbstractWidget clickableWidget) {
                    if (clickableWidget.m_5953_(mouseX, mouseY)) {
                        clickableWidget.m_6375_(mouseX, mouseY, button);
                    }
                }

                if (settingChild instanceof TextBoxButton textFieldWidget) {
                    textFieldWidget.m_93692_(textFieldWidget.m_5953_(mouseX, mouseY));
                }
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {

        // The drag area starts at the preview frame's left edge, which moves from 27% to 75% of
        // the width as the panel opens; left button drags turn the model by minus the horizontal
        // movement.
        float skinPreviewWidth = (int)Mth.m_14139_(creatingScreenProgress, f_96543_ *  0.27272728f, f_96543_ * 0.75f);

        if (button == 0 && mouseX > skinPreviewWidth &&
                mouseY > f_96544_ * 0.083333336f &&
                mouseX < f_96543_ * 0.99f &&
                mouseY < f_96544_ * 0.9166667f) {
            playerRotation -= deltaX;
        }

        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {

        // The screen background is drawn only while a world is loaded.
        if (f_96541_ != null && f_96541_.f_91073_ != null) {
            this.m_280273_(context);
        }

        PoseStack matrices = context.m_280168_();

        // openProgress advances by a tenth of the frame delta, so the zoom takes about 10 delta
        // units; EXPO_OUT turns it into the scale, quick at first and slowing near full size.
        openProgress = Math.min(1, openProgress + delta / 10);
        float size = (float) Easing.EXPO_OUT.ease(Math.min(1, openProgress),0,1,1);

        if (isCreatingScreen) {
            // Moves a fifth of the remaining distance per delta unit toward the target and clamps
            // to 0..1; from 0 with delta 1 it goes to 0.2, then 0.36.
            creatingScreenProgress = Mth.m_14008_(Mth.m_14139_(delta / 5f, creatingScreenProgress, 1), 0, 1);
        } else {
            creatingScreenProgress = Mth.m_14008_(Mth.m_14139_(delta / 5f, creatingScreenProgress, 0), 0, 1);
        }

        matrices.m_85836_();

        // Shifting by half the unused space before scaling keeps the screen centred while it
        // grows; at size 0.5 and width 480 the shift is 120, so content covers 120 to 360.
        matrices.m_252880_((1 - size) * (f_96543_ )/ 2,(1 - size) * (f_96544_ )/ 2, 0);
        matrices.m_85841_(size, size, size);

        context.m_280509_(0, 0, f_96543_, f_96544_, new Color(20, 20, 29).getRGB());

        // The delta factor makes the stripes scroll at the same speed whatever the frame rate.
        scrollOffset = (this.scrollOffset + delta * 1.15f) % 64.0f;
        renderTile(context, (new Color(22, 22, 31)).getRGB());

        renderModelBackground(context, matrices);

        // Frames and widgets appear only after 80% of the zoom; guiProgress closes 7% of its gap
        // per frame, whatever the delta.
        if (openProgress > 0.8) {
            guiProgress = Mth.m_14139_(0.07, guiProgress, 1);

            HudRenderer.renderFrame(context, f_96543_ * 0.01f, f_96544_ * 0.083333336f, f_96543_ * 0.25f, (int)Mth.m_14139_(guiProgress, f_96544_ * 0.083333336f, f_96544_ * 0.9166667f), new Color(96, 131, 252), new Color(0, 0, 0, 150), 1);

            // The preview frame narrows and stretches vertically as the panel opens, from 27% to
            // 75% of the width on the left.
            int skinPreviewWidth = (int)Mth.m_14139_(creatingScreenProgress, f_96543_ *  0.27272728f, f_96543_ * 0.75f);
            int skinTop = (int)Mth.m_14139_(creatingScreenProgress, f_96544_ * 0.1f, f_96544_ * 0.083333336f);
            int skinBottom = (int)Mth.m_14139_(creatingScreenProgress, f_96544_ * 0.875f, f_96544_ * 0.9166667f);

            HudRenderer.renderFrame(context, skinPreviewWidth, skinTop, f_96543_ * 0.99f, (int)Mth.m_14139_(guiProgress, f_96544_ * 0.083333336f, skinBottom), new Color(96, 131, 252), new Color(0, 0, 0, 150), 1);

            matrices.m_252880_(0, 0, 1000);

            float settingWidth = (float) Mth.m_14139_(creatingScreenProgress, f_96543_ *  0.27272728f, f_96543_ * 0.71999997f);

            // The panel is drawn only once it is more than 1% open; its frame and clip rectangle
            // grow from 27% to 72% of the width, so the widgets are revealed as it slides out.
            if (creatingScreenProgress > 0.01f) {
                HudRenderer.renderFrame(context, f_96543_ *  0.27272728f, f_96544_ * 0.1f, settingWidth, f_96544_ * 0.875f, new Color(96, 131, 252), new Color(0, 0, 0, 150), 1);
                context.m_280588_((int) (f_96543_ *  0.27272728f), (int) (f_96544_ * 0.1f), (int) settingWidth, (int) (f_96544_ * 0.875f));

                renderSetting(context, mouseX, mouseY, delta);

                for (Renderable settingChild : settingChilds) {
                    settingChild.m_88315_(context, mouseX, mouseY, delta);
                }

                context.m_280618_();
            }

            // Clips the model to the preview frame's current extent.
            context.m_280588_(skinPreviewWidth, (int) (f_96544_ * 0.083333336f), (int) (f_96543_ * 0.99f), (int)Mth.m_14139_(guiProgress, f_96544_ * 0.083333336f, f_96544_ * 0.9166667f));

            float previewSize = f_96543_ * 0.99f - skinPreviewWidth;

            // Centres the model horizontally in the preview frame; y is height/35, 7 at height
            // 270.
            renderPlayerModel(context, (int)(skinPreviewWidth + previewSize / 2), f_96544_ / 35, 1, playerRotation, playerPitch);
            context.m_280618_();
            // Clips the list to its frame, which grows with guiProgress.
            context.m_280588_((int)(f_96543_ * 0.01f), (int)(f_96544_ * 0.083333336f), (int)(f_96543_ * 0.25f), (int)Mth.m_14139_(guiProgress, f_96544_ * 0.083333336f, f_96544_ * 0.9166667f));

            skinList.m_88315_(context, mouseX, mouseY, delta);
            context.m_280618_();

            super.m_88315_(context, mouseX, mouseY, delta);

            // Checks the skins folder every frame; a change reruns init in the middle of
            // rendering.
            isFolderUpdated();
        }
        matrices.m_85849_();
    }

    private File closeSkin;
    private File openSkin;
    private int dragWidth;
    private int dragHeight;

    private int closeX;
    private int closeY;

    private int openX;
    private int openY;

    private TextBoxButton nameBox;
    private TextBoxButton displayNameBox;

    /**
     * Fits an absolute path inside a drop target by dropping leading characters until "..." plus
     * the rest is at most dragWidth - 2 pixels wide, so the file name end stays visible; a path
     * that fits is returned whole, and trimming stops at one character.
     */
    private String convertDisplayPath(File path) {
        String fullPath = path.getAbsolutePath();

        int maxWidth = dragWidth - 2;

        String displayPath = fullPath;

        int textWidth = f_96541_.f_91062_.m_92895_(displayPath);

        if (textWidth > maxWidth) {

            String trimmedPath = fullPath;
            String prefix = "...";

            while (f_96541_.f_91062_.m_92895_(prefix + trimmedPath) > maxWidth && trimmedPath.length() > 1) {
                trimmedPath = trimmedPath.substring(1);
            }

            displayPath = prefix + trimmedPath;
        }

        return displayPath;
    }

    /**
     * Draws the panel labels at 29% of the width and the two drop target frames, and centres each
     * dropped file's shortened path in its frame, one font line below its top.
     */
    private void renderSetting(GuiGraphics context, int mouseX, int mouseY, float delta) {

        PoseStack matrices = context.m_280168_();

        matrices.m_85836_();
        matrices.m_252880_(0, 0, 1000);

        if (f_96541_ == null) return;

        // The title is centred by subtracting half its pixel width from the middle of the screen.
        context.m_280056_(this.f_96541_.f_91062_, "Create Skin", f_96543_ / 2 - this.f_96541_.f_91062_.m_92895_("Create Skin") / 2, (int) (f_96544_ * 0.125), -1, false);
        context.m_280056_(f_96541_.f_91062_, "File Name", (int)(f_96543_ * 0.29090909090909095), (int)(f_96544_ * 0.25f), -1, false);

        context.m_280056_(f_96541_.f_91062_, "Close Mouth", (int)(f_96543_ * 0.29090909090909095), (int)(f_96544_ * 0.355), -1, false);
        context.m_280056_(f_96541_.f_91062_, "Open Mouth", (int)(f_96543_ * 0.29090909090909095), (int)(f_96544_ * 0.47000000000000003), -1, false);

        context.m_280056_(f_96541_.f_91062_, "Display Name", (int)(f_96543_ * 0.29090909090909095), (int)(f_96544_ * 0.605), -1, false);

        // These frames use the same bounds that the file drop handler tests against the cursor.
        HudRenderer.renderFrame(context, closeX, closeY, closeX + dragWidth, closeY + dragHeight, new Color(96, 131, 252), new Color(0, 0, 0, 150), 1);
        HudRenderer.renderFrame(context, openX, openY, openX + dragWidth, openY + dragHeight, new Color(96, 131, 252), new Color(0, 0, 0, 150), 1);

        if (closeSkin != null) {

            String displayPath = convertDisplayPath(closeSkin);

            int textX = closeX + dragWidth / 2 - f_96541_.f_91062_.m_92895_(displayPath) / 2;
            int textY = closeY + this.f_96541_.f_91062_.f_92712_;

            context.m_280056_(f_96541_.f_91062_, displayPath, textX, textY, -1, false);
        }

        if (openSkin != null) {

            String displayPath = convertDisplayPath(openSkin);

            int textX = openX + dragWidth / 2 - f_96541_.f_91062_.m_92895_(displayPath) / 2;
            int textY = openY + this.f_96541_.f_91062_.f_92712_;

            context.m_280056_(f_96541_.f_91062_, displayPath, textX, textY, -1, false);
        }

        matrices.m_85849_();
    }

    /**
     * Draws diagonal stripes: turns 45 degrees about the bottom right corner and stretches y
     * tenfold, so each quad of screen height spans the rotated area.
     */
    public void renderTile(GuiGraphics context, int stripeColor) {
        float stripeWidth = 30.0f;
        float spacing = 60.0f;

        PoseStack matrices = context.m_280168_();
        matrices.m_85836_();

        // Translating to the corner, rotating and translating back makes the corner the rotation
        // pivot.
        matrices.m_252880_(f_96543_, f_96544_, 0);
        matrices.m_252781_(Axis.f_252403_.m_252977_(45));
        matrices.m_252880_(-f_96543_, -f_96544_, 0);
        matrices.m_85841_(1f, 10f, 1f);

        MultiBufferSource.BufferSource immediate = context.m_280091_();
        RenderType layer = RenderType.m_285907_();

        VertexConsumer buffer = immediate.m_6299_(layer);

        // Get the top-level pose matrix once
        Matrix4f matrix = matrices.m_85850_().m_252922_();  // PoseStack.Pose -> Matrix4f

        // Stripes are 30 wide every 60 units; at 480 by 270, 750/60 is 12, plus 4 gives 16, and
        // the loop from -2 draws 18 quads to cover the edges.
        int numStripes = (int)((f_96543_ + f_96544_) / spacing) + 4;

        for (int i = -2; i < numStripes; i++) {
            float x = i * spacing + scrollOffset;

            // Four corners per stripe form one quad, with the pose matrix applied to each vertex.
            buffer.m_252986_(matrix, x,              0f,           0f).m_193479_(stripeColor);
            buffer.m_252986_(matrix, x,              f_96544_,     0f).m_193479_(stripeColor);
            buffer.m_252986_(matrix, x + stripeWidth, f_96544_,    0f).m_193479_(stripeColor);
            buffer.m_252986_(matrix, x + stripeWidth, 0f,          0f).m_193479_(stripeColor);
        }
        // Submits the buffered stripes now, before the pose is popped.
        immediate.m_109911_();
        matrices.m_85849_();
    }


    private void renderModelBackground(GuiGraphics context, PoseStack matrices) {
        matrices.m_85836_();
        // Centres the background models on the screen at depth 400.
        matrices.m_85837_((double) this.f_96543_ / 2, (double) this.f_96544_ / 2, 400);

        // The negative scale flips the model axes; at height 270 it is -13.5.
        float scale = -0.1f * ((float) this.f_96544_ / 2);
        matrices.m_85841_(scale, scale, scale);

        // time grows by Minecraft's per frame value and is shared by all three background methods,
        // so their motions stay in step.
        time += Minecraft.m_91087_().m_91296_();

        matrices.m_85836_();

        // Spins about one axis by time in degrees and wobbles about the other two by the sine and
        // cosine of time.
        matrices.m_252781_(Axis.f_252436_.m_252977_(time));
        matrices.m_252781_(Axis.f_252529_.m_252961_((float) Math.sin(Math.toRadians(time))));
        matrices.m_252781_(Axis.f_252403_.m_252961_((float) Math.cos(Math.toRadians(time))));

        MultiBufferSource.BufferSource immediate = context.m_280091_();

        RenderType layer = RenderType.m_110470_(FragmentSkin.id("textures/gui/base.png"));
        // The spiral is drawn three times larger, then its flipped copy at 1.04 times that, just
        // outside it.
        matrices.m_85841_(3f, 3f, 3f);

        ObjRenderer.render(Models.SPIRAL, matrices, immediate, layer, 15728880, new Color(156, 75, 255));

        RenderType layer_flip = RenderType.m_110497_(FragmentSkin.id("textures/gui/base.png"));
        matrices.m_85841_(1.04f, 1.04f, 1.04f);
        ObjRenderer.render(Models.SPIRAL_FLIP, matrices, immediate, layer_flip, 15728880, new Color(226, 176, 255));

        // Popped before the halo and spheres so they don't inherit the spiral's spin, while
        // keeping the centring and negative scale.
        matrices.m_85849_();

        // The halo has rotation speed 0, so only its seed and the 24 and -24 degree tilts orient
        // it; the spheres of size 6 and 3 turn at 0.7 and 1 times time.
        renderHalo(matrices, immediate, new Vec3(10, 10, 10), 9, 0.0f, new Vec3(24, 0, -24));
        renderSciFi(matrices, immediate, new Vec3(6, 6, 6), 1f, 0.7f, new Vec3(0, 0, 0));
        renderSciFi(matrices, immediate, new Vec3(3, 3, 3), 2f, 1f, new Vec3(0, 0, 0));

        immediate.m_109911_();
        matrices.m_85849_();
    }

    /**
     * Shared animation clock, advanced in renderModelBackground.
     */
    float time = -32145.236f;

    /**
     * Turns by time times rotationSpeed plus a seed from offset on three axes, then by the fixed
     * initial angles, scales, and draws a sphere plus a copy 2% larger in the other render type.
     */
    private void renderSciFi(PoseStack matrices, MultiBufferSource.BufferSource immediate, Vec3 scale, float offset, float rotationSpeed, Vec3 initRotation) {
        matrices.m_85836_();

        RenderType layer = RenderType.m_110470_(FragmentSkin.id("textures/gui/base.png"));

        float distanceTime = time * rotationSpeed;

        // The same offset always gives the same seed, so each sphere keeps a fixed phase.
        float seed = hash(offset * 97.123f);

        matrices.m_252781_(Axis.f_252436_.m_252977_(distanceTime + seed));
        matrices.m_252781_(Axis.f_252529_.m_252977_(distanceTime + seed));
        matrices.m_252781_(Axis.f_252403_.m_252977_(distanceTime + seed));

        matrices.m_252781_(Axis.f_252436_.m_252977_((float) initRotation.f_82479_));
        matrices.m_252781_(Axis.f_252529_.m_252977_((float) initRotation.f_82480_));
        matrices.m_252781_(Axis.f_252403_.m_252977_((float) initRotation.f_82481_));

        matrices.m_85841_((float) scale.f_82479_, (float) scale.f_82480_, (float) scale.f_82481_);

        ObjRenderer.render(Models.SCIFI_SPHERE, matrices, immediate, layer, 15728880, new Color(95, 79, 241));

        RenderType layer_flip = RenderType.m_110497_(FragmentSkin.id("textures/gui/base.png"));
        matrices.m_85841_(1.02f, 1.02f, 1.02f);

        ObjRenderer.render(Models.SCIFI_SPHERE_FLIP, matrices, immediate, layer_flip, 15728880, new Color(171, 103, 255));

        matrices.m_85849_();
    }

    /**
     * Built like renderSciFi, with a slight drift added after scaling and a mirrored second copy.
     */
    private void renderHalo(PoseStack matrices, MultiBufferSource.BufferSource immediate, Vec3 scale, float offset, float rotationSpeed, Vec3 initRotation) {
        matrices.m_85836_();

        RenderType layer = RenderType.m_110470_(FragmentSkin.id("textures/gui/base.png"));

        float distanceTime = time * rotationSpeed;

        float seed = hash(offset * 97.123f);

        matrices.m_252781_(Axis.f_252436_.m_252977_(distanceTime + seed));
        matrices.m_252781_(Axis.f_252529_.m_252977_(distanceTime + seed));
        matrices.m_252781_(Axis.f_252403_.m_252977_(distanceTime + seed));

        matrices.m_252781_(Axis.f_252436_.m_252977_((float) initRotation.f_82479_));
        matrices.m_252781_(Axis.f_252529_.m_252977_((float) initRotation.f_82480_));
        matrices.m_252781_(Axis.f_252403_.m_252977_((float) initRotation.f_82481_));

        matrices.m_85841_((float) scale.f_82479_, (float) scale.f_82480_, (float) scale.f_82481_);
        // Small drift of up to 0.1 units in x and y, at two unrelated periods.
        matrices.m_85837_(Math.sin(time / 21.123f) / 10, Math.cos(time / 47.7123f) / 10, 0);
        ObjRenderer.render(Models.HALO, matrices, immediate, layer, 15728880, new Color(95, 79, 241));

        RenderType layer_flip = RenderType.m_110497_(FragmentSkin.id("textures/gui/base.png"));
        // The negative scale mirrors the copy through the origin and enlarges it by 2%.
        matrices.m_85841_(-1.02f, -1.02f, -1.02f);
        ObjRenderer.render(Models.HALO, matrices, immediate, layer_flip, 15728880, new Color(171, 103, 255));

        matrices.m_85849_();
    }

    /**
     * Fixed pseudo-random value for x: the sine is already within -1..1 and the modulo keeps it
     * there, so as a degree angle it shifts a model by less than one degree.
     */
    private float hash(float x) {
        return (float)(Math.sin(x * 12.9898f + 78.233f) % 1.0f);
    }

    private void renderPlayerModel(GuiGraphics context, int x, int y, int scale, float rotationYaw, float rotationPitch) {
        PoseStack matrices = context.m_280168_();
        MultiBufferSource.BufferSource immediate = Minecraft.m_91087_().m_91269_().m_110104_();

        matrices.m_85836_();
        matrices.m_252880_(x, y, 1000);

        // The scale argument is multiplied by half the screen height, truncated; with 1 at height
        // 270 the model is scaled by 135, and x is negated to mirror it.
        scale *= (int) ((float) f_96544_ / 2);
        matrices.m_85841_(-scale, scale, scale);

        // Tilts 20 degrees around the point (0, 1, 0) of the scaled space, then applies the yaw
        // from mouse drags.
        matrices.m_272245_(Axis.f_252529_.m_252977_(-20), 0, 1, 0);
        matrices.m_252781_(Axis.f_252436_.m_252977_(rotationYaw));

        playerModel.f_102817_ = false;

        // Parts are reset before the offsets below, so each frame starts them from the same pose.
        playerModel.m_5585_().m_233569_();
        playerModel.m_5585_().m_253072_(new Vector3f(-0.3f, -0.3f, -0.3f));

        playerModel.f_102811_.m_233569_();
        playerModel.f_102812_.m_233569_();
        playerModel.f_102811_.m_252854_(new Vector3f(0, -0.5f, 0));
        playerModel.f_102812_.m_252854_(new Vector3f(0, -0.5f, 0));

        RenderSystem.setShaderTexture(0, skinTexture);

        Color color = new Color(1f, 1f, 1f, 1f);

        // noSpoil in the selected entry's data tints the model black instead of white.
        if (DataUtils.getBooleanValue(data, "noSpoil", false)) {
            color = new Color(0f, 0f, 0f, 1f);
        }

        VertexConsumer vertexConsumer = immediate.m_6299_(RenderType.m_110473_(skinTexture));

        playerModel.m_7695_(matrices, vertexConsumer, 15728880, OverlayTexture.f_118083_,
                color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f);

        immediate.m_109911_();
        matrices.m_85849_();
    }

    /**
     * Compares the skins folder's modification time with the last one seen; a newer time reruns
     * init, stores the time and sets updateSkin. The folder's time changes when entries directly
     * inside it are added, removed or renamed, not when files within a skin folder change. A
     * missing folder or read error prints a trace and returns false.
     */
    public boolean isFolderUpdated() {
        try {
            Path path = new File(Minecraft.m_91087_().f_91069_, "fragmentskin/skins/").toPath();

            long currentModified = Files.getLastModifiedTime(path).toMillis();

            if (currentModified > lastModified) {
                this.m_7856_();

                lastModified = currentModified;
                updateSkin = true;
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static ResourceLocation setSkin(String skin, boolean isOpen) {
        return setSkin(skin, isOpen, false);
    }

    /**
     * Uses skin/close.png, or open.png when isOpen is true and that file exists, and names the
     * texture after the file's absolute path.
     */
    public static ResourceLocation setSkin(String skin, boolean isOpen, boolean isUpdate) {
        File file = new File(Minecraft.m_91087_().f_91069_, "fragmentskin/skins/" + skin + "/close.png");

        if (isOpen) {
            File open = new File(Minecraft.m_91087_().f_91069_, "fragmentskin/skins/" + skin + "/open.png");
            if (open.exists()) {
                file = open;
            }
        }

        if (file.exists()) {
            // Lowercases, turns backslashes into slashes and spaces into underscores, then strips
            // other characters; "C:\Games\My Skins\a.png" becomes "c/games/my_skins/a.png".
            String id = file.getAbsolutePath().toLowerCase(Locale.US).replace("\\", "/").replace(' ', '_').replaceAll("[^a-z0-9/._-]", "");

            // A registered texture is reused only while updateSkin is set, and the flag is then
            // cleared; otherwise the file is read again and replaces the registered texture.
            if (Minecraft.m_91087_().m_91097_().m_174786_(FragmentSkin.id(id), null) != null && updateSkin) {
                updateSkin = false;
                return FragmentSkin.id(id);
            }

            try (FileInputStream inputStream = new FileInputStream(file)) {

                // The image is decoded on the calling thread, while releasing and registering the
                // texture are handed to the client's executor.
                NativeImage image = NativeImage.m_85058_(inputStream);

                Minecraft.m_91087_().execute(() -> {
                    ResourceLocation textureId = FragmentSkin.id(id);
                    TextureManager tm = Minecraft.m_91087_().m_91097_();

                    // Any texture already under this id is released before the new one takes its
                    // place.
                    tm.m_118513_(textureId);

                    DynamicTexture texture = new DynamicTexture(image);
                    tm.m_118495_(textureId, texture);
                });

                return FragmentSkin.id(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing file or a read failure falls back to the default texture path.
        return new ResourceLocation("textures/entity/player/slim/steve.png");
    }


    @Override
    public void m_7400_(List<Path> paths) {
        // Converts the cursor from window pixels to GUI coordinates; at window width 1920 and GUI
        // width 480, pixel 960 becomes 240.
        int mouseX = (int) (this.f_96541_.f_91067_.m_91589_() * this.f_96541_.m_91268_().m_85445_() / this.f_96541_.m_91268_().m_85443_());
        int mouseY = (int) (this.f_96541_.f_91067_.m_91594_() * this.f_96541_.m_91268_().m_85446_() / this.f_96541_.m_91268_().m_85444_());

        // Exactly two files fill both targets in list order, first as close and second as open,
        // wherever they are dropped.
        if (paths.size() == 2) {
            this.closeSkin = paths.get(0).toFile();
            this.openSkin = paths.get(1).toFile();

            return;
        }

        // Otherwise only the first path is used, assigned to the target under the cursor by strict
        // bounds; a drop outside both targets is ignored.
        if (closeX < mouseX && mouseX < closeX + dragWidth &&
                closeY < mouseY && mouseY < closeY + dragHeight) {
            closeSkin = paths.get(0).toFile();
        } else
        if (openX < mouseX && mouseX < openX + dragWidth &&
                openY < mouseY && mouseY < openY + dragHeight) {
            openSkin = paths.get(0).toFile();
        }
    }
}
