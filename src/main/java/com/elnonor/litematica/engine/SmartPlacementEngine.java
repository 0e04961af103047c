/*
 * Drives an automatic builder from the client tick: when its cooldown runs out it scans the blocks
 * in reach, compares each schematic block with the world, and queues a placement, right-clicks to
 * fix a state, or a break. The queue is sorted so breaks and state fixes run first and placements
 * are grouped by item, then up to the per-tick budget of actions is carried out.
 * InventoryCacheManager finds and equips items, BlockRotationHelper supplies the hit point and
 * facing, and RaycastValidator gives the optional line-of-sight check. Totals, queue size, a
 * blocks-per-second figure and the items the player lacks are kept for the getters.
 */
package com.elnonor.litematica.engine;

import com.elnonor.litematica.compat.LitematicaBridge;
import com.elnonor.litematica.config.PrinterConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.DaylightDetectorBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.RedstoneWireBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class SmartPlacementEngine {

    private final InventoryCacheManager inventoryCache = new InventoryCacheManager();
    /**
     * Counts every client tick, enabled or not, and serves as the once-per-tick key for the
     * inventory scan.
     */
    private int tickCounter = 0;
    /**
     * Ticks still to skip before the next cycle; onClientTick sets it after each cycle.
     */
    private int cooldown = 0;

    private int totalPlacedBlocks = 0;
    private int queueSize = 0;
    /**
     * Actions counted in the last completed window of at least 1000 ms; currentSecondPlacedCounter
     * fills the running window.
     */
    private int lastSecondPlacedCount = 0;
    private int currentSecondPlacedCounter = 0;
    private long lastSecondTimestamp = System.currentTimeMillis();

    /**
     * Items needed by placements this cycle that are in neither the hotbar nor the main inventory;
     * locked on itself because getMissingItems hands out copies and reset clears it.
     */
    private final Set<Item> missingItems = new HashSet<>();

    /**
     * Properties that only a fresh placement sets, used by differsInPlacedProperty to choose
     * breaking over clicking.
     */
    private static final List<Property<?>> PLACED_PROPERTIES = List.of(BlockStateProperties.FACING,
            BlockStateProperties.HORIZONTAL_FACING, HopperBlock.FACING, BlockStateProperties.AXIS,
            BlockStateProperties.HALF, BlockStateProperties.SLAB_TYPE);

    public enum ActionType {
        PLACE,
        ADJUST_STATE,
        BREAK_WRONG
    }

    public void onClientTick(Minecraft client) {
        tickCounter++;

        long now = System.currentTimeMillis();
        // The window rolls over on the first tick at least 1000 ms after the last rollover, so
        // late ticks stretch it a little.
        if (now - lastSecondTimestamp >= 1000) {
            lastSecondPlacedCount = currentSecondPlacedCounter;
            currentSecondPlacedCounter = 0;
            lastSecondTimestamp = now;
        }

        PrinterConfig config = PrinterConfig.getInstance();

        // Disabling shows an empty queue at once; the cooldown is left as it was.
        if (!config.isPrinterEnabled()) {
            queueSize = 0;
            return;
        }

        if (client.level == null || client.player == null || client.gameMode == null) {
            return;
        }

        // With an interval of N the cycle runs once every N + 1 ticks: after a cycle with N = 2
        // the next two ticks only count down and the third runs again; N = 0 runs every tick.
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        executePlacementCycle(client);

        cooldown = config.getPlacementIntervalTicks();
    }

    private void executePlacementCycle(Minecraft client) {
        LocalPlayer player = client.player;
        ClientLevel level = client.level;
        PrinterConfig config = PrinterConfig.getInstance();

        // Rebuilds the inventory maps before scanning, with the tick counter as the once-per-tick
        // key.
        inventoryCache.updateCache(player, tickCounter);

        synchronized (missingItems) {
            // Cleared each cycle so the set lists only items missing in this scan.
            missingItems.clear();
        }

        List<PlacementCandidate> candidates = scanCandidates(client, player, level, config);
        queueSize = candidates.size();

        if (candidates.isEmpty()) {
            return;
        }

        Vec3 eyePos = player.getEyePosition();

        // Captured once so the comparator uses the same held item for every pair.
        Item activeItem = player.getMainHandItem().getItem();

        // Lower priority numbers sort first, so breaks come before state fixes, which come before
        // placements; breaks and fixes go nearest first. Placements put the held item first, then
        // group by item id, then go bottom-up, then nearest first, so supports below tend to be
        // placed before what rests on them.
        candidates.sort((a, b) -> {
            if (a.actionType != b.actionType) {
                return Integer.compare(actionPriority(a.actionType), actionPriority(b.actionType));
            }

            if (a.actionType == ActionType.ADJUST_STATE || a.actionType == ActionType.BREAK_WRONG) {
                return Double.compare(getSquaredDistance(a.pos, eyePos), getSquaredDistance(b.pos, eyePos));
            }

            Item itemA = inventoryCache.getRequiredItem(a.schematicState);
            Item itemB = inventoryCache.getRequiredItem(b.schematicState);

            boolean matchesActiveA = itemA != null && itemA == activeItem;
            boolean matchesActiveB = itemB != null && itemB == activeItem;

            if (matchesActiveA != matchesActiveB) {
                return matchesActiveA ? -1 : 1;
            }

            // Blocks with no item share id 0 here; they are skipped later when the held-item check
            // fails.
            int idA = itemA != null ? Item.getId(itemA) : 0;
            int idB = itemB != null ? Item.getId(itemB) : 0;
            if (idA != idB) {
                return Integer.compare(idA, idB);
            }

            int yCompare = Integer.compare(a.pos.getY(), b.pos.getY());
            if (yCompare != 0) {
                return yCompare;
            }

            return Double.compare(getSquaredDistance(a.pos, eyePos), getSquaredDistance(b.pos, eyePos));
        });

        int actionsThisTick = 0;
        int blocksPerTick = config.getBlocksPerTick();
        Item lastPlacedItem = null;

        for (PlacementCandidate action : candidates) {
            // The budget counts each break, each click and each placement alike.
            if (actionsThisTick >= blocksPerTick) {
                break;
            }

            if (action.actionType == ActionType.BREAK_WRONG) {
                if (config.isBreakWrongBlocks()) {
                    BlockState currentState = level.getBlockState(action.pos);
                    // The world is read again, and a block that is already air costs no budget.
                    if (!currentState.isAir()) {
                        // Each call continues mining on the top face; a block that does not break
                        // at once is hit again on later cycles while it stays in the queue.
                        client.gameMode.continueDestroyBlock(action.pos, Direction.UP);
                        player.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, false);
                        actionsThisTick++;
                    }
                }
                continue;
            }

            if (action.actionType == ActionType.ADJUST_STATE) {
                BlockState currentState = level.getBlockState(action.pos);
                // Clicks are worked out again from the live block rather than taken from the
                // candidate, so changes since the scan are honoured.
                int clicksRequired = getClicksToMatchState(currentState, action.schematicState, config.isTuneNoteBlocks());
                if (clicksRequired > 0) {
                    // Clicks are capped by the budget left: with 4 per tick, 3 already used and 3
                    // clicks needed, only 1 is made here and the rest follow on later cycles.
                    int remainingClicks = Math.min(clicksRequired, Math.max(1, blocksPerTick - actionsThisTick));
                    Vec3 hitVec = new Vec3(
                            action.pos.getX() + 0.5, action.pos.getY() + 0.5, action.pos.getZ() + 0.5);
                    BlockHitResult hitResult = new BlockHitResult(hitVec, Direction.UP, action.pos, false);

                    for (int i = 0; i < remainingClicks; i++) {
                        client.gameMode.useItemOn(player, InteractionHand.MAIN_HAND, hitResult);
                        player.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, false);
                        actionsThisTick++;
                        // State clicks count toward the placed totals and the per-second figure
                        // like placements.
                        totalPlacedBlocks++;
                        currentSecondPlacedCounter++;
                    }
                }
                continue;
            }

            BlockState state = action.schematicState;
            Item requiredItem = inventoryCache.getRequiredItem(state);

            // Once an item has been placed this cycle, a placement needing a different item ends
            // the loop, so a cycle never switches the held item mid-batch; with the id grouping
            // above, the rest wait for later cycles.
            if (lastPlacedItem != null && requiredItem != null && lastPlacedItem != requiredItem) {
                break;
            }

            // False means the item is absent or was just swapped in from the main inventory; only
            // the first is recorded as missing, and the swapped block is retried next cycle.
            if (!inventoryCache.ensureHeldItem(client, player, state)) {
                if (requiredItem != null && !inventoryCache.hasItem(state)) {
                    synchronized (missingItems) {
                        missingItems.add(requiredItem);
                    }
                }
                continue;
            }

            ItemStack mainHand = player.getMainHandItem();
            if (requiredItem == null || !mainHand.is(requiredItem) || mainHand.isEmpty()) {
                continue;
            }

            // The helper chooses the clicked face and hit point from the target state, with a
            // separate mode when the accurate placement setting is on.
            BlockHitResult hitResult = BlockRotationHelper.calculatePlacementHit(action.pos, state, config.isCarpetAccuratePlacement());

            // With strict raycasting on, a block whose hit point the player cannot see is skipped
            // for this cycle.
            if (config.isStrictRaycast() && !RaycastValidator.hasLineOfSight(level, player, action.pos, hitResult.getLocation())) {
                continue;
            }

            BlockRotationHelper.RotationAngles rotation = config.isSmartRotationEnabled()
                    ? BlockRotationHelper.getRequiredRotation(state) : null;
            // Rotation is sent only when the helper gives angles and a connection exists to send
            // them.
            boolean rotated = rotation != null && player.connection != null;
            float savedYaw = player.getYRot();
            float savedPitch = player.getXRot();

            if (rotated) {
                // The server is told the new look before the use so the block takes the facing
                // these angles give; the local angles are set too for the same click.
                player.connection.send(new ServerboundMovePlayerPacket.Rot(rotation.yaw(), rotation.pitch(),
                        player.onGround(), player.horizontalCollision));
                player.setYRot(rotation.yaw());
                player.setXRot(rotation.pitch());
            }

            try {
                client.gameMode.useItemOn(player, InteractionHand.MAIN_HAND, hitResult);
                player.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, false);
            } finally {
                // The finally block restores the player's own yaw and pitch locally and on the
                // server even if the use throws, so the view never stays turned.
                if (rotated) {
                    player.setYRot(savedYaw);
                    player.setXRot(savedPitch);
                    player.connection.send(new ServerboundMovePlayerPacket.Rot(savedYaw, savedPitch,
                            player.onGround(), player.horizontalCollision));
                }
            }
            lastPlacedItem = requiredItem;


            // Counted once the use is sent, whether or not the server accepts the placement.
            actionsThisTick++;
            totalPlacedBlocks++;
            currentSecondPlacedCounter++;
        }
    }

    private static int actionPriority(ActionType actionType) {
        return switch (actionType) {
            case PLACE -> 2;
            case ADJUST_STATE -> 1;
            case BREAK_WRONG -> 0;
        };
    }

    /**
     * Number of right-clicks that turn current into target, or 0 if the blocks differ or clicking
     * cannot reach target. The caller breaks the block when 0 comes with a difference that a new
     * placement fixes.
     */
    public static int getClicksToMatchState(BlockState current, BlockState target, boolean tuneNoteBlocks) {
        if (current == null || target == null) return 0;
        if (current.getBlock() != target.getBlock()) return 0;

        Block block = current.getBlock();

        // Delay steps 1, 2, 3, 4 and back to 1 per click: from 3 to 1 gives (1 - 3 + 4) % 4 = 2
        // clicks, through 4. A different facing returns 0 so the caller can break and replace.
        if (block instanceof RepeaterBlock && current.hasProperty(RepeaterBlock.DELAY) && target.hasProperty(RepeaterBlock.DELAY)) {
            if (current.hasProperty(HorizontalDirectionalBlock.FACING) && target.hasProperty(HorizontalDirectionalBlock.FACING)) {
                if (current.getValue(HorizontalDirectionalBlock.FACING) != target.getValue(HorizontalDirectionalBlock.FACING)) {
                    return 0;
                }
            }
            int currentDelay = current.getValue(RepeaterBlock.DELAY);
            int targetDelay = target.getValue(RepeaterBlock.DELAY);
            if (currentDelay != targetDelay) {
                return (targetDelay - currentDelay + 4) % 4;
            }
        }

        if (block instanceof ComparatorBlock && current.hasProperty(ComparatorBlock.MODE) && target.hasProperty(ComparatorBlock.MODE)) {
            if (current.hasProperty(HorizontalDirectionalBlock.FACING) && target.hasProperty(HorizontalDirectionalBlock.FACING)) {
                if (current.getValue(HorizontalDirectionalBlock.FACING) != target.getValue(HorizontalDirectionalBlock.FACING)) {
                    return 0;
                }
            }
            // Each click toggles the comparator mode, so any mismatch takes one click.
            if (current.getValue(ComparatorBlock.MODE) != target.getValue(ComparatorBlock.MODE)) {
                return 1;
            }
        }

        if (block instanceof DaylightDetectorBlock && current.hasProperty(DaylightDetectorBlock.INVERTED) && target.hasProperty(DaylightDetectorBlock.INVERTED)) {
            if (current.getValue(DaylightDetectorBlock.INVERTED) != target.getValue(DaylightDetectorBlock.INVERTED)) {
                return 1;
            }
        }

        // Notes run 0 to 24 and wrap: from 20 to 3 is (3 - 20 + 25) % 25 = 8 clicks.
        if (tuneNoteBlocks && block instanceof NoteBlock && current.hasProperty(NoteBlock.NOTE) && target.hasProperty(NoteBlock.NOTE)) {
            int currentNote = current.getValue(NoteBlock.NOTE);
            int targetNote = target.getValue(NoteBlock.NOTE);
            if (currentNote != targetNote) {
                return (targetNote - currentNote + 25) % 25;
            }
        }

        // Iron trapdoors and iron doors are left out because a hand click does not open them.
        if (block instanceof TrapDoorBlock && !current.is(Blocks.IRON_TRAPDOOR) && current.hasProperty(TrapDoorBlock.OPEN) && target.hasProperty(TrapDoorBlock.OPEN)) {
            if (current.getValue(TrapDoorBlock.OPEN) != target.getValue(TrapDoorBlock.OPEN)) {
                return 1;
            }
        }

        if (block instanceof FenceGateBlock && current.hasProperty(FenceGateBlock.OPEN) && target.hasProperty(FenceGateBlock.OPEN)) {
            if (current.getValue(FenceGateBlock.OPEN) != target.getValue(FenceGateBlock.OPEN)) {
                return 1;
            }
        }

        if (block instanceof DoorBlock && !current.is(Blocks.IRON_DOOR) && current.hasProperty(DoorBlock.OPEN) && target.hasProperty(DoorBlock.OPEN)) {
            if (current.getValue(DoorBlock.OPEN) != target.getValue(DoorBlock.OPEN)) {
                return 1;
            }
        }

        if (block instanceof LeverBlock && current.hasProperty(LeverBlock.POWERED) && target.hasProperty(LeverBlock.POWERED)) {
            if (current.getValue(LeverBlock.POWERED) != target.getValue(LeverBlock.POWERED)) {
                return 1;
            }
        }

        // Also reached when a matched block's clickable property already agrees, such as a
        // repeater with the right delay.
        return 0;
    }

    /**
     * Immutable record of one queued action; clicks is the count found at scan time, while the
     * execution loop works it out again from the live block.
     */
    public static class PlacementCandidate {
        public final BlockPos pos;
        public final BlockState schematicState;
        public final ActionType actionType;
        public final int clicks;

        public PlacementCandidate(BlockPos pos, BlockState schematicState) {
            this(pos, schematicState, ActionType.PLACE, 0);
        }

        public PlacementCandidate(BlockPos pos, BlockState schematicState, ActionType actionType, int clicks) {
            this.pos = pos;
            this.schematicState = schematicState;
            this.actionType = actionType;
            this.clicks = clicks;
        }
    }

    private List<PlacementCandidate> scanCandidates(Minecraft client, LocalPlayer player, ClientLevel level, PrinterConfig config) {
        List<PlacementCandidate> candidates = new ArrayList<>();

        // No loaded schematic means an empty queue, so the cycle stops straight away.
        if (!LitematicaBridge.hasActiveSchematics()) {
            return candidates;
        }

        double range = config.getPlacementRange();
        double rangeSq = range * range;

        BlockPos playerPos = player.blockPosition();
        // The loops cover a cube of side 2 × ceil(range) + 1 around the player's block, 11 per
        // axis for a range of 4.5, and keep only block centres within range of the eyes.
        int intRange = (int) Math.ceil(range);

        AABB playerBox = player.getBoundingBox();
        Vec3 eyePos = player.getEyePosition();

        for (int dy = -intRange; dy <= intRange; dy++) {
            double yDist = (playerPos.getY() + dy + 0.5) - eyePos.y();
            double yDistSq = yDist * yDist;
            // Partial sums of squares only grow, so each axis can be cut off before the inner
            // loops run.
            if (yDistSq > rangeSq) continue;

            for (int dx = -intRange; dx <= intRange; dx++) {
                double xDist = (playerPos.getX() + dx + 0.5) - eyePos.x();
                double xDistSq = xDist * xDist;
                if (yDistSq + xDistSq > rangeSq) continue;

                for (int dz = -intRange; dz <= intRange; dz++) {
                    double zDist = (playerPos.getZ() + dz + 0.5) - eyePos.z();
                    double zDistSq = zDist * zDist;
                    if (yDistSq + xDistSq + zDistSq > rangeSq) continue;

                    BlockPos pos = playerPos.offset(dx, dy, dz);

                    BlockState schematicState = LitematicaBridge.getSchematicBlockState(level, pos);
                    // Positions the schematic leaves as air are never queued, so blocks there are
                    // not broken.
                    if (schematicState.isAir()) continue;

                    BlockState currentState = level.getBlockState(pos);

                    // Same block type already present: adjust its state, or break it if a placed property differs
                    if (currentState.getBlock() == schematicState.getBlock()) {
                        int clicks = getClicksToMatchState(currentState, schematicState, config.isTuneNoteBlocks());
                        if (clicks > 0) {
                            candidates.add(new PlacementCandidate(pos, schematicState, ActionType.ADJUST_STATE, clicks));
                        } else if (differsInPlacedProperty(currentState, schematicState)) {
                            // Mismatches that clicking cannot fix but a new placement can are handled by breaking the block
                            if (config.isBreakWrongBlocks()) {
                                candidates.add(new PlacementCandidate(pos, schematicState, ActionType.BREAK_WRONG, 0));
                            }
                        }
                        continue;
                    }

                    // A wrong solid block is queued for breaking only when that option is on;
                    // replaceable blocks are placed into directly.
                    if (!currentState.isAir() && !currentState.canBeReplaced()) {
                        if (config.isBreakWrongBlocks()) {
                            candidates.add(new PlacementCandidate(pos, schematicState, ActionType.BREAK_WRONG, 0));
                        }
                        continue;
                    }

                    // Prevent placing blocks into player collision
                    AABB blockBox = new AABB(pos);
                    if (!schematicState.isAir() && playerBox.intersects(blockBox)) continue;

                    // Blocks that need a support below or behind are held back until that support
                    // exists.
                    if (!hasRequiredSupport(level, pos, schematicState)) {
                        continue;
                    }

                    candidates.add(new PlacementCandidate(pos, schematicState));
                }
            }
        }

        return candidates;
    }

    /**
     * True when the states differ in a property that placement sets: facing, axis, half or slab
     * type. Connections, power or an untuned note come from the neighbours or from clicks, and a
     * block broken for them would come back the same.
     */
    private static boolean differsInPlacedProperty(BlockState current, BlockState target) {
        // A property counts only when both states have it, and the first difference returns true.
        for (Property<?> property : PLACED_PROPERTIES) {
            if (current.hasProperty(property) && target.hasProperty(property)
                    && !current.getValue(property).equals(target.getValue(property))) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRequiredSupport(ClientLevel level, BlockPos pos, BlockState schematicState) {
        Block block = schematicState.getBlock();

        // && binds tighter than ||, so this reads as standing torch, or wire, or rail, or diode
        // block; each needs a sturdy top face on the block below.
        if (block instanceof TorchBlock && !(block instanceof WallTorchBlock)
                || block instanceof RedstoneWireBlock || block instanceof BaseRailBlock
                || block instanceof DiodeBlock) {
            BlockPos below = pos.below();
            BlockState belowState = level.getBlockState(below);
            return belowState.isFaceSturdy(level, below, Direction.UP);
        }

        if (block instanceof WallTorchBlock || block instanceof LadderBlock) {
            // FACING points away from the wall, so the support is the block behind: facing north
            // means the block to the south, whose north face must be sturdy.
            Direction facing = schematicState.getValue(HorizontalDirectionalBlock.FACING);
            BlockPos attached = pos.relative(facing.getOpposite());
            BlockState attachedState = level.getBlockState(attached);
            return attachedState.isFaceSturdy(level, attached, facing);
        }

        return true;
    }

    public int getTotalPlacedBlocks() {
        return totalPlacedBlocks;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getBlocksPerSecond() {
        // The count of the last completed window, not the running one.
        return lastSecondPlacedCount;
    }

    public Set<Item> getMissingItems() {
        synchronized (missingItems) {
            // A copy taken under the lock, so callers can iterate while the next cycle clears the
            // set.
            return new HashSet<>(missingItems);
        }
    }

    public void resetTotal() {
        totalPlacedBlocks = 0;
    }

    /**
     * Clears per-cycle and display state and the inventory cache but keeps totalPlacedBlocks and
     * the tick counter; the cleared cache rebuilds on the next cycle.
     */
    public void reset() {
        queueSize = 0;
        cooldown = 0;
        lastSecondPlacedCount = 0;
        currentSecondPlacedCounter = 0;
        synchronized (missingItems) {
            missingItems.clear();
        }
        inventoryCache.clear();
    }

    private static double getSquaredDistance(BlockPos pos, Vec3 vec) {
        // Measured to the block centre, matching the reach check in scanCandidates.
        double dx = pos.getX() + 0.5 - vec.x();
        double dy = pos.getY() + 0.5 - vec.y();
        double dz = pos.getZ() + 0.5 - vec.z();
        return dx * dx + dy * dy + dz * dz;
    }
}
