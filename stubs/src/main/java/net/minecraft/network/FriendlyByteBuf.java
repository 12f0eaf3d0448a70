// Stand-in for the game's class (stubs/): strings and booleans over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length goes as a four-byte int, not the game's VarInt, and no length limit is
        // checked on write, unlike the game.
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf(int maxLength) {
        int length = source.readInt();
        if (length > maxLength * 3)
            throw new IllegalStateException("String of " + length + " bytes is longer than " + maxLength * 3);
        String value = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value.length() > maxLength)
            throw new IllegalStateException("String of " + value.length() + " characters is longer than " + maxLength);
        return value;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }
}
