// Stand-in for Forge's TickEvent: only the player tick is posted.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent {
    public static class PlayerTickEvent {
        public final LogicalSide side;
        public final Player player;

        public PlayerTickEvent(LogicalSide side, Player player) {
            this.side = side;
            this.player = player;
        }
    }
}
