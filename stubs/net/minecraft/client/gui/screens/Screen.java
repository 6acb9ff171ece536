// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public List<AbstractWidget> children() { return widgets; }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void clearWidgets() { widgets.clear(); }

    public void onClose() { minecraft.setScreen(null); }

    /** Nothing is drawn here but text, which GuiGraphics records. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBackground(graphics, mouseX, mouseY, partialTick); }

    /**
     * Draws nothing here, unlike Minecraft's Screen, which paints a background; render likewise
     * draws no widgets.
     */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    protected void renderTransparentBackground(GuiGraphics graphics) {}

    public boolean isPauseScreen() { return true; }
}
