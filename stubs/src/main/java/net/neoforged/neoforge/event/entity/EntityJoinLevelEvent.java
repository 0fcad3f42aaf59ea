// Stand-in for NeoForge's EntityJoinLevelEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public class EntityJoinLevelEvent extends Event
{
    private final Entity entity;

    public EntityJoinLevelEvent(Entity entity, Level level)
    {
        // The level is dropped, while NeoForge's event keeps it.
        this.entity = entity;
    }

    public Entity getEntity()
    {
        return entity;
    }
}
