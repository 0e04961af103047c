// Stand-in for Minecraft's Blocks: at least one block of each class that the mod tells apart, plus
// air, solid blocks and a replaceable one.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.properties.Property;

public final class Blocks {
    private static final Map<String, Block> BY_ID = new HashMap<>();

    public static final Block AIR = register("air", new Block(), false, true, null);
    public static final Block STONE = solid("stone", new Block());
    public static final Block DIRT = solid("dirt", new Block());
    public static final Block SHORT_GRASS = register("short_grass", new Block(), false, true, null);
    public static final Block OAK_LOG = solid("oak_log", new RotatedPillarBlock(), AXIS);
    /**
     * Sturdy on every face whatever the type, though in the game a bottom slab's top face is not
     * sturdy.
     */
    public static final Block OAK_SLAB = solid("oak_slab", new Block(), SLAB_TYPE);
    /**
     * Sturdy on every face in either half, unlike the game's stairs, which are not sturdy on every
     * face.
     */
    public static final Block OAK_STAIRS = solid("oak_stairs", new StairBlock(), HORIZONTAL_FACING, HALF);
    public static final Block TORCH = thin("torch", new TorchBlock());
    public static final Block WALL_TORCH = register("wall_torch", new WallTorchBlock(), false, false, TORCH.asItem(), HORIZONTAL_FACING);
    public static final Block LADDER = thin("ladder", new LadderBlock(), HORIZONTAL_FACING);
    public static final Block REDSTONE_WIRE = thin("redstone_wire", new RedstoneWireBlock());
    public static final Block RAIL = thin("rail", new BaseRailBlock());
    public static final Block STONE_PRESSURE_PLATE = thin("stone_pressure_plate", new PressurePlateBlock());
    public static final Block REPEATER = thin("repeater", new RepeaterBlock(), HORIZONTAL_FACING, DELAY);
    public static final Block COMPARATOR = thin("comparator", new ComparatorBlock(), HORIZONTAL_FACING, MODE_COMPARATOR);
    public static final Block DAYLIGHT_DETECTOR = thin("daylight_detector", new DaylightDetectorBlock(), INVERTED);
    public static final Block NOTE_BLOCK = solid("note_block", new NoteBlock(), NOTE);
    public static final Block OAK_TRAPDOOR = thin("oak_trapdoor", new TrapDoorBlock(), HORIZONTAL_FACING, HALF, OPEN);
    public static final Block IRON_TRAPDOOR = thin("iron_trapdoor", new TrapDoorBlock(), HORIZONTAL_FACING, HALF, OPEN);
    public static final Block OAK_FENCE_GATE = thin("oak_fence_gate", new FenceGateBlock(), HORIZONTAL_FACING, OPEN);
    /**
     * Only facing and open, while the game's doors also carry half, hinge and powered.
     */
    public static final Block OAK_DOOR = thin("oak_door", new DoorBlock(), HORIZONTAL_FACING, OPEN);
    public static final Block IRON_DOOR = thin("iron_door", new DoorBlock(), HORIZONTAL_FACING, OPEN);
    /**
     * Lacks the face property that the game's lever has alongside facing and powered.
     */
    public static final Block LEVER = thin("lever", new LeverBlock(), HORIZONTAL_FACING, POWERED);
    public static final Block FURNACE = solid("furnace", new AbstractFurnaceBlock(), HORIZONTAL_FACING);
    public static final Block BARREL = solid("barrel", new BarrelBlock(), FACING, OPEN);
    public static final Block CAMPFIRE = thin("campfire", new CampfireBlock(), HORIZONTAL_FACING);
    public static final Block CHEST = thin("chest", new ChestBlock(), HORIZONTAL_FACING);
    /**
     * No properties here, while the game's crafter has orientation, triggered and crafting.
     */
    public static final Block CRAFTER = solid("crafter", new CrafterBlock());
    public static final Block DISPENSER = solid("dispenser", new DispenserBlock(), FACING);
    public static final Block ENDER_CHEST = thin("ender_chest", new EnderChestBlock(), HORIZONTAL_FACING);
    public static final Block WHITE_GLAZED_TERRACOTTA = solid("white_glazed_terracotta", new GlazedTerracottaBlock(), HORIZONTAL_FACING);
    public static final Block HOPPER = thin("hopper", new HopperBlock(), FACING_HOPPER);
    public static final Block LOOM = solid("loom", new LoomBlock(), HORIZONTAL_FACING);
    public static final Block OBSERVER = solid("observer", new ObserverBlock(), FACING);
    public static final Block STONECUTTER = thin("stonecutter", new StonecutterBlock(), HORIZONTAL_FACING);
    public static final Block PISTON = solid("piston", new PistonBaseBlock(), FACING);

    private static Block register(String id, Block block, boolean sturdy, boolean replaceable, Item item, Property<?>... properties) {
        BY_ID.put(id, block.register(id, sturdy, replaceable, item, properties));
        return block;
    }

    private static Block solid(String id, Block block, Property<?>... properties) {
        return register(id, block, true, false, null, properties);
    }

    private static Block thin(String id, Block block, Property<?>... properties) {
        return register(id, block, false, false, null, properties);
    }

    public static Block byId(String id) {
        return BY_ID.get(id);
    }
}
