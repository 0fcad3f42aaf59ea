// Stand-in for Minecraft's LivingEntity: health, effects and attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity
{
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health = getMaxHealth();

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level)
    {
        super(type, level);
    }

    @Override
    public void tick()
    {
        super.tick();
        for (MobEffectInstance instance : List.copyOf(activeEffects.values()))
        {
            if (!instance.tick(this))
            {
                activeEffects.remove(instance.getEffect());
                instance.getEffect().value().createModifiers(instance.getAmplifier(), (attribute, modifier) -> getAttribute(attribute).removeModifier(modifier.id()));
            }
        }
    }

    @Override
    public boolean isAlive()
    {
        return super.isAlive() && health > 0;
    }

    public float getHealth()
    {
        return health;
    }

    public void setHealth(float health)
    {
        this.health = Mth.clamp(health, 0.0F, getMaxHealth());
    }

    public float getMaxHealth()
    {
        // Fixed at 20 in this stub, while Minecraft reads it from the entity's max health
        // attribute.
        return 20.0F;
    }

    public void heal(float amount)
    {
        if (health > 0)
        {
            setHealth(health + amount);
        }
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute)
    {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getAttributeValue(Holder<Attribute> attribute)
    {
        return getAttribute(attribute).getValue();
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap()
    {
        return activeEffects;
    }

    public boolean addEffect(MobEffectInstance instance)
    {
        activeEffects.put(instance.getEffect(), instance);
        MobEffect effect = instance.getEffect().value();
        effect.createModifiers(instance.getAmplifier(), (attribute, modifier) -> getAttribute(attribute).addOrUpdateTransientModifier(modifier));
        effect.onEffectAdded(this, instance.getAmplifier());
        effect.onEffectStarted(this, instance.getAmplifier());
        // Always replaces any instance of the same effect and returns true here, while Minecraft
        // first checks whether the entity can be affected and merges with an existing instance.
        return true;
    }
}
