/*
 * Holds one player's two selected spells and the id of the entity their snowball marked. The
 * server keeps one copy and the client another, and UpdateCharacter keeps the two in step.
 * Instances are reached through get, which asks the platform service for the Character attached to
 * the player.
 */
package com.quamebex.crafterspells.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quamebex.crafterspells.platform.Services;
import com.quamebex.crafterspells.spell.Spell;
import com.quamebex.crafterspells.spell.SpellRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * The spells a player has put in its two slots, and the entity its snowball marked
 */
public class Character
{
    /**
     * Only the two slots are saved, by registry name. markedID is not in the codec, so a loaded
     * Character starts with -1.
     */
    public static final Codec<Character> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            SpellRegistry.SPELLS_REGISTRY.byNameCodec().fieldOf("selectedSpell1").forGetter(Character::getSelectedSpell1),
            SpellRegistry.SPELLS_REGISTRY.byNameCodec().fieldOf("selectedSpell2").forGetter(Character::getSelectedSpell2)
    ).apply(instance, Character::new));

    private Spell selectedSpell1;
    private Spell selectedSpell2;
    /**
     * -1 means nothing is marked; any other value is an entity id as returned by Entity.getId.
     */
    private int markedID = -1;

    public Character()
    {
        // A new Character has the empty spell in both slots.
        this(SpellRegistry.EMPTY_SPELL.get(), SpellRegistry.EMPTY_SPELL.get());
    }

    public Character(Spell selectedSpell1, Spell selectedSpell2)
    {
        this.selectedSpell1 = selectedSpell1;
        this.selectedSpell2 = selectedSpell2;
    }

    public static Character get(Player player)
    {
        return Services.PLATFORM.getCharacter(player);
    }

    public Spell getSelectedSpell1()
    {
        return selectedSpell1;
    }

    public Spell getSelectedSpell2()
    {
        return selectedSpell2;
    }

    /**
     * Any slot other than 1 writes slot 2, so a value of 0 or 3 changes the second spell.
     */
    public void setSelectedSpell(int slot, Spell spell)
    {
        if (slot == 1)
        {
            selectedSpell1 = spell;
        }
        else
        {
            selectedSpell2 = spell;
        }
    }

    public int getMarkedID()
    {
        return markedID;
    }

    public void setMarkedID(int markedID)
    {
        this.markedID = markedID;
    }

    public void setMarkedEntity(Entity entity)
    {
        this.markedID = entity == null ? -1 : entity.getId();
    }
}
