// Stand-in for Minecraft's EntityType: an entity's size.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity>
{
    public static final EntityType<Player> PLAYER = register("player", new EntityType<>(0.6F, 1.8F));
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", new EntityType<>(0.6F, 1.95F));
    private final float width;
    private final float height;

    private EntityType(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type)
    {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), type);
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    public interface EntityFactory<T extends Entity>
    {
        T create(EntityType<T> entityType, Level level);
    }

    public static class Builder<T extends Entity>
    {
        private float width = 0.6F;
        private float height = 1.8F;

        /**
         * Drops the factory and category, so a type built here has no way to create entities,
         * unlike Minecraft's.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category)
        {
            return new Builder<>();
        }

        public Builder<T> sized(float width, float height)
        {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(String name)
        {
            // The name is ignored.
            return new EntityType<>(width, height);
        }
    }
}
