// Stand-in for Minecraft's ContainerInput: the kinds of click on a container slot.
package net.minecraft.world.inventory;

public enum ContainerInput { SWAP }
