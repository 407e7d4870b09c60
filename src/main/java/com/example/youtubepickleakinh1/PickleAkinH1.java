/*
 * Entry point of the mod, which wires the mob-name feature into game events. It registers
 * HideNamesCommand's commands and loads the saved settings into its statics when the server
 * starts. It clears mod-given names from monsters and animals as they join a server level. Every
 * 30 ticks of a player, it names mobs inside a cube around that player and strips names in a wider
 * ring just outside it. The tick depends on the statics being loaded first and on
 * HideNamesCommand's naming rule.
 */
package com.example.youtubepickleakinh1;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("pickleakinh1")
public class PickleAkinH1 {

    public static final String MOD_ID = "pickleakinh1";
    private static final Logger LOGGER = LogUtils.getLogger();

    public PickleAkinH1() {
        // Register the command registration method
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);

        // Register other event handlers
        MinecraftForge.EVENT_BUS.register(this);

        // Register the setup method on the mod event bus
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("[{}] Mod initializing!", MOD_ID);
    }

    private void onRegisterCommands(final RegisterCommandsEvent event) {
        // Register commands
        HideNamesCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // This runs before any player ticks, so the first pass already sees the saved flags and
        // radii.
        HideNamesCommand.loadMobNamesState(event.getServer().overworld());
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        // Client-side levels are skipped. A joining mob gets no player, so any mod-given name it
        // still carries, such as one saved with the entity, is dropped. The mob stays unnamed
        // until a nearby player's pass names it.
        if (event.getLevel() instanceof ServerLevel) {
            if (entity instanceof Monster) {
                HideNamesCommand.updateMobName(entity, null, true);
            } else if (entity instanceof Animal) {
                HideNamesCommand.updateMobName(entity, null, false);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side.isServer() && event.player instanceof ServerPlayer player) {
            // tickCount counts per player, so each player's pass runs on ticks 0, 30, 60 and so
            // on. That is about every 1.5 seconds at 20 ticks per second.
            if (player.tickCount % 30 == 0) {
                ServerLevel level = player.serverLevel();

                if (HideNamesCommand.areEnemyNamesVisible) {
                    // The cube's half-side equals the radius, so a radius of 10 spans 20 blocks on
                    // each axis. Its corners lie about 17 blocks away, where updateMobName sets
                    // the name but keeps it hidden.
                    AABB enemyArea = new AABB(
                        player.getX() - HideNamesCommand.enemyNameDistance,
                        player.getY() - HideNamesCommand.enemyNameDistance,
                        player.getZ() - HideNamesCommand.enemyNameDistance,
                        player.getX() + HideNamesCommand.enemyNameDistance,
                        player.getY() + HideNamesCommand.enemyNameDistance,
                        player.getZ() + HideNamesCommand.enemyNameDistance
                    );

                    for (Entity entity : level.getEntitiesOfClass(Monster.class, enemyArea)) {
                        HideNamesCommand.updateMobName(entity, player, true);
                    }

                    // Inflating by twice the radius gives a half-side of three times it (30 for
                    // radius 10). Mobs in this ring but outside the cube lose their mod-given names once the
                    // player moves away. Mobs beyond the ring are left as they are.
                    AABB largerEnemyArea = enemyArea.inflate(HideNamesCommand.enemyNameDistance * 2);
                    for (Entity entity : level.getEntitiesOfClass(Monster.class, largerEnemyArea, HideNamesCommand::mayRename)) {
                        // contains tests only the mob's position. A mob whose box overlaps the
                        // cube while its position lies outside is named above and cleared here in
                        // the same pass.
                        if (!enemyArea.contains(entity.getX(), entity.getY(), entity.getZ())) {
                            entity.setCustomNameVisible(false);
                            entity.setCustomName(null);
                        }
                    }
                } else {
                    // When enemy names are off, names this mod gave to monsters within 100 blocks
                    // of the player's box are cleared on each pass.
                    AABB largeArea = player.getBoundingBox().inflate(100.0);
                    for (Entity entity : level.getEntitiesOfClass(Monster.class, largeArea, HideNamesCommand::mayRename)) {
                        entity.setCustomNameVisible(false);
                        entity.setCustomName(null);
                    }
                }

                // The friend branch mirrors the enemy one with Animal and the friend radius. With
                // radius 5 the outer box reaches 15 blocks from the player on each axis.
                if (HideNamesCommand.areFriendNamesVisible) {
                    AABB friendArea = new AABB(
                        player.getX() - HideNamesCommand.friendNameDistance,
                        player.getY() - HideNamesCommand.friendNameDistance,
                        player.getZ() - HideNamesCommand.friendNameDistance,
                        player.getX() + HideNamesCommand.friendNameDistance,
                        player.getY() + HideNamesCommand.friendNameDistance,
                        player.getZ() + HideNamesCommand.friendNameDistance
                    );

                    for (Entity entity : level.getEntitiesOfClass(Animal.class, friendArea)) {
                        HideNamesCommand.updateMobName(entity, player, false);
                    }

                    AABB largerFriendArea = friendArea.inflate(HideNamesCommand.friendNameDistance * 2);
                    for (Entity entity : level.getEntitiesOfClass(Animal.class, largerFriendArea, HideNamesCommand::mayRename)) {
                        if (!friendArea.contains(entity.getX(), entity.getY(), entity.getZ())) {
                            entity.setCustomNameVisible(false);
                            entity.setCustomName(null);
                        }
                    }
                } else {
                    // This reaches just over 100 blocks on each axis from the player's own box,
                    // regardless of the set radius.
                    AABB largeArea = player.getBoundingBox().inflate(100.0);
                    for (Entity entity : level.getEntitiesOfClass(Animal.class, largeArea, HideNamesCommand::mayRename)) {
                        entity.setCustomNameVisible(false);
                        entity.setCustomName(null);
                    }
                }
            }
        }
    }
}
