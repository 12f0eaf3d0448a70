/*
 * Carries a player UUID and two ready flags over the network. The UUID goes first as its string
 * form, then the two booleans, in a fixed order.
 */
package com.normevel.playertrade.message;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class TradeMessage implements IMessage {
    
    public UUID p1;
    public boolean ready1;
    public boolean ready2;
    
    /**
     * Lets the message be created empty and then filled by fromBytes.
     */
    public TradeMessage() {}
    
    public TradeMessage(UUID p1, boolean ready1, boolean ready2) {
        this.p1 = p1;
        this.ready1 = ready1;
        this.ready2 = ready2;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in the same order toBytes writes; changing the order on one side breaks decoding.
        p1 = UUID.fromString(ByteBufUtils.readUTF8String(buf));
        ready1 = buf.readBoolean();
        ready2 = buf.readBoolean();
    }
    
    @Override
    public void toBytes(ByteBuf buf) {
        // Throws NullPointerException if p1 was never set.
        ByteBufUtils.writeUTF8String(buf, p1.toString());
        buf.writeBoolean(ready1);
        buf.writeBoolean(ready2);
    }

}
