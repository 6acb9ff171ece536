/*
 * Registers every perman payload under protocol version "1" when the mod bus fires
 * RegisterPayloadHandlersEvent: four client-to-server requests and one server-to-client sync. Each
 * handler only forwards to the payload's own handle method, which does the work.
 */
package com.dorlavia.perman;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "perman", bus = EventBusSubscriber.Bus.MOD)
public class NetworkHandler {
    public static void init() {}

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server compare this version string when they negotiate the channel.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(ModSelectionPacket.TYPE, ModSelectionPacket.STREAM_CODEC, (packet, context) -> packet.handle(context));
        registrar.playToServer(AdminReleaseModPacket.TYPE, AdminReleaseModPacket.STREAM_CODEC, (packet, context) -> packet.handle(context));
        registrar.playToServer(AdminUpdateDescriptionPacket.TYPE, AdminUpdateDescriptionPacket.STREAM_CODEC, (packet, context) -> packet.handle(context));
        registrar.playToServer(RequestSyncPacket.TYPE, RequestSyncPacket.STREAM_CODEC, (packet, context) -> packet.handle(context));
        registrar.playToClient(SyncAccessDataPacket.TYPE, SyncAccessDataPacket.STREAM_CODEC, (packet, context) -> packet.handle(context));
    }
}
