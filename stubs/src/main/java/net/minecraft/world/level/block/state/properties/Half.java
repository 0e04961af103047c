// Stand-in for Minecraft's Half: a state value of stairs, trapdoors.
package net.minecraft.world.level.block.state.properties;

public enum Half { TOP, BOTTOM }
