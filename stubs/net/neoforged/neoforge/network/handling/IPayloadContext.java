// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    void reply(CustomPacketPayload payload);

    void enqueueWork(Runnable task);
}
