// Stand-in for Minecraft's ClientPacketListener: the connection to the server; each packet sent is
// printed with its values.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void send(Object packet) {
        System.out.println("[packet] " + packet);
    }
}
