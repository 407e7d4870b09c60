/*
 * Keeps the two visibility flags and two radii in the overworld's saved data so they survive a
 * restart. HideNamesCommand writes all four through the setters, marks the record dirty, and reads
 * the values back once at server start. save and load use the same four key names.
 */
package com.example.youtubepickleakinh1;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The overworld's saved record of the two visibility flags and the two radii, stored under DATA_NAME.
 */
class MobNamesState extends SavedData {
    private static final String DATA_NAME = "MobNamesState";
    private boolean enemyVisible = false;
    private boolean friendVisible = false;
    private int enemyDistance = 10;
    private int friendDistance = 10;

    public static MobNamesState get(ServerLevel level) {
        // computeIfAbsent returns the cached record, loads it through load when saved data exists,
        // or builds a fresh default one. Every level resolves to the overworld, so a server has
        // one record. The null third argument gives no data-fixer type.
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
            new SavedData.Factory<>(MobNamesState::new, MobNamesState::load, null),
            DATA_NAME);
    }

    public MobNamesState() {
    }

    public static MobNamesState load(CompoundTag tag, HolderLookup.Provider provider) {
        MobNamesState state = new MobNamesState();
        state.enemyVisible = tag.getBoolean("enemyVisible");
        state.friendVisible = tag.getBoolean("friendVisible");
        // A tag lacking a distance key reads back as 0, and a missing flag as false, not as the
        // field defaults.
        state.enemyDistance = tag.getInt("enemyDistance");
        state.friendDistance = tag.getInt("friendDistance");
        return state;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        tag.putBoolean("enemyVisible", enemyVisible);
        tag.putBoolean("friendVisible", friendVisible);
        tag.putInt("enemyDistance", enemyDistance);
        tag.putInt("friendDistance", friendDistance);
        return tag;
    }

    public boolean isEnemyVisible() { return enemyVisible; }
    public void setEnemyVisible(boolean visible) { this.enemyVisible = visible; }
    
    public boolean isFriendVisible() { return friendVisible; }
    public void setFriendVisible(boolean visible) { this.friendVisible = visible; }
    
    public int getEnemyDistance() { return enemyDistance; }
    public void setEnemyDistance(int distance) { this.enemyDistance = distance; }
    
    public int getFriendDistance() { return friendDistance; }
    public void setFriendDistance(int distance) { this.friendDistance = distance; }
}
