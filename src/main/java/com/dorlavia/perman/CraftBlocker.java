/*
 * Server-side crafting check. When a player crafts an item from a mod that is not minecraft,
 * neoforge or perman and is not on the free list, the result is emptied unless that mod is in the
 * player's access list.
 */
package com.dorlavia.perman;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "perman")
public class CraftBlocker {
    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent event) {
        // Client-side craft events return here, so only the server decides.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        ItemStack stack = event.getCrafting();
        ResourceLocation rl = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The namespace of the item's registry key is used as the mod id, the same ids players
        // claim through ModSelectionPacket.
        String modId = rl.getNamespace();
        
        // Ignorar minecraft, neoforge e o próprio perman
        if (modId.equals("minecraft") || modId.equals("neoforge") || modId.equals("perman")) return;
        
        // Verificar se está na lista gratuita
        if (PerManConfig.FREE_MODS.get().contains(modId)) return;
        
        // Verificar se o jogador tem permissão
        AccessStorage storage = AccessStorage.get(player.getServer());
        PlayerAccessData data = storage.get(player.getUUID());
        
        if (!data.mods.contains(modId)) {
            // Remover o item craftado
            stack.setCount(0);
            player.sendSystemMessage(Component.literal("§cVocê não tem acesso ao mod: " + modId));
        }
    }
}
