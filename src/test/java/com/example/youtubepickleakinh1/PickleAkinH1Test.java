/*
 * Drives the mod through the Forge event bus the way a server would: loadMod builds the mod and
 * posts RegisterCommandsEvent once to fill the shared DISPATCHER, and startLevel gives each test a
 * new level in its own temporary folder with one player at the origin. Commands go through run,
 * whose source has permission 4 and appends every reply to messages, and player ticks go through
 * tickPlayer. The visibility and radius statics of HideNamesCommand are not reset between tests,
 * so the tests that check them set them first.
 */
package com.example.youtubepickleakinh1;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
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
import java.util.Map;

import static com.example.youtubepickleakinh1.HideNamesCommand.*;
import static org.junit.jupiter.api.Assertions.*;

class PickleAkinH1Test {
    private static final EntityType ZOMBIE = new EntityType("minecraft:zombie");
    private static final EntityType COW = new EntityType("minecraft:cow");
    /**
     * Filled once by loadMod and shared by every test, so the registered commands stay for the
     * whole class.
     */
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    @TempDir
    Path world;
    private ServerLevel level;
    private ServerPlayer player;
    private final List<String> messages = new ArrayList<>();

    @BeforeAll
    static void loadMod() {
        // The mod is built before the post, since the event reaches only the handlers already on
        // the bus when it is posted.
        new PickleAkinH1();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    @BeforeEach
    void startLevel() {
        level = new ServerLevel(world, null);
        player = new ServerPlayer(level, 0, 0, 0);
        level.addFreshEntity(player);
    }

    /**
     * The name is set after the entity joins, because joining clears a name of the mod's form, as
     * mobsJoiningTheLevelLoseTheirNames checks.
     */
    private Entity add(Entity entity, String name) {
        level.addFreshEntity(entity);
        entity.setCustomName(name == null ? null : Component.literal(name));
        return entity;
    }

    private int run(String command) throws CommandSyntaxException {
        // Permission 4 meets the level 2 that each command node requires; success and failure
        // replies both land in messages.
        return DISPATCHER.execute(command, new CommandSourceStack(level, 4, message -> messages.add(message.getString())));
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
        run("hidemobopen enemy");
        run("hidemobclose friend");
        MobNamesState state = MobNamesState.get(level);
        // isDirty holds because saveMobNamesState calls setDirty after copying the statics.
        assertTrue(areEnemyNamesVisible && state.isEnemyVisible() && state.isDirty());
        assertFalse(areFriendNamesVisible || state.isFriendVisible());
        run("hidemobclose enemy");
        run("hidemobopen friend");
        assertFalse(areEnemyNamesVisible || state.isEnemyVisible());
        assertTrue(areFriendNamesVisible && state.isFriendVisible());
    }

    @Test
    void distanceSetsTheRadiusAndSavesIt() throws Exception {
        run("hidemobdistance enemy 5");
        run("hidemobdistance friend 50");
        MobNamesState state = MobNamesState.get(level);
        // 5 and 50 are the inclusive ends of the accepted range, so both are stored unchanged.
        assertEquals(List.of(5, 50, 5, 50), List.of(enemyNameDistance, friendNameDistance, state.getEnemyDistance(), state.getFriendDistance()));
    }

    @Test
    void playerTickShowsEnemyNamesWithinTheRadius() {
        areEnemyNamesVisible = true;
        enemyNameDistance = 10;
        // With the player at the origin and radius 10, near is 5 blocks off (25 <= 100) and shows,
        // while corner is 8 and 8 off (64 + 64 = 128 > 100), so it is named but hidden.
        Entity near = add(new Monster(ZOMBIE, 5, 0, 0), null);
        Entity corner = add(new Monster(ZOMBIE, 8, 0, 8), null);
        // ring already carries the mod's name 20 blocks away and is expected to lose it; tagged
        // holds a name tag that mayRename protects.
        Entity ring = add(new Monster(ZOMBIE, 20, 0, 0), "zombie");
        Entity tagged = add(new Monster(ZOMBIE, 20, 0, 5), "Bob");
        tickPlayer();
        assertName("zombie", true, near);
        assertName("zombie", false, corner);
        assertName(null, false, ring);
        assertName("Bob", false, tagged);

        // With the flag off, every name the mod gave is expected to go, even on far at 90 blocks,
        // while the name tag stays.
        areEnemyNamesVisible = false;
        Entity far = add(new Monster(ZOMBIE, 90, 0, 0), "zombie");
        tickPlayer();
        assertName(null, false, near);
        assertName(null, false, far);
        assertName("Bob", false, tagged);
    }

    @Test
    void playerTickShowsAnimalNamesByTheFriendSettings() {
        areFriendNamesVisible = true;
        friendNameDistance = 10;
        // The cow is 3 and 2 off the player (9 + 4 = 13 <= 100), so it shows under the friend
        // radius.
        Entity cow = add(new Animal(COW, 3, 0, 2), null);
        Entity tagged = add(new Animal(COW, 20, 0, 0), "Daisy");
        tickPlayer();
        assertName("cow", true, cow);
        assertName("Daisy", false, tagged);

        areFriendNamesVisible = false;
        tickPlayer();
        assertName(null, false, cow);
        assertName("Daisy", false, tagged);
    }

    @Test
    void mobsJoiningTheLevelLoseTheirNames() {
        Map.of(new Monster(ZOMBIE, 1, 0, 0), "zombie", new Animal(COW, 2, 0, 0), "cow", new Entity(ZOMBIE, 3, 0, 0), "zombie",
                new Monster(ZOMBIE, 4, 0, 0), "Bob").forEach((entity, name) -> {
            entity.setCustomName(Component.literal(name));
            level.addFreshEntity(entity);
            // Only the plain Entity, which is neither Monster nor Animal, and the name tag Bob
            // keep their names.
            assertEquals(entity.getClass() == Entity.class || name.equals("Bob"), entity.getCustomName() != null);
        });
    }

    @Test
    void settingsOutliveARestart() throws Exception {
        // A second level in a subfolder that shares the first one's server; MobNamesState.get
        // always goes to that server's overworld, so all four settings land in one record.
        level = new ServerLevel(world.resolve("nether"), level.getServer());
        run("hidemobopen enemy");
        run("hidemobclose friend");
        run("hidemobdistance enemy 7");
        run("hidemobdistance friend 42");
        // Writes the dirty record to disk before the restart below reads it.
        level.getServer().overworld().getDataStorage().save();
        // Values unlike the saved ones, so the checks below pass only if the start event reloads
        // them.
        areEnemyNamesVisible = false;
        areFriendNamesVisible = true;
        enemyNameDistance = friendNameDistance = 10;
        // A new level on the same folder with no server stands for the restarted server.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new ServerLevel(world, null).getServer()));
        assertTrue(areEnemyNamesVisible && !areFriendNamesVisible);
        assertEquals(List.of(7, 42), List.of(enemyNameDistance, friendNameDistance));
    }

    @Test
    void badInputChangesNothing() throws Exception {
        run("hidemobopen enemy");
        run("hidemobdistance enemy 10");
        messages.clear();
        // boss is accepted as a word, so it reaches the failure branch and returns 0 with one
        // message.
        assertEquals(0, run("hidemobclose boss"));
        assertEquals(List.of("Invalid type. Use 'enemy' or 'friend'."), messages);
        // 4 is below the minimum of 5, so parsing throws before the command runs.
        assertThrows(CommandSyntaxException.class, () -> run("hidemobdistance enemy 4"));
        // Permission 0 fails every node's level-2 requirement, and any reply would fail the test.
        CommandSourceStack nobody = new CommandSourceStack(level, 0, message -> fail(message.getString()));
        for (String command : List.of("hidemobopen friend", "hidemobclose enemy", "hidemobdistance enemy 20")) {
            // Nodes whose requirement fails are skipped, so the dispatcher throws as for an
            // unknown argument.
            assertThrows(CommandSyntaxException.class, () -> DISPATCHER.execute(command, nobody));
        }
        assertTrue(areEnemyNamesVisible);
        assertEquals(10, enemyNameDistance);
    }
}
