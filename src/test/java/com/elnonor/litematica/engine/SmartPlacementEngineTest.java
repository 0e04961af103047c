package com.elnonor.litematica.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnonor.litematica.Game;
import com.elnonor.litematica.config.PrinterConfig;

import java.util.Arrays;
import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import org.junit.jupiter.api.Test;

class SmartPlacementEngineTest {
    private static final String[] FLOOR = {"player 0.5 64 0.5", "block -1 63 2 stone", "block 0 63 2 stone", "block 1 63 2 stone"};

    @Test
    void picksEachItemAndTurnsToItsFacing() {
        SmartPlacementEngine engine = Game.fresh();
        Game.run(FLOOR);
        Game.run("schematic 0 64 2 stone", "schematic 1 64 2 furnace[facing=east]", "slot 0 dirt 1", "slot 3 stone 64", "slot 20 furnace 1");

        String out = Game.run("press V", "tick 3");
        assertEquals("stone", Game.block(0, 64, 2));
        assertTrue(out.contains("[packet] ServerboundSetCarriedItemPacket[slot=3]"), out);
        assertTrue(out.contains("SWAP slot 20 with hotbar 3"), out);
        assertEquals(Set.of(), engine.getMissingItems());

        out = Game.run("tick 2");
        assertEquals("furnace", Game.block(1, 64, 2).replaceAll("\\[.*", ""));
        int turn = out.indexOf("Rot[yRot=90.0"), place = out.indexOf("placed furnace"), back = out.indexOf("Rot[yRot=0.0");
        assertTrue(turn >= 0 && turn < place && place < back, out);
    }

    @Test
    void keepsToTheBudgetTheItemTheRangeTheSupportAndTheInterval() {
        SmartPlacementEngine engine = Game.fresh();
        PrinterConfig.getInstance().setBlocksPerTick(2);
        Game.run(FLOOR);
        Game.run("schematic -1 64 2 stone", "schematic 0 64 2 stone", "schematic 1 64 2 stone", "schematic 0 64 3 dirt",
                "schematic 0 64 8 stone", "schematic 0 64 -2 torch", "schematic 0 64 0 stone",
                "slot 0 stone 64", "slot 1 torch 64", "slot 2 dirt 64", "press V");

        int[] placedAfterEachTick = new int[6];
        for (int i = 0; i < placedAfterEachTick.length; i++) {
            Game.run("tick 1");
            placedAfterEachTick[i] = engine.getTotalPlacedBlocks();
        }
        assertEquals("[2, 2, 3, 3, 4, 4]", Arrays.toString(placedAfterEachTick));
        assertEquals("dirt", Game.block(0, 64, 3));
        assertEquals("air", Game.block(0, 64, 8));
        assertEquals("air", Game.block(0, 64, -2));
        assertEquals("air", Game.block(0, 64, 0));
    }

    @Test
    void clicksStatesIntoPlace() {
        Game.fresh();
        PrinterConfig.getInstance().setBlocksPerTick(10);
        PrinterConfig.getInstance().setTuneNoteBlocks(false);
        Game.run(FLOOR);
        Game.run("block -1 64 2 repeater[delay=3]", "schematic -1 64 2 repeater[delay=1]",
                "block 0 64 2 note_block[note=0]", "schematic 0 64 2 note_block[note=3]",
                "block 1 64 2 iron_door", "schematic 1 64 2 iron_door[open=true]", "press V");

        Game.run("tick 1");
        assertEquals("repeater[facing=north,delay=1]", Game.block(-1, 64, 2));
        assertEquals("note_block[note=0]", Game.block(0, 64, 2));

        PrinterConfig.getInstance().setTuneNoteBlocks(true);
        String out = Game.run("tick 2");
        assertEquals("note_block[note=3]", Game.block(0, 64, 2));
        assertFalse(out.contains("useItemOn 1 64 2"), out);
        assertEquals("iron_door[facing=north,open=false]", Game.block(1, 64, 2));
    }

    @Test
    void clicksCountedByTheStateRules() {
        assertEquals(1, clicks(Blocks.OAK_TRAPDOOR, "open"));
        assertEquals(0, clicks(Blocks.IRON_TRAPDOOR, "open"));
        assertEquals(1, clicks(Blocks.OAK_DOOR, "open"));
        assertEquals(1, clicks(Blocks.OAK_FENCE_GATE, "open"));
        assertEquals(1, clicks(Blocks.LEVER, "powered"));
        assertEquals(1, clicks(Blocks.DAYLIGHT_DETECTOR, "inverted"));
        assertEquals(1, clicks(Blocks.COMPARATOR, "mode"));
        assertEquals(0, clicks(Blocks.REPEATER, "facing"));
        BlockState note = Blocks.NOTE_BLOCK.defaultBlockState();
        assertEquals(7, SmartPlacementEngine.getClicksToMatchState(note.setValue(NoteBlock.NOTE, 20), note.setValue(NoteBlock.NOTE, 2), true));
    }

    /**
     * Clicks from the default state to the one with the named property at its next value.
     */
    private static int clicks(Block block, String property) {
        BlockState state = block.defaultBlockState();
        Property<?> changed = state.getProperties().stream().filter(p -> p.getName().equals(property)).findFirst().orElseThrow();
        return SmartPlacementEngine.getClicksToMatchState(state, state.cycle(changed), true);
    }

    @Test
    void breaksWrongBlocksOnlyWhenAskedAndFirst() {
        Game.fresh();
        Game.run(FLOOR);
        Game.run("block 1 64 2 dirt", "schematic 1 64 2 stone", "block -1 64 2 repeater[facing=east]",
                "schematic -1 64 2 repeater", "schematic 0 64 2 stone", "slot 0 stone 64", "press V");

        assertFalse(Game.run("tick 1").contains("destroyBlock"));
        assertEquals("dirt", Game.block(1, 64, 2));

        PrinterConfig.getInstance().setBreakWrongBlocks(true);
        PrinterConfig.getInstance().setTuneNoteBlocks(false);
        Game.run("schematic 0 64 3 stone", "block 1 64 3 note_block", "schematic 1 64 3 note_block[note=2]");
        String out = Game.run("tick 2");
        assertTrue(out.contains("[packet] ServerboundPlayerActionPacket[action=START_DESTROY_BLOCK, pos=1 64 2"), out);
        assertFalse(out.contains("destroyBlock 1 64 3"), out);
        assertTrue(out.contains("destroyBlock -1 64 2"), out);
        assertTrue(out.lastIndexOf("destroyBlock") < out.indexOf("useItemOn"), out);
    }

    @Test
    void strictRaycastSkipsWhatTheEyesCannotSee() {
        Game.fresh();
        PrinterConfig.getInstance().setStrictRaycast(true);
        Game.run("player 0.5 64 0.5", "block 0 65 2 stone", "schematic 0 65 3 stone", "slot 0 stone 64", "press V", "tick 1");
        assertEquals("air", Game.block(0, 65, 3));

        PrinterConfig.getInstance().setStrictRaycast(false);
        Game.run("tick 2");
        assertEquals("stone", Game.block(0, 65, 3));
    }

    @Test
    void reportsProgressAndDisconnectClearsAllButTheTotal() {
        SmartPlacementEngine engine = Game.fresh();
        Game.run(FLOOR);
        Game.run("schematic 0 64 2 stone", "schematic 1 64 2 dirt", "slot 0 stone 64", "press V", "tick 3");
        assertEquals(1, engine.getTotalPlacedBlocks());
        assertEquals(1, engine.getQueueSize());
        assertEquals(Set.of(Item.byName("dirt")), engine.getMissingItems());
        int lastSecond = 0;
        for (int tick = 0; tick < 22; tick++) {
            Game.run("tick 1");
            lastSecond = Math.max(lastSecond, engine.getBlocksPerSecond());
        }
        assertEquals(1, lastSecond);

        Game.run("disconnect");
        assertEquals(1, engine.getTotalPlacedBlocks());
        assertEquals(0, engine.getQueueSize());
        assertEquals(Set.of(), engine.getMissingItems());
        Game.run("schematic -1 64 2 stone", "tick 1");
        assertEquals("stone", Game.block(-1, 64, 2));
    }
}
