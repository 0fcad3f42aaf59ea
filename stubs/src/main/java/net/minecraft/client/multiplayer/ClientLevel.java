// Stand-in for Minecraft's ClientLevel: finds entities in the server's level, as no entity sync is rebuilt.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level
{
    private final ServerLevel serverLevel;

    public ClientLevel(ServerLevel serverLevel)
    {
        super(true);
        this.serverLevel = serverLevel;
    }

    @Override
    public Entity getEntity(int id)
    {
        return serverLevel.getEntity(id);
    }

    @Override
    public long getGameTime()
    {
        return serverLevel.getGameTime();
    }
}
