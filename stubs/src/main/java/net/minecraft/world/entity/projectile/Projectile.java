// Stand-in for Minecraft's Projectile: moves by its velocity with gravity and hits the first entity on its path but its owner.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity
{
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level)
    {
        super(type, level);
    }

    public Entity getOwner()
    {
        return owner;
    }

    public void setOwner(Entity owner)
    {
        this.owner = owner;
    }

    /**
     * The inaccuracy is ignored here, while Minecraft adds random spread scaled by it.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy)
    {
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    @Override
    public void tick()
    {
        super.tick();
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        EntityHitResult hit = null;
        for (Entity entity : level().getEntities(this, getBoundingBox().inflate(getDeltaMovement().length() + 1.0)))
        {
            Optional<Vec3> point = entity == owner ? Optional.empty() : entity.getBoundingBox().inflate(0.3).clip(from, to);
            if (point.isPresent() && (hit == null || from.distanceToSqr(point.get()) < from.distanceToSqr(hit.getLocation())))
            {
                hit = new EntityHitResult(entity, point.get());
            }
        }
        if (hit != null)
        {
            onHit(hit);
        }
        setPos(to.x, to.y, to.z);
        setDeltaMovement(getDeltaMovement().scale(0.99).add(0.0, -0.03, 0.0));
    }

    protected void onHit(HitResult result)
    {
        if (result.getType() == HitResult.Type.ENTITY)
        {
            onHitEntity((EntityHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result)
    {
    }
}
