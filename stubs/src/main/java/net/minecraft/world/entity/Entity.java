// Stand-in for Minecraft's Entity: position, rotation, size, fire, attachments.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity
{
    private static int entityCounter;
    private final EntityType<?> type;
    private final Level level;
    private int id = ++entityCounter;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;
    private boolean removed;
    public int tickCount;
    public boolean noPhysics;
    protected final RandomSource random = RandomSource.create();
    public final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    protected Entity(EntityType<?> type, Level level)
    {
        this.type = type;
        this.level = level;
    }

    public void tick()
    {
        // Fire only counts down by one here; Minecraft's base tick also deals fire damage and does
        // the rest of its world checks.
        if (remainingFireTicks > 0)
        {
            remainingFireTicks--;
        }
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public UUID getUUID()
    {
        return uuid;
    }

    public void setUUID(UUID uuid)
    {
        this.uuid = uuid;
    }

    public EntityType<?> getType()
    {
        return type;
    }

    public Level level()
    {
        return level;
    }

    public RandomSource getRandom()
    {
        return random;
    }

    public double getX()
    {
        return position.x;
    }

    public double getY()
    {
        return position.y;
    }

    public double getZ()
    {
        return position.z;
    }

    public Vec3 position()
    {
        return position;
    }

    public BlockPos blockPosition()
    {
        return new BlockPos(Mth.floor(getX()), Mth.floor(getY()), Mth.floor(getZ()));
    }

    public void setPos(double x, double y, double z)
    {
        position = new Vec3(x, y, z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot)
    {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z)
    {
        moveTo(x, y, z, yRot, xRot);
    }

    public float getYRot()
    {
        return yRot;
    }

    public float getXRot()
    {
        return xRot;
    }

    public Vec3 getDeltaMovement()
    {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement)
    {
        this.deltaMovement = deltaMovement;
    }

    public float getBbWidth()
    {
        return type.getWidth();
    }

    public float getBbHeight()
    {
        return type.getHeight();
    }

    public AABB getBoundingBox()
    {
        double half = getBbWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + getBbHeight(), getZ() + half);
    }

    public double getEyeY()
    {
        // Puts every entity's eyes at 0.9 of its height, which matches Minecraft's player (1.8
        // gives 1.62), while Minecraft's default is 0.85 of the height (a zombie's 1.95 gives
        // 1.755 here).
        return getY() + getBbHeight() * 0.9;
    }

    public Vec3 getEyePosition()
    {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getViewVector(float partialTicks)
    {
        // partialTicks is ignored, where Minecraft blends from the previous tick's rotation.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getLookAngle()
    {
        return getViewVector(1.0F);
    }

    public float distanceTo(Entity entity)
    {
        return (float) position.distanceTo(entity.position);
    }

    public double distanceToSqr(double x, double y, double z)
    {
        return position.distanceToSqr(new Vec3(x, y, z));
    }

    // no blocks stop the ray here, so a pick always misses at the end of it
    public HitResult pick(double hitDistance, float partialTicks, boolean hitFluids)
    {
        return new HitResult(getEyePosition().add(getViewVector(partialTicks).scale(hitDistance)))
        {
            @Override
            public Type getType()
            {
                return Type.MISS;
            }
        };
    }

    public boolean isAlive()
    {
        return !removed;
    }

    public boolean isRemoved()
    {
        return removed;
    }

    public void discard()
    {
        // Only sets a flag, and ServerLevel.tick drops flagged entities after its loop, where
        // Minecraft also unhooks the entity through its level's removal callback.
        removed = true;
    }

    public boolean isSpectator()
    {
        return false;
    }

    public int getRemainingFireTicks()
    {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int remainingFireTicks)
    {
        this.remainingFireTicks = remainingFireTicks;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type)
    {
        return (T) attachments.computeIfAbsent(type.get(), attachmentType -> attachmentType.defaultValueSupplier.get());
    }
}
