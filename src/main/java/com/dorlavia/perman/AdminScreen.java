/*
 * Client-side admin panel. It lists every loaded mod except minecraft, neoforge and perman, eight
 * per page, and lets the admin toggle which mods are free, edit descriptions, release claimed mods
 * and change the per-player limit. Free-mod toggles and the limit stay local until "Salvar Config"
 * writes them to PerManConfig, while description saves and releases go to the server at once as
 * packets. Every toggle or page change rebuilds the widgets with clearWidgets followed by init, so
 * the fields kept on the instance carry state across rebuilds.
 */
package com.dorlavia.perman;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModInfo;

public class AdminScreen extends Screen {
    /**
     * Filled once in the constructor and not changed after that, so rebuilds keep the same sorted
     * order.
     */
    private final List<String> allMods = new ArrayList<>();
    /**
     * Working copy of the free list. The toggle buttons edit it, and only saveConfig writes it to
     * the config.
     */
    private final Set<String> freeMods = new HashSet<>();
    private EditBox maxModsInput;
    private EditBox descriptionInput;
    /**
     * Mod whose description the bottom box edits. It stays null until a "Desc" button is pressed,
     * and the save button does nothing while it is null.
     */
    private String selectedModForDesc = null;
    /**
     * Index in allMods of the first row shown; the arrow buttons move it by one page.
     */
    private int scrollOffset = 0;
    private static final int ITEMS_PER_PAGE = 8;
    /**
     * Set by any toggle and never cleared, so the unsaved warning stays until the screen closes.
     */
    private boolean configChanged = false;

    public AdminScreen() {
        super(Component.literal("Permission Manager - Administrador"));
        loadMods();
    }

    private void loadMods() {
        freeMods.addAll(PerManConfig.FREE_MODS.get());

        for (IModInfo mod : ModList.get().getMods()) {
            String modId = mod.getModId();
            if (!modId.equals("minecraft") && !modId.equals("neoforge") && !modId.equals("perman")) {
                allMods.add(modId);
            }
        }
        // The case-insensitive sort keeps ids such as "Abc" and "abd" next to each other.
        allMods.sort(String::compareToIgnoreCase);
    }

    @Override
    protected void init() {
        super.init();

        // Botão para ir para tela de jogador
        this.addRenderableWidget(Button.builder(
                Component.literal("Ir para Tela de Jogador"),
                (b) -> ClientAccess.openPlayerScreen()).bounds(this.width - 160, 10, 150, 20).build());

        // Máximo de mods; a rebuild keeps the limit typed but not yet saved.
        String typedMax = maxModsInput != null ? maxModsInput.getValue()
                : String.valueOf(PerManConfig.MAX_MODS.get());
        maxModsInput = new EditBox(this.font, this.width / 2 - 50, 40, 40, 20, Component.literal("Max Mods"));
        maxModsInput.setValue(typedMax);
        this.addRenderableWidget(maxModsInput);

        // Campo de descrição
        String typedDesc = descriptionInput != null ? descriptionInput.getValue() : "";
        descriptionInput = new EditBox(this.font, this.width / 2 - 100, this.height - 80, 200, 20,
                Component.literal("Descrição"));
        // Refills the description box after a rebuild with the text typed for the selected mod, so
        // it is not lost.
        if (selectedModForDesc != null) {
            descriptionInput.setValue(typedDesc);
        }
        this.addRenderableWidget(descriptionInput);

        this.addRenderableWidget(Button.builder(
                Component.literal("Salvar Descrição"),
                (b) -> {
                    if (selectedModForDesc != null) {
                        String desc = descriptionInput.getValue();
                        net.minecraft.client.Minecraft.getInstance().getConnection().send(
                                new AdminUpdateDescriptionPacket(selectedModForDesc, desc));
                        // Also updates the local cache, so pressing "Desc" again shows the new
                        // text without waiting for the server.
                        ClientData.modDescriptions.put(selectedModForDesc, desc);
                    }
                }).bounds(this.width / 2 + 110, this.height - 80, 100, 20).build());

        // Lista de mods com scroll
        int listStartY = 70;
        // Rows shown on this page: with 20 mods and scrollOffset 16 this is min(8, 4) = 4, so the
        // last page may be short.
        int displayCount = Math.min(ITEMS_PER_PAGE, allMods.size() - scrollOffset);

        for (int i = 0; i < displayCount; i++) {
            int index = i + scrollOffset;
            // modId is a fresh local for each row, so each button lambda below acts on its own
            // row's mod.
            String modId = allMods.get(index);
            boolean isFree = freeMods.contains(modId);
            // Owner names come from the ClientData cache, and a mod with no entry is labelled
            // "Livre".
            String owner = ClientData.modOwners.getOrDefault(modId, "Livre");
            // Rows are 22 pixels apart: 20 for the button and a 2-pixel gap.
            int y = listStartY + i * 22;

            this.addRenderableWidget(Button.builder(
                    Component.literal((isFree ? "[LIVRE] " : "[BLOQ] ") + modId + " (" + owner + ")"),
                    (b) -> {
                        if (freeMods.contains(modId)) {
                            freeMods.remove(modId);
                        } else {
                            freeMods.add(modId);
                        }
                        configChanged = true;
                        // Rebuilding redraws the labels so the [LIVRE]/[BLOQ] tag matches
                        // freeMods.
                        this.clearWidgets();
                        this.init();
                    }).bounds(this.width / 2 - 190, y, 250, 20).build());

            // Botão de descrição
            this.addRenderableWidget(Button.builder(
                    Component.literal("Desc"),
                    (b) -> {
                        selectedModForDesc = modId;
                        // Loads the cached text into the box without a rebuild, so the existing
                        // widgets stay in place.
                        descriptionInput.setValue(ClientData.modDescriptions.getOrDefault(modId, ""));
                    }).bounds(this.width / 2 + 65, y, 45, 20).build());

            // Botão de release
            this.addRenderableWidget(Button.builder(
                    Component.literal("Lib"),
                    (b) -> {
                        // Sends the release request. The owner text in the label comes from
                        // ClientData.modOwners and changes only when that map does.
                        net.minecraft.client.Minecraft.getInstance().getConnection()
                                .send(new AdminReleaseModPacket(modId));
                    }).bounds(this.width / 2 + 115, y, 40, 20).build());
        }

        // Navegação
        if (scrollOffset > 0) {
            this.addRenderableWidget(Button.builder(
                    Component.literal("↑"),
                    (b) -> {
                        // Clamped at 0: from offset 4, one press gives max(0, -4) = 0.
                        scrollOffset = Math.max(0, scrollOffset - ITEMS_PER_PAGE);
                        this.clearWidgets();
                        this.init();
                    }).bounds(this.width / 2 - 40, listStartY + (ITEMS_PER_PAGE * 22) + 5, 35, 20).build());
        }

        // Shown only when rows remain beyond this page, so with 8 or fewer mods it never appears.
        if (scrollOffset + ITEMS_PER_PAGE < allMods.size()) {
            this.addRenderableWidget(Button.builder(
                    Component.literal("↓"),
                    (b) -> {
                        // Clamped so the last page is full: with 20 mods, offset 8 moves to
                        // min(12, 16) = 12, showing rows 12 to 19.
                        scrollOffset = Math.min(allMods.size() - ITEMS_PER_PAGE, scrollOffset + ITEMS_PER_PAGE);
                        this.clearWidgets();
                        this.init();
                    }).bounds(this.width / 2 + 5, listStartY + (ITEMS_PER_PAGE * 22) + 5, 35, 20).build());
        }

        // Botões principais
        this.addRenderableWidget(Button.builder(
                Component.literal("Salvar Config"),
                (b) -> saveConfig()).bounds(this.width / 2 - 155, this.height - 30, 150, 20).build());

        this.addRenderableWidget(Button.builder(
                Component.literal("Sair"),
                (b) -> this.onClose()).bounds(this.width / 2 + 10, this.height - 30, 150, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, "Admin - Permission Manager", this.width / 2, 10, 0xFFFFFF);
        graphics.drawString(this.font, "Max Mods:", this.width / 2 - 110, 45, 0xFFFFFF);

        if (selectedModForDesc != null) {
            graphics.drawCenteredString(this.font, "Editando: " + selectedModForDesc, this.width / 2, this.height - 95,
                    0xAAAAAA);
        }

        // Indicador de mudanças não salvas
        if (configChanged) {
            graphics.drawCenteredString(this.font, "§e⚠ Configurações não salvas", this.width / 2, this.height - 50,
                    0xFFFF00);
        }
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the translucent dim layer over the world.
        this.renderTransparentBackground(graphics);
    }

    private void saveConfig() {
        try {
            // A non-numeric limit makes parseInt throw before either value is set, so nothing
            // changes and the screen stays open.
            PerManConfig.MAX_MODS.set(Integer.parseInt(maxModsInput.getValue()));
            PerManConfig.FREE_MODS.set(new ArrayList<>(freeMods));

            // The config file is written only when the spec is loaded.
            if (PerManConfig.SPEC.isLoaded()) {
                PerManConfig.SPEC.save();
            }

            this.onClose();
        } catch (Exception e) {
        }
    }
}
