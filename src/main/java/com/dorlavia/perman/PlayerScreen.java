/*
 * Client screen where a player picks up to maxMods mod IDs from the loaded mods, excluding
 * minecraft, neoforge, perman and the configured free mods, ten rows per page. Every state change
 * (toggle, page, confirm, back) clears the widgets and re-runs init, which rebuilds the buttons
 * from selectedMods, scrollOffset and isReviewMode; render draws the header and tooltips from the
 * same fields. Mods that ClientData.modOwners gives to another player show the owner's name and
 * are disabled. Confirm sends the selection as a ModSelectionPacket and switches to review mode,
 * which lists the chosen IDs.
 */
package com.dorlavia.perman;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModInfo;

public class PlayerScreen extends Screen {
    private final Set<String> selectedMods = new HashSet<>();
    private final List<String> availableMods = new ArrayList<>();
    /**
     * Index of the first row shown; the down button clamps it to size minus 10, so the last page
     * can overlap the one before it.
     */
    private int scrollOffset = 0;
    private static final int ITEMS_PER_PAGE = 10;
    private boolean isReviewMode = false;

    public PlayerScreen() {
        super(Component.literal("Seleção de Mods"));
        loadAvailableMods();
    }

    private void loadAvailableMods() {
        for (IModInfo mod : ModList.get().getMods()) {
            String modId = mod.getModId();
            // The list is built once, at construction, so free-mod config changes made while the
            // screen is open don't alter it.
            if (!modId.equals("minecraft") && !modId.equals("neoforge") && !modId.equals("perman") && !PerManConfig.FREE_MODS.get().contains(modId)) {
                availableMods.add(modId);
            }
        }
        availableMods.sort(String::compareToIgnoreCase);
    }

    @Override
    protected void init() {
        super.init();
        // The permission level is checked on the client only to decide whether the Admin button is
        // shown.
        if (Minecraft.getInstance().player != null && Minecraft.getInstance().player.hasPermissions(2)) {
            addRenderableWidget(Button.builder(Component.literal("Admin"), b -> ClientAccess.openAdminScreen()).bounds(width - 60, 10, 50, 20).build());
        }
        if (!isReviewMode) {
            addSelectionButtons();
        } else {
            addReviewButtons();
        }
    }

    private void addSelectionButtons() {
        int maxMods = PerManConfig.MAX_MODS.get();
        int listStartY = 50;
        // Rows on this page, e.g. 7 mods at offset 0 gives min(10, 7) = 7.
        int displayCount = Math.min(ITEMS_PER_PAGE, availableMods.size() - scrollOffset);

        for (int i = 0; i < displayCount; i++) {
            int index = i + scrollOffset;
            String modId = availableMods.get(index);
            boolean isSelected = selectedMods.contains(modId);
            String owner = ClientData.modOwners.get(modId);
            // A mod is taken only when its owner's name differs from the local player's, so the
            // player's own claims stay toggleable.
            boolean isTaken = owner != null && !owner.equals(Minecraft.getInstance().player.getName().getString());

            Button btn = Button.builder(Component.literal((isSelected ? "✓ " : "  ") + modId + (isTaken ? " (§c" + owner + "§r)" : "")), b -> {
                // Guards the click as well as the button being deactivated below.
                if (isTaken) return;
                if (selectedMods.contains(modId)) {
                    selectedMods.remove(modId);
                } else if (selectedMods.size() < maxMods) {
                    selectedMods.add(modId);
                }
                // Labels carry the check mark, so the widgets are rebuilt to show the new
                // selection.
                clearWidgets();
                init();
            }).bounds(width / 2 - 100, listStartY + i * 22, 200, 20).build();
            
            if (isTaken) btn.active = false; // Desabilita o botão de seleção se o mod for de alguém
            addRenderableWidget(btn);
        }

        if (scrollOffset > 0) {
            addRenderableWidget(Button.builder(Component.literal("↑"), b -> { scrollOffset = Math.max(0, scrollOffset - ITEMS_PER_PAGE); clearWidgets(); init(); }).bounds(width / 2 - 40, listStartY + (ITEMS_PER_PAGE * 22) + 5, 35, 20).build());
        }
        if (scrollOffset + ITEMS_PER_PAGE < availableMods.size()) {
            // Clamps to the last full page: with 23 mods, offset 0 goes to 10, then 10 goes to
            // min(13, 20) = 13, showing items 13–22; the up button from 13 then returns to 3.
            addRenderableWidget(Button.builder(Component.literal("↓"), b -> { scrollOffset = Math.min(availableMods.size() - ITEMS_PER_PAGE, scrollOffset + ITEMS_PER_PAGE); clearWidgets(); init(); }).bounds(width / 2 + 5, listStartY + (ITEMS_PER_PAGE * 22) + 5, 35, 20).build());
        }

        addRenderableWidget(Button.builder(Component.literal("Confirmar"), b -> {
            // Sends the whole current set and switches to review without waiting for any reply.
            Minecraft.getInstance().getConnection().send(new ModSelectionPacket(selectedMods));
            isReviewMode = true;
            clearWidgets();
            init();
        }).bounds(width / 2 - 105, height - 30, 100, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Sair"), b -> onClose()).bounds(width / 2 + 5, height - 30, 100, 20).build());
    }

    private void renderReviewMode(GuiGraphics graphics) {
        graphics.drawCenteredString(font, "Seus Mods Escolhidos:", width / 2, 60, 0xFFFF00);
        int y = 80;
        // Iterates a HashSet, so the listed order follows neither the click order nor alphabetical
        // order.
        for (String mod : selectedMods) {
            graphics.drawCenteredString(font, "- " + mod, width / 2, y, 0xFFFFFF);
            y += 12;
        }
    }

    // Buttons are added once per init, not on every frame
    private void addReviewButtons() {
        addRenderableWidget(Button.builder(Component.literal("Trocar Mods"), b -> {
            isReviewMode = false;
            clearWidgets();
            init();
        }).bounds(width / 2 - 105, height - 30, 100, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Sair"), b -> onClose()).bounds(width / 2 + 5, height - 30, 100, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        if (isReviewMode) {
            renderReviewMode(graphics);
        } else {
            int maxMods = PerManConfig.MAX_MODS.get();
            // The counter reads the config each frame, so it shows the current cap even if it
            // changed after the buttons were built.
            graphics.drawCenteredString(font, "Seleção de Mods (" + selectedMods.size() + "/" + maxMods + ")", width / 2, 20, 0xFFFFFF);

            int listStartY = 50;
            // Uses the same row geometry as addSelectionButtons; if either side changes, tooltips
            // will match the wrong buttons.
            int displayCount = Math.min(ITEMS_PER_PAGE, availableMods.size() - scrollOffset);
            for (int i = 0; i < displayCount; i++) {
                int btnY = listStartY + i * 22;
                // Both ends are inclusive, matching the 200-pixel-wide, 20-pixel-high row buttons.
                if (mouseX >= width / 2 - 100 && mouseX <= width / 2 + 100 && mouseY >= btnY && mouseY <= btnY + 20) {
                    String modId = availableMods.get(i + scrollOffset);
                    String desc = ClientData.modDescriptions.get(modId);
                    if (desc != null && !desc.isEmpty()) {
                        graphics.renderTooltip(font, Component.literal(desc), mouseX, mouseY);
                    }
                }
            }
        }
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the translucent overlay instead of the default background; together with
        // isPauseScreen returning false, the world keeps running behind the screen.
        renderTransparentBackground(graphics);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
