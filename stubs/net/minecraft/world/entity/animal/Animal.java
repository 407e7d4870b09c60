// Stand-in for Minecraft's Animal: a passive mob.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class Animal extends Entity {
    public Animal(EntityType type, double x, double y, double z) {
        super(type, x, y, z);
    }
}
