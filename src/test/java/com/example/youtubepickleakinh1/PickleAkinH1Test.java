package com.example.youtubepickleakinh1;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.LogicalSide;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PickleAkinH1Test {
    private static final EntityType ZOMBIE = new EntityType("minecraft:zombie");
    private static final EntityType COW = new EntityType("minecraft:cow");
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    @TempDir
    Path world;
    private ServerLevel level;
    private ServerPlayer player;
    private final List<String> messages = new ArrayList<>();
    private CommandSourceStack operator;

    @BeforeAll
    static void loadMod() {
        new PickleAkinH1();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    @BeforeEach
    void startLevel() {
        level = new MinecraftServer(world).overworld();
        player = add(new ServerPlayer(0, 0, 0));
        operator = new CommandSourceStack(level, 4, message -> messages.add(message.getString()));
    }

    private <T extends Entity> T add(T entity) {
        level.addFreshEntity(entity);
        return entity;
    }

    private int run(String command) throws CommandSyntaxException {
        return DISPATCHER.execute(command, operator);
    }

    private void tickPlayer() {
        player.tickCount = 30;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, player));
    }

    private static void assertName(String name, boolean visible, Entity entity) {
        assertEquals(name, entity.getCustomName() == null ? null : entity.getCustomName().getString());
        assertEquals(visible, entity.isCustomNameVisible());
    }

    @Test
    void openAndCloseSetTheFlagsAndSaveThem() throws Exception {
        assertEquals(1, run("hidemobopen enemy"));
        assertEquals(1, run("hidemobclose friend"));
        MobNamesState20 state = MobNamesState20.get(level);
        assertTrue(HideNamesCommand20.areEnemyNamesVisible && state.isEnemyVisible() && state.isDirty());
        assertFalse(HideNamesCommand20.areFriendNamesVisible || state.isFriendVisible());

        run("hidemobclose enemy");
        run("hidemobopen friend");
        assertFalse(HideNamesCommand20.areEnemyNamesVisible || state.isEnemyVisible());
        assertTrue(HideNamesCommand20.areFriendNamesVisible && state.isFriendVisible());
    }

    @Test
    void distanceSetsTheRadiusAndSavesIt() throws Exception {
        assertEquals(1, run("hidemobdistance enemy 5"));
        assertEquals(1, run("hidemobdistance friend 50"));
        MobNamesState20 state = MobNamesState20.get(level);
        assertEquals(5, HideNamesCommand20.enemyNameDistance);
        assertEquals(50, HideNamesCommand20.friendNameDistance);
        assertEquals(5, state.getEnemyDistance());
        assertEquals(50, state.getFriendDistance());
        assertTrue(state.isDirty());
    }

    @Test
    void playerTickShowsEnemyNamesWithinTheRadius() {
        HideNamesCommand20.areEnemyNamesVisible = true;
        HideNamesCommand20.enemyNameDistance = 10;
        Monster near = add(new Monster(ZOMBIE, 5, 0, 0));
        Monster corner = add(new Monster(ZOMBIE, 8, 0, 8));
        Monster ring = add(new Monster(ZOMBIE, 20, 0, 0));
        ring.setCustomName(Component.literal("zombie"));
        ring.setCustomNameVisible(true);
        tickPlayer();
        assertName("zombie", true, near);
        assertName("zombie", false, corner);
        assertName(null, false, ring);

        HideNamesCommand20.areEnemyNamesVisible = false;
        Monster far = add(new Monster(ZOMBIE, 90, 0, 0));
        far.setCustomName(Component.literal("zombie"));
        tickPlayer();
        assertName(null, false, near);
        assertName(null, false, far);
    }

    @Test
    void playerTickShowsFriendNamesByTheFriendSettings() {
        HideNamesCommand20.areFriendNamesVisible = true;
        HideNamesCommand20.friendNameDistance = 10;
        HideNamesCommand20.areEnemyNamesVisible = false;
        Animal cow = add(new Animal(COW, 3, 0, 2));
        Monster zombie = add(new Monster(ZOMBIE, 3, 0, 0));
        zombie.setCustomName(Component.literal("zombie"));
        tickPlayer();
        assertName("cow", true, cow);
        assertName(null, false, zombie);
    }

    @Test
    void mobsJoiningTheLevelLoseTheirNames() {
        Entity zombie = new Monster(ZOMBIE, 1, 0, 0);
        Entity cow = new Animal(COW, 2, 0, 0);
        Entity stand = new Entity(new EntityType("minecraft:armor_stand"), 3, 0, 0);
        for (Entity entity : List.of(zombie, cow, stand)) {
            entity.setCustomName(Component.literal("Bob"));
            entity.setCustomNameVisible(true);
            add(entity);
        }
        assertName(null, false, zombie);
        assertName(null, false, cow);
        assertName("Bob", true, stand);
    }

    @Test
    void settingsOutliveARestart() throws Exception {
        run("hidemobopen enemy");
        run("hidemobclose friend");
        run("hidemobdistance enemy 7");
        run("hidemobdistance friend 42");
        level.getDataStorage().save();
        HideNamesCommand20.areEnemyNamesVisible = false;
        HideNamesCommand20.areFriendNamesVisible = true;
        HideNamesCommand20.enemyNameDistance = 10;
        HideNamesCommand20.friendNameDistance = 10;

        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(world)));
        assertTrue(HideNamesCommand20.areEnemyNamesVisible);
        assertFalse(HideNamesCommand20.areFriendNamesVisible);
        assertEquals(7, HideNamesCommand20.enemyNameDistance);
        assertEquals(42, HideNamesCommand20.friendNameDistance);
    }

    @Test
    void badInputChangesNothing() throws Exception {
        run("hidemobopen enemy");
        run("hidemobdistance enemy 10");
        messages.clear();
        assertEquals(0, run("hidemobclose boss"));
        assertEquals(List.of("Invalid type. Use 'enemy' or 'friend'."), messages);
        assertThrows(CommandSyntaxException.class, () -> run("hidemobdistance enemy 4"));
        assertThrows(CommandSyntaxException.class, () -> run("hidemobdistance enemy 51"));

        CommandSourceStack nobody = new CommandSourceStack(level, 0, message -> fail(message.getString()));
        for (String command : List.of("hidemobopen friend", "hidemobclose enemy", "hidemobdistance enemy 20")) {
            assertThrows(CommandSyntaxException.class, () -> DISPATCHER.execute(command, nobody));
        }
        assertTrue(HideNamesCommand20.areEnemyNamesVisible);
        assertEquals(10, HideNamesCommand20.enemyNameDistance);
    }
}
