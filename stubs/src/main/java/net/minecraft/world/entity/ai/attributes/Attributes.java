// Stand-in for Minecraft's Attributes: the ones Crafter Spells changes, with a player's base values.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes
{
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute("attribute.name.generic.armor", 0.0));
    /**
     * Minecraft's attribute default is 0.7; 0.1 is a player's base.
     */
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute("attribute.name.generic.movement_speed", 0.1));
}
