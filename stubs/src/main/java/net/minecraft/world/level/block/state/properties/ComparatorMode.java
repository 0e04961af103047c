// Stand-in for Minecraft's ComparatorMode: a state value of comparators.
package net.minecraft.world.level.block.state.properties;

public enum ComparatorMode { COMPARE, SUBTRACT }
