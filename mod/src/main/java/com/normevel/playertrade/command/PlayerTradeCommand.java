/*
 * Defines the /trade <player> command. It resolves the named online player and starts a trade
 * between the command's sender and that player through TradeEventHandler.
 */
package com.normevel.playertrade.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.normevel.playertrade.config.CommonTradeConfig;
import com.normevel.playertrade.handler.TradeEventHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class PlayerTradeCommand {
    public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher) {
        // EntityArgument.player() accepts exactly one player. A name or selector matching none
        // makes getPlayer throw, and Brigadier reports that as a command error.
        LiteralArgumentBuilder<CommandSourceStack> tradeCommand = Commands.literal("trade")
                .then(Commands.argument("playerName", EntityArgument.player())
                .executes(context -> initiatePlayerTrade(context, EntityArgument.getPlayer(context, "playerName"))));

        commandDispatcher.register(tradeCommand);
    }

    private static int initiatePlayerTrade(CommandContext<CommandSourceStack> context, ServerPlayer targetPlayer) throws CommandSyntaxException {
        ServerPlayer commandPlayer = context.getSource().getPlayer();
        // getPlayer returns null when the source is not a player, such as the server console. The
        // option is checked again here even though registration already depends on it. The method
        // returns 1 whether or not a trade started.
        if(commandPlayer != null && CommonTradeConfig.COMMAND_TRADING.get()) {
            TradeEventHandler.initiateTrade(commandPlayer, targetPlayer);
        }
        return 1;
    }
}
