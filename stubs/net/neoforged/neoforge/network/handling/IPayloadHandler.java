// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
