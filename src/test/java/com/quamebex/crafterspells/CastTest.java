/*
 * Tests each spell by casting it from slot 1 in a fresh world through the host's command runner.
 * The checks cover attributes, effects, food, fire, block ages and logged level events. The player
 * stands at 0, 64, 0, as the logged sound position shows, so the spawn and crop coordinates below
 * are offsets from the caster. Waits such as tick 800 or tick 2400 let a spell's cooldown run out
 * before it is cast again.
 */
package com.quamebex.crafterspells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quamebex.crafterspells.registry.MobEffectRegistry;
import com.quamebex.crafterspells.spell.SpellRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class CastTest extends HostTest
{
    private int age(int x, int y, int z)
    {
        // Reads the age field of the block state at that position. A freshly placed crop reads 0.
        return level.getBlockState(new BlockPos(x, y, z)).age;
    }

    @Test
    void aCastStartsTheCooldownThatRefusesTheNextUntilItEnds()
    {
        // Barrier raises armor to 4 on the cast tick, and its sound is logged at the player's
        // position.
        castInSlot1(SpellRegistry.BARRIER);
        assertEquals(4.0, player.getAttributeValue(Attributes.ARMOR));
        assertTrue(level.events.contains("sound minecraft:item.shield.block at 0.0 64.0 0.0"));

        // 20 seconds of cooldown: refused at 200 ticks, cast again at 400
        run("tick 200", "key cast_spell_1");
        // After 200 ticks the 160-tick barrier has worn off, so armor 0 shows the key press was
        // refused rather than cast again.
        assertEquals(0.0, player.getAttributeValue(Attributes.ARMOR));
        run("tick 200", "key cast_spell_1");
        assertEquals(4.0, player.getAttributeValue(Attributes.ARMOR));

        // an empty slot casts nothing
        level.events.clear();
        // Slot 2 was never set, so it holds the empty spell.
        run("key cast_spell_2");
        assertTrue(level.events.isEmpty());
    }

    @Test
    void barrierGivesFourArmorFor160Ticks()
    {
        castInSlot1(SpellRegistry.BARRIER);
        // At 159 ticks the effect is still active. One more tick ends it, removing both its armor
        // and its entry in the effects map.
        run("tick 159");
        assertEquals(4.0, player.getAttributeValue(Attributes.ARMOR));
        run("tick 1");
        assertEquals(0.0, player.getAttributeValue(Attributes.ARMOR));
        assertTrue(player.getActiveEffectsMap().isEmpty());
    }

    @Test
    void blazeBurnsTheNearestOtherPlayerWithinFiveBlocksElseCostsNoCooldown()
    {
        // The other player starts 6 blocks away, outside the five-block range, so the first cast
        // only sends the message.
        ServerPlayer other = spawn("player", 0, 64, 6);
        castInSlot1(SpellRegistry.BLAZE);
        assertEquals(0, other.getRemainingFireTicks());
        assertTrue(level.events.contains("message There's nobody around!"));

        // The key is pressed again with no wait, which works only because the failed cast set no
        // cooldown. At 3 blocks, the other player gets 120 fire ticks and the caster gets none.
        run("move " + other.getId() + " 3 64 0", "key cast_spell_1");
        assertEquals(120, other.getRemainingFireTicks());
        assertEquals(0, player.getRemainingFireTicks());
    }

    @Test
    void ghostMakesFasterWithoutCollisionAndInvisibleFor200Ticks()
    {
        castInSlot1(SpellRegistry.GHOST);
        run("tick");
        // Speed rises from the default 0.1 to 0.12, and the player stops colliding and turns
        // invisible. After 200 more ticks, all three are undone and the ghost effect is gone.
        assertEquals(0.12, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertTrue(player.noPhysics);
        assertTrue(player.getActiveEffectsMap().containsKey(MobEffects.INVISIBILITY));

        run("tick 200");
        assertEquals(0.1, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertFalse(player.noPhysics);
        assertFalse(player.getActiveEffectsMap().containsKey(MobEffectRegistry.GHOST.asHolder()));
        assertFalse(player.getActiveEffectsMap().containsKey(MobEffects.INVISIBILITY));
    }

    @Test
    void growthGrowsCropsWithinSixBlocksAndTwoLevels()
    {
        // A crop 3 blocks away on the same level grows, and so does one 4 blocks away two levels
        // up. A crop 10 blocks away and one three levels up stay at age 0.
        run("crop 3 64 0", "crop 0 66 -4", "crop 10 64 0", "crop 0 67 0");
        castInSlot1(SpellRegistry.GROWTH);
        assertTrue(age(3, 64, 0) > 0);
        assertTrue(age(0, 66, -4) > 0);
        assertEquals(0, age(10, 64, 0));
        assertEquals(0, age(0, 67, 0));
    }

    @Test
    void healHealsSelfAndTheAllyLookedAtByFortyPercentOfMissingHealth()
    {
        // The ally stands 12 blocks ahead and the other mob 3 blocks behind. Only the ally being
        // looked at and the caster are healed, and the caster goes from 10 to 14.
        LivingEntity ally = spawn("mob", 0, 64, 12);
        LivingEntity behind = spawn("mob", 0, 64, -3);
        run("set " + player.getId() + " health 10", "set " + ally.getId() + " health 5", "set " + behind.getId() + " health 5");
        castInSlot1(SpellRegistry.HEAL);
        assertEquals(14.0F, player.getHealth());
        assertEquals(9.0F, ally.getHealth());
        assertEquals(5.0F, behind.getHealth());

        // at least 2, but no more than the ally misses
        run("tick 800", "set " + player.getId() + " health 19", "set " + ally.getId() + " health 19.5", "key cast_spell_1");
        // Both end at full health. The caster, missing only 1, still receives the 2-point minimum,
        // which is capped at 20.
        assertEquals(20.0F, player.getHealth());
        assertEquals(20.0F, ally.getHealth());
    }

    @Test
    void nourishFeedsSelfAndThePlayerLookedAt()
    {
        ServerPlayer ally = spawn("player", 0, 64, 12);
        // Both players start at food 4. The caster and the ally 12 blocks ahead each reach 14, but
        // their saturation ends at different values.
        run("set " + player.getId() + " food 4", "set " + ally.getId() + " food 4", "set " + ally.getId() + " saturation 0");
        castInSlot1(SpellRegistry.NOURISH);
        assertEquals(14, player.getFoodData().getFoodLevel());
        assertEquals(5.0F, player.getFoodData().getSaturationLevel());
        assertEquals(14, ally.getFoodData().getFoodLevel());
        assertEquals(1.6F, ally.getFoodData().getSaturationLevel(), 1e-6);
    }

    @Test
    void saturateDrainsThePlayerInLineOfSightAndMissesWithSmoke()
    {
        ServerPlayer target = spawn("player", 0, 64, 5);
        castInSlot1(SpellRegistry.SATURATE);
        // The target 5 blocks ahead drops to food 12 and saturation 0. It also gets Hunger II for
        // 300 ticks and Slowness for 60 ticks.
        assertEquals(12, target.getFoodData().getFoodLevel());
        assertEquals(0.0F, target.getFoodData().getSaturationLevel());
        MobEffectInstance hunger = target.getActiveEffectsMap().get(MobEffects.HUNGER);
        assertEquals(1, hunger.getAmplifier());
        assertEquals(300, hunger.getDuration());
        assertEquals(60, target.getActiveEffectsMap().get(MobEffects.MOVEMENT_SLOWDOWN).getDuration());

        // out of sight: nothing drained
        run("tick 2400", "move " + target.getId() + " 5 64 5");
        level.events.clear();
        // With the target moved to 5, 64, 5, the cast misses. Food stays at 12, no hunger is
        // applied, and a smoke particle is logged instead.
        run("key cast_spell_1");
        assertEquals(12, target.getFoodData().getFoodLevel());
        assertTrue(level.events.contains("particle minecraft:smoke"));
        assertNull(target.getActiveEffectsMap().get(MobEffects.HUNGER));
    }
}
