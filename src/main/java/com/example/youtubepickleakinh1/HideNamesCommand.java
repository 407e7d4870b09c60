/*
 * Registers three operator commands that show or hide name labels and set their radius for two
 * groups of mobs: enemies (Monster) and friends (Animal). Each command changes one shared static
 * and writes all four statics into the overworld's MobNamesState. It then strips mod-given names
 * from every loaded mob of that group in the caller's level. The per-player tick reads the same
 * statics to name mobs near players, and loadMobNamesState refills them from saved data at server
 * start. A mod-given name is recognised by matching the entity type's bare id, so mobs tagged with
 * other text are left untouched.
 */
package com.example.youtubepickleakinh1;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;

/**
 * Holds the live name settings as statics shared by every level. MobNamesState persists them,
 * and the player tick in PickleAkinH1 reads them directly.
 */
public class HideNamesCommand {
    /**
     * Both flags stay off until loadMobNamesState copies in the saved values. The tick checks each
     * flag before choosing which scan to run for that group.
     */
    public static boolean areEnemyNamesVisible = false;
    public static boolean areFriendNamesVisible = false;
    /**
     * Default radius in blocks, matching the MobNamesState defaults. The distance command only
     * accepts 5 to 50.
     */
    public static int enemyNameDistance = 10;
    public static int friendNameDistance = 10;
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 is required on the type argument node, and the bare literal has no
        // executes, so the command runs only with a type word from an operator-level source. The
        // type is matched exactly, so "Enemy" falls through to the failure reply and returns 0,
        // while each success returns 1.
        dispatcher.register(Commands.literal("hidemobopen")
                .then(Commands.argument("type", StringArgumentType.word())
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            String type = StringArgumentType.getString(context, "type");
                            ServerLevel level = context.getSource().getLevel();
                            
                            if (type.equals("enemy")) {
                                areEnemyNamesVisible = true;
                                // Each branch changes one static, writes all four values to the
                                // overworld's saved data, then clears the names of that group.
                                saveMobNamesState(level);
                                // Names are cleared here rather than shown because no player is
                                // passed. Each player's next tick pass, at most 30 ticks later,
                                // names the enemies near that player again.
                                updateAllMobs(level, true);
                                context.getSource().sendSuccess(() -> Component.literal("Enemy mob names are now visible!"), true);
                                return 1;
                            } else if (type.equals("friend")) {
                                areFriendNamesVisible = true;
                                saveMobNamesState(level);
                                updateAllMobs(level, false);
                                context.getSource().sendSuccess(() -> Component.literal("Friendly mob names are now visible!"), true);
                                return 1;
                            }
                            context.getSource().sendFailure(Component.literal("Invalid type. Use 'enemy' or 'friend'."));
                            return 0;
                        })));

        dispatcher.register(Commands.literal("hidemobclose")
                .then(Commands.argument("type", StringArgumentType.word())
                        .requires(source -> source.hasPermission(2))
                        .executes(context -> {
                            String type = StringArgumentType.getString(context, "type");
                            ServerLevel level = context.getSource().getLevel();
                            
                            if (type.equals("enemy")) {
                                areEnemyNamesVisible = false;
                                saveMobNamesState(level);
                                // Closing runs the same clear as opening. With the flag now false,
                                // the tick's else branch also keeps clearing mod-given names
                                // within 100 blocks of each player.
                                updateAllMobs(level, true);
                                context.getSource().sendSuccess(() -> Component.literal("Enemy mob names are now hidden! Mod Owner: mossfern"), true);
                                return 1;
                            } else if (type.equals("friend")) {
                                areFriendNamesVisible = false;
                                saveMobNamesState(level);
                                updateAllMobs(level, false);
                                context.getSource().sendSuccess(() -> Component.literal("Friendly mob names are now hidden! Mod Owner: mossfern"), true);
                                return 1;
                            }
                            context.getSource().sendFailure(Component.literal("Invalid type. Use 'enemy' or 'friend'."));
                            return 0;
                        })));

        dispatcher.register(Commands.literal("hidemobdistance")
                .then(Commands.argument("type", StringArgumentType.word())
                        .then(Commands.argument("distance", IntegerArgumentType.integer(5, 50))
                                .requires(source -> source.hasPermission(2))
                                .executes(context -> {
                                    String type = StringArgumentType.getString(context, "type");
                                    int distance = IntegerArgumentType.getInteger(context, "distance");
                                    ServerLevel level = context.getSource().getLevel();
                                    
                                    if (type.equals("enemy")) {
                                        enemyNameDistance = distance;
                                        saveMobNamesState(level);
                                        // Clearing every enemy name drops labels placed under the
                                        // old radius, and the next tick pass applies the new one.
                                        updateAllMobs(level, true);
                                        context.getSource().sendSuccess(
                                            () -> Component.literal("Enemy mob name visibility distance set to " + distance + " blocks!"), 
                                            true);
                                        return 1;
                                    } else if (type.equals("friend")) {
                                        friendNameDistance = distance;
                                        saveMobNamesState(level);
                                        updateAllMobs(level, false);
                                        context.getSource().sendSuccess(
                                            () -> Component.literal("Friendly mob name visibility distance set to " + distance + " blocks!"), 
                                            true);
                                        return 1;
                                    }
                                    context.getSource().sendFailure(Component.literal("Invalid type. Use 'enemy' or 'friend'."));
                                    return 0;
                                }))));
    }

    private static void saveMobNamesState(ServerLevel level) {
        // get always resolves the overworld's storage, so the level passed in only supplies the
        // server. All four values are written, not just the changed one, which keeps the record
        // equal to the statics.
        MobNamesState state = MobNamesState.get(level);
        state.setEnemyVisible(areEnemyNamesVisible);
        state.setFriendVisible(areFriendNamesVisible);
        state.setEnemyDistance(enemyNameDistance);
        state.setFriendDistance(friendNameDistance);
        // The setters do not mark the record themselves. Without this call the server would not
        // write the change on its next save, and it would be gone after a restart.
        state.setDirty();
    }

    /**
     * This must run before players tick, and PickleAkinH1 calls it at server start. Until then the
     * statics keep their field defaults.
     */
    public static void loadMobNamesState(ServerLevel level) {
        MobNamesState state = MobNamesState.get(level);
        areEnemyNamesVisible = state.isEnemyVisible();
        areFriendNamesVisible = state.isFriendVisible();
        enemyNameDistance = state.getEnemyDistance();
        friendNameDistance = state.getFriendDistance();
    }
    
    /**
     * The box spans the ±30,000,000 horizontal world limit and heights -64 to 320, so every loaded
     * mob of the group in this level is reached. Passing a null player means every found mob loses
     * the name this mod gave; the player tick then restores the ones in range.
     */
    private static void updateAllMobs(ServerLevel level, boolean isEnemy) {
        AABB aabb = new AABB(-30000000, -64, -30000000, 30000000, 320, 30000000);
        
        if (isEnemy) {
            // Only Monster subclasses count as enemies and only Animal subclasses as friends. Mobs
            // of neither class are never touched by these commands.
            for (Entity entity : level.getEntitiesOfClass(Monster.class, aabb)) {
                updateMobName(entity, null, true);
            }
        } else {
            for (Entity entity : level.getEntitiesOfClass(Animal.class, aabb)) {
                updateMobName(entity, null, false);
            }
        }
    }
    
    /**
     * Shows a name only when the group is enabled and a player is given. Otherwise it clears the
     * name, so a null player always hides it. A name tag is left alone.
     */
    public static void updateMobName(Entity entity, ServerPlayer player, boolean isEnemy) {
        if (!mayRename(entity)) {
            return;
        }
        // isEnemy comes from the caller's class check, not from the entity itself, and it picks
        // which flag and radius apply.
        boolean visibleFlag = isEnemy ? areEnemyNamesVisible : areFriendNamesVisible;
        int distance = isEnemy ? enemyNameDistance : friendNameDistance;
        
        if (visibleFlag && player != null) {
            // The label is the type's description id with the vanilla prefix removed, so
            // "entity.minecraft.zombie" becomes "zombie", while ids in other namespaces are kept
            // whole. mayRename relies on this exact text to recognise the mod's own names.
            entity.setCustomName(Component.literal(entity.getType().getDescriptionId().replace("entity.minecraft.", "")));
            // Squared distances are compared, which avoids a square root. With radius 10 the limit
            // is 100: a mob 8 blocks east and 6 north (64+36=100) shows its name, while one 8 east
            // and 7 north (113) gets the name but keeps it hidden.
            entity.setCustomNameVisible(player.distanceToSqr(entity) <= distance * distance);
        } else {
            entity.setCustomNameVisible(false);
            entity.setCustomName(null);
        }
    }

    /** False when the mob carries a name this mod did not give, such as a player's name tag. */
    static boolean mayRename(Entity entity) {
        // This also returns true when a tag's text equals the bare type id. A zombie tagged
        // "zombie" therefore counts as mod-given and can be cleared.
        return entity.getCustomName() == null
                || entity.getCustomName().getString().equals(entity.getType().getDescriptionId().replace("entity.minecraft.", ""));
    }
}
