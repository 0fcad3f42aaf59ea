// Stand-in for Minecraft's MobEffectInstance: counts its duration down.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance
{
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon)
    {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect()
    {
        return effect;
    }

    public int getDuration()
    {
        return duration;
    }

    public int getAmplifier()
    {
        return amplifier;
    }

    // false once the effect is over
    public boolean tick(LivingEntity entity)
    {
        if (duration > 0)
        {
            if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier) && !effect.value().applyEffectTick(entity, amplifier))
            {
                return false;
            }
            duration--;
        }
        // An infinite duration of -1 ends here on the first tick, while Minecraft keeps such an
        // effect forever.
        return duration > 0;
    }
}
