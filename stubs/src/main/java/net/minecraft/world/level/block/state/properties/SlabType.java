// Stand-in for Minecraft's SlabType: a state value of slabs.
package net.minecraft.world.level.block.state.properties;

public enum SlabType { TOP, BOTTOM, DOUBLE }
