// Stand-in for Minecraft's AttributeInstance: the base value with its modifiers applied.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance
{
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Holder<Attribute> attribute)
    {
        this.attribute = attribute;
    }

    public void addOrUpdateTransientModifier(AttributeModifier modifier)
    {
        modifiers.put(modifier.id(), modifier);
    }

    public boolean removeModifier(ResourceLocation id)
    {
        return modifiers.remove(id) != null;
    }

    public double getValue()
    {
        // Starts from the attribute's default with no settable base value and no clamping to the
        // attribute's range, both of which Minecraft applies.
        double base = attribute.value().getDefaultValue();
        for (AttributeModifier modifier : modifiers.values())
        {
            base += modifier.operation() == AttributeModifier.Operation.ADD_VALUE ? modifier.amount() : 0.0;
        }
        double value = base;
        for (AttributeModifier modifier : modifiers.values())
        {
            value += modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE ? base * modifier.amount() : 0.0;
        }
        for (AttributeModifier modifier : modifiers.values())
        {
            value *= modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL ? 1.0 + modifier.amount() : 1.0;
        }
        return value;
    }
}
