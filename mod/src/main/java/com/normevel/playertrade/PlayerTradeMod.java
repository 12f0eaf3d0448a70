/*
 * Sets up the trade mod at load time. The constructor hooks payload registration onto the mod bus,
 * registers the menu type, the client-only events and a common config file, and subscribes this
 * instance to the game bus so that command registration can read that config. There are two
 * payloads: a request payload handled only on the server, and a trade payload that travels both
 * ways. The trade payload's client-bound handler is wired only when running on a client
 * distribution, so a dedicated server never references the client handler class.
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
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(PlayerTradeMod.MODID)
public class PlayerTradeMod
{
    /**
     * Namespace shared by the mod annotation, the payload registrar and the GUI texture location.
     */
    public static final String MODID = "playertrade";

    /**
     * Assigned in the constructor, so it stays null until the mod instance has been built.
     */
    public static PlayerTradeMod INSTANCE;

    public PlayerTradeMod(IEventBus modEventBus, ModContainer modContainer) {
        INSTANCE = this;
        // Register the network payload handlers
        modEventBus.addListener(PlayerTradeMod::register);

        PlayerTradeMenus.MENU_REGISTRY.register(modEventBus);
        // The client helper is built on both sides because it takes the mod bus, but its client
        // events are only registered on a client distribution.
        PlayerTradeClient clientRegistry = new PlayerTradeClient(modEventBus);
        if (FMLEnvironment.dist == Dist.CLIENT)
            clientRegistry.registerClientEvents();

        // Registering the instance rather than the class is what lets the non-static subscriber
        // below receive the command event.
        NeoForge.EVENT_BUS.register(this);

        // Values such as the command-trading flag are read through CommonTradeConfig after this
        // file is loaded.
        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, CommonTradeConfig.SPEC, "playertrade-common.toml");
    }

    public static void register(RegisterPayloadHandlersEvent event)
    {
        final PayloadRegistrar registrar = event.registrar(MODID);
        // The request payload is accepted only in the client-to-server direction.
        registrar.playToServer(RequestPacket.TYPE, RequestPacket.CODEC, (payload, context) -> RequestPacket.handleServer(payload, context));

        // The client handler class is named only inside this branch, so the server branch below
        // never references it.
        if(FMLEnvironment.dist == Dist.CLIENT)
        {
            registrar.playBidirectional(TradePacket.TYPE, TradePacket.CODEC, new DirectionalPayloadHandler<>(
                (payload, context) -> ProcessTradePacketClient.onMessageReceived(payload, context),
                    (payload, context) -> TradePacket.handleServer(payload, context)));
        }
        else
        {
            registrar.playBidirectional(TradePacket.TYPE, TradePacket.CODEC, new DirectionalPayloadHandler<>(
                (payload, context) -> {
                    // Client-bound trade packets are ignored on a dedicated server
                },
                (payload, context) -> TradePacket.handleServer(payload, context)));
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event)
    {
        // The trade command is added only if the config enables it at the moment commands are
        // being registered.
        if (CommonTradeConfig.COMMAND_TRADING.get())
            PlayerTradeCommand.register(event.getDispatcher());
    }

    public static TranslatableContents translatable(String key, String fallback) {
        // Passing an empty argument array means the key takes no format arguments, and the
        // fallback text is shown when the key has no translation.
        return new TranslatableContents(key, fallback, new Object[0]);
    }
}
