// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class Player extends Entity {
    public Player(double x, double y, double z) {
        super(new EntityType("minecraft:player"), x, y, z);
    }
}
