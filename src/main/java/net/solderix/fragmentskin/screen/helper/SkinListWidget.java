/*
 * Scrollable list of skin entries whose rows grow while hovered to reveal per-skin option
 * checkboxes. hoveringHeights holds each row's extra height, and rows are walked in order, each
 * shifted down by the extra height of the rows above it. Drawing in m_239227_ and clicking in
 * m_6375_ use the same walk, so hit boxes match what is drawn. m_5775_ adds the extra heights to
 * the total. Each SkinEntry holds an option map loaded from DataUtils, draws itself through
 * render_animation, and on a toggle writes the map back and notifies its PressAction.
 */
package net.solderix.fragmentskin.screen.helper;

import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.ints.Int2DoubleOpenHashMap;

import java.awt.Color;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.solderix.fragmentlibs.client.utils.HudRenderer;
import net.solderix.fragmentskin.network.DataUtils;
import net.solderix.fragmentskin.screen.SkinChangingScreen;

public class SkinListWidget
        extends ObjectSelectionList<SkinListWidget.SkinEntry> {
    /**
     * Extra height per row index, updated each frame in m_239227_. Keys exist only while the
     * height is above zero, so a missing key means the row is at base height.
     */
    private final Int2DoubleOpenHashMap hoveringHeights = new Int2DoubleOpenHashMap();
    private final float MAX_HOVER_HEIGHT;
    private static final float HOVER_SPEED = 3.0F;

    public SkinListWidget(Minecraft minecraftClient, int width, int height, int top, int bottom, int itemHeight) {
        super(minecraftClient, width, height, top, bottom, itemHeight);
        this.m_93488_(false);
        this.m_93496_(false);
        // A row can gain up to three item heights, so itemHeight 40 allows 120 extra pixels.
        this.MAX_HOVER_HEIGHT = itemHeight * 3;
    }

    @OnlyIn(Dist.CLIENT)
    public interface PressAction {
        void onPress(String name);
    }

    protected void m_239227_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        int rowLeft = this.m_5747_();
        int rowWidth = this.m_5759_();
        // The drawn row leaves 4 pixels of the item height as a gap, so an item height of 40 gives
        // 36.
        int entryHeight = this.f_93387_ - 4;
        int entryCount = this.m_5773_();
        // Hovered entries grow; every following entry is shifted down by the extra height accumulated so far.
        double cumulativeOffset = 0.0D;

        for (int index = 0; index < entryCount; ++index) {
            int itemY = this.m_7610_(index);
            this.m_93485_(index);
            double currentHoverHeight = this.hoveringHeights.getOrDefault(index, 0.0D);
            double adjustedY = itemY + cumulativeOffset;
            SkinListWidget.SkinEntry entry = this.m_93500_(index);
            // The hit area includes the height stored last frame, so a grown row stays hovered
            // over its whole grown area.
            boolean isHovered = mouseX >= rowLeft && mouseX <= rowLeft + rowWidth && mouseY >= adjustedY && mouseY <= adjustedY + entryHeight + currentHoverHeight;
            if (isHovered) {
                // The m_14139_ result is cast to int, so heights are whole numbers; any value
                // under 1 becomes 0 and its key is removed below.
                currentHoverHeight = (int) Mth.m_14139_(0.2D, currentHoverHeight, this.MAX_HOVER_HEIGHT);
            } else {
                currentHoverHeight = (int) Mth.m_14139_(0.2D, currentHoverHeight, 0.0D);
            }

            if (currentHoverHeight > 0.0D) {
                this.hoveringHeights.put(index, currentHoverHeight);
            } else {
                this.hoveringHeights.remove(index);
            }

            // The row receives its grown height for the frame and its base entryHeight separately,
            // for laying out the portrait and text.
            entry.render_animation(context, index, (int) adjustedY, rowLeft, rowWidth, (int) (entryHeight + currentHoverHeight), mouseX, mouseY, isHovered, entryHeight);
            cumulativeOffset += currentHoverHeight;
        }
    }

    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        int rowLeft = this.m_5747_();
        int top = this.f_93391_ + 4 - (int) this.m_93517_();
        // The m_280588_ call in m_280310_ is matched by the m_280618_ after the rows, so each
        // row's own pair in render_animation sits inside it.
        this.m_280310_(context);
        this.m_7415_(context, rowLeft, top);
        this.m_239227_(context, mouseX, mouseY, delta);
        context.m_280618_();
        RenderSystem.disableBlend();
    }

    protected int m_5756_() {
        return this.f_93388_ + 4;
    }

    public int m_5759_() {
        // Rows are 20 narrower than f_93388_, so 200 gives 180; m_239227_ and m_6375_ both use
        // this as the hit-test width.
        return this.f_93388_ - 20;
    }

    public int m_93520_() {
        return this.m_5747_() + this.m_5759_();
    }

    /**
     * Grown rows add their extra height, so scrolling reaches the bottom of a grown last row.
     */
    protected int m_5775_() {
        // A base of 300 with rows grown by 30 and 12 gives 342.
        return super.m_5775_() + (int) this.hoveringHeights.values().doubleStream().sum();
    }

    protected void m_280310_(GuiGraphics context) {
        context.m_280588_(this.f_93393_, this.f_93390_, this.f_93392_ * 3, this.f_93391_);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int rowLeft = this.m_5747_();
        int rowWidth = this.m_5759_();
        int entryHeight = this.f_93387_ - 4;
        int entryCount = this.m_5773_();
        double cumulativeOffset = 0.0D;

        // Repeats the drawing walk without changing any heights, so a click tests exactly the
        // boxes drawn in the last frame.
        for (int index = 0; index < entryCount; ++index) {
            int itemY = this.m_7610_(index);
            int entryBottom = this.m_93485_(index);
            double currentHoverHeight = this.hoveringHeights.getOrDefault(index, 0.0D);
            double adjustedY = itemY + cumulativeOffset;
            // A row is tested only if its shifted bottom is at or past f_93390_ and its shifted
            // top is at or before f_93391_.
            if (entryBottom + cumulativeOffset >= this.f_93390_ && adjustedY <= this.f_93391_) {
                SkinListWidget.SkinEntry entry = this.m_93500_(index);
                boolean isClicked = mouseX >= rowLeft && mouseX <= rowLeft + rowWidth && mouseY >= adjustedY && mouseY <= adjustedY + entryHeight + currentHoverHeight;

                if (isClicked) {
                    // Every entry is deselected before the click is forwarded, because the entry's
                    // m_6375_ sets isSelected; the reverse order would clear the row just picked.
                    for (SkinEntry child : this.m_6702_()) {
                        child.clear();
                    }
                    entry.m_6375_(mouseX, mouseY, button);
                    // Only the first row hit takes the click; false means no row was hit.
                    return true;
                }
            }

            cumulativeOffset += currentHoverHeight;
        }

        return false;
    }

    public static class SkinEntry extends Entry<SkinListWidget.SkinEntry> {
        private final String name;
        private final PressAction action;
        public boolean isSelected = false;
        /**
         * Option flags for this skin from DataUtils.getJson. The keys notSlim, isMouth and noSpoil
         * are read with a default of false and toggled in place.
         */
        private Map<String, Object> data;
        /**
         * Set by m_6375_ and cleared at the end of the next render_animation, so a click reaches
         * the checkboxes for one frame only.
         */
        private boolean clicked = false;
        private Font textRenderer = Minecraft.m_91087_().f_91062_;

        public SkinEntry(String name, PressAction action) {
            this.name = name;
            this.action = action;
            this.data = DataUtils.getJson(name);
        }

        public String getName() {
            return this.name;
        }

        /**
         * Left empty; this list draws its rows through render_animation, which m_239227_ calls.
         */
        public void m_6311_(GuiGraphics context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
        }

        public void render_animation(GuiGraphics context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, int originalEntryHeight) {
            Color color;
            if (isHovered) {
                color = new Color(112, 249, 62);
            } else {
                color = new Color(170, 217, 251);
            }

            if (this.isSelected) {
                color = new Color(160, 62, 251);
            }

            int skinX = x + 6;
            int skinY = y + 2;
            // The portrait is sized from the base row height and does not grow on hover, so a base
            // of 36 gives a 30 pixel square.
            int skinSize = originalEntryHeight - 6;
            int uvY = 8;

            int regionSize = 8;
            ResourceLocation texture = isHovered ? SkinChangingScreen.setSkin(this.name, true) : SkinChangingScreen.setSkin(this.name, false);
            // With noSpoil set, both portrait draws are tinted black until the reset to white
            // after them.
            if ((boolean) this.data.getOrDefault("noSpoil", false))
                RenderSystem.setShaderColor(0.0F, 0.0F, 0.0F, 1.0F);

            // The first draw is inset 1 pixel and 2 smaller, and the second is full size with
            // blending on. Each reads an 8 by 8 region of a 64 by 64 texture, at u 8 and u 40.
            context.m_280411_(
                    texture,
                    skinX + 1,
                    skinY + 1,
                    skinSize - 2,
                    skinSize - 2,
                    8.0f,
                    uvY,
                    regionSize,
                    regionSize,
                    64,
                    64
            );

            RenderSystem.enableBlend();
            context.m_280411_(
                    texture,
                    skinX,
                    skinY,
                    skinSize,
                    skinSize,
                    40.0f,
                    uvY,
                    regionSize,
                    regionSize,
                    64,
                    64
            );
            RenderSystem.disableBlend();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

            HudRenderer.renderFrame(context, x + 1, y, x + entryWidth - 2, y + entryHeight - 2, color, new Color(0, 0, 0, 150), 1.0f);
            context.m_280588_(x + 3, y + 2, x + entryWidth - 4, y + entryHeight - 4);

            // Text starts one base row height right of the portrait and is centered in the base
            // height, so a base of 36 and an f_92710_ of 9 put it 13 below y.
            int textX = skinX + originalEntryHeight;
            int textY = y + (originalEntryHeight - Minecraft.m_91087_().f_91062_.f_92710_) / 2;
            context.m_280056_(Minecraft.m_91087_().f_91062_, this.getName(), textX, textY, -1, false);

            boolean updated = false;
            // Checkboxes are half the base height and stacked, right-aligned, below the base row.
            // With a base of 36 the first is centered 45 below y, and each next one moves down by
            // f_92710_ plus 9, giving 63 and 81 for an f_92710_ of 9. They fall inside the frame
            // only once the row has grown.
            float boxSize = originalEntryHeight / 2.0F;
            float centerX = x + entryWidth - boxSize;
            float centerY = y + originalEntryHeight + boxSize / 2f;

            context.m_280056_(this.textRenderer, "Slim Arm", x + (int) boxSize / 2, (int) (centerY - (float) this.textRenderer.f_92710_ / 2), 0xFFFFFF, true);
            // Slim Arm shows as checked when notSlim is false, so the stored flag is the inverse
            // of the box.
            updated |= CheckButton.renderWidget(context, centerX - boxSize / 2, centerY - boxSize / 2,
                    centerX + boxSize / 2, centerY + boxSize / 2, mouseX, mouseY, this.clicked, !(boolean) this.data.getOrDefault("notSlim", false),
                    () -> this.data.put("notSlim", !(boolean) this.data.getOrDefault("notSlim", false))
            );

            centerY += this.textRenderer.f_92710_ + boxSize / 2f;
            context.m_280056_(this.textRenderer, "Use Mouth", x + (int) boxSize / 2, (int) (centerY - (float) this.textRenderer.f_92710_ / 2), 0xFFFFFF, true);
            updated |= CheckButton.renderWidget(context, centerX - boxSize / 2, centerY - boxSize / 2,
                    centerX + boxSize / 2, centerY + boxSize / 2, mouseX, mouseY, this.clicked, (boolean) this.data.getOrDefault("isMouth", false),
                    () -> this.data.put("isMouth", !(boolean) this.data.getOrDefault("isMouth", false))
            );

            centerY += this.textRenderer.f_92710_ + boxSize / 2f;
            context.m_280056_(this.textRenderer, "No Spoil", x + (int) boxSize / 2, (int) (centerY - (float) this.textRenderer.f_92710_ / 2), 0xFFFFFF, true);
            updated |= CheckButton.renderWidget(context, centerX - boxSize / 2, centerY - boxSize / 2,
                    centerX + boxSize / 2, centerY + boxSize / 2, mouseX, mouseY, this.clicked, (boolean) this.data.getOrDefault("noSpoil", false),
                    () -> this.data.put("noSpoil", !(boolean) this.data.getOrDefault("noSpoil", false))
            );

            // Any toggle this frame passes the whole map to DataUtils.writeJson and calls the
            // entry's action, just as a click on the row does.
            if (updated) {
                DataUtils.writeJson(this.data, this.name);
                this.action.onPress(this.getName());
            }

            context.m_280618_();
            this.clicked = false;
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            this.clicked = true;
            this.isSelected = true;
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            this.action.onPress(this.getName());
            return super.m_6375_(mouseX, mouseY, button);
        }

        public void clear() {
            this.isSelected = false;
        }

        public Component m_142172_() {
            return Component.m_237119_();
        }
    }
}
