// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/: wraps a Netty buffer.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() { return source.readInt(); }

    /**
     * Int length, uncapped; Minecraft writes a capped VarInt length.
     */
    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public String readUtf() { return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString(); }
}
