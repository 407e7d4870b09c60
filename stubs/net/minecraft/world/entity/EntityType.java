// Stand-in for Minecraft's EntityType: a kind of entity, by its namespaced id.
package net.minecraft.world.entity;

public record EntityType(String id) {
    public String getDescriptionId() {
        return "entity." + id.replace(':', '.');
    }
}
