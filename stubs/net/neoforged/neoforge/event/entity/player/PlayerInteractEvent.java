// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private final Player player;
        private final InteractionHand hand;
        private final BlockPos pos;
        private final Direction face;
        private InteractionResult cancellationResult;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, Direction face) {
            this.player = player;
            this.hand = hand;
            this.pos = pos;
            this.face = face;
        }

        public Player getEntity() { return player; }
        public Level getLevel() { return player.level(); }
        public InteractionHand getHand() { return hand; }
        public BlockPos getPos() { return pos; }
        public Direction getFace() { return face; }
        public InteractionResult getCancellationResult() { return cancellationResult; }
        public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
    }
}
