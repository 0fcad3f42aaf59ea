// Stand-in for Minecraft's ThrowableItemProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier
{
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level)
    {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level)
    {
        this(type, level);
        setPos(x, y, z);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level)
    {
        this(type, shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ(), level);
        setOwner(shooter);
    }

    protected abstract Item getDefaultItem();

    @Override
    public ItemStack getItem()
    {
        // Always a fresh stack of the default item here, while Minecraft returns the stack stored
        // on the projectile.
        return new ItemStack(getDefaultItem());
    }
}
