// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/: records the text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void drawString(Font font, String text, int x, int y, int color) { drawn.add(text); }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawn.add(text); }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) { drawn.add("tooltip: " + text.getString()); }
}
