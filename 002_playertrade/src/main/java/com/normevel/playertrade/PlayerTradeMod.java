/*
 * Bootstraps the mod. The constructor wires listeners onto the mod's own event bus: payload
 * registration, the menu registry and, on the client only, screen and key registration. It then
 * registers itself on the game-wide NeoForge bus for command registration and attaches the common
 * config file. Packet registration declares a client-to-server trade request and a trade-state
 * packet that travels both ways. The state packet's client-side handler exists only in client
 * builds. The static translatable helper builds the fallback-backed text used by the trade screen.
 */
package com.normevel.playertrade;

import com.normevel.playertrade.command.PlayerTradeCommand;
import com.normevel.playertrade.config.CommonTradeConfig;
import com.normevel.playertrade.message.ProcessTradePacketClient;
import com.normevel.playertrade.message.RequestPacket;
import com.normevel.playertrade.message.TradePacket;

import net.minecraft.network.chat.contents.TranslatableContents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("playertrade")
public class PlayerTradeMod {
    public static final String MODID = "playertrade";
    public static PlayerTradeMod INSTANCE;

    public PlayerTradeMod() {
        INSTANCE = this;
        IEventBus modBus = ModLoadingContext.get().getActiveContainer().getEventBus();

        modBus.addListener(PlayerTradeMod::register);
        PlayerTradeMenus.MENU_REGISTRY.register(modBus);

        // The client helper is built on every side but only subscribes on the client, so a
        // dedicated server never registers screens or key mappings.
        PlayerTradeClient clientRegistry = new PlayerTradeClient(modBus);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            clientRegistry.registerClientEvents();
        }

        NeoForge.EVENT_BUS.register(this);

        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, CommonTradeConfig.SPEC, "playertrade-common.toml");
    }

    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(MODID);

        registrar.playToServer(
                RequestPacket.TYPE,
                RequestPacket.CODEC,
                (payload, context) -> RequestPacket.handleServer(payload, context)
        );

        // Both sides register TradePacket with the same type and codec. The server build replaces
        // the client-bound handler with a no-op so it never references ProcessTradePacketClient.
        if(FMLEnvironment.dist == Dist.CLIENT) {
            registrar.playBidirectional(
                    TradePacket.TYPE,
                    TradePacket.CODEC,
                    new DirectionalPayloadHandler<>(
                            ProcessTradePacketClient::onMessageReceived,
                            TradePacket::handleServer
                    )
            );
        } else {
            registrar.playBidirectional(
                    TradePacket.TYPE,
                    TradePacket.CODEC,
                    new DirectionalPayloadHandler<>(
                            (payload, context) -> {},
                            TradePacket::handleServer
                    )
            );
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Checked once, when commands are registered, so the option must already be set at that
        // point for /trade to exist.
        if(CommonTradeConfig.COMMAND_TRADING.get()) {
            PlayerTradeCommand.register(event.getDispatcher());
        }
    }

    public static TranslatableContents translatable(String key, String fallback) {
        return new TranslatableContents(key, fallback, new Object[0]);
    }
}
