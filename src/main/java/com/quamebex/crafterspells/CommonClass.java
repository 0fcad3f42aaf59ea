/*
 * Runs the shared startup in a fixed order: mob effects, then entities, then spells are
 * registered, and the network packets are loaded last.
 */
package com.quamebex.crafterspells;

import com.quamebex.crafterspells.network.Networking;
import com.quamebex.crafterspells.registry.EntityRegistry;
import com.quamebex.crafterspells.registry.MobEffectRegistry;
import com.quamebex.crafterspells.spell.SpellRegistry;

@SuppressWarnings("unused")
public class CommonClass
{
    public static void init()
    {
        MobEffectRegistry.init();
        EntityRegistry.init();
        SpellRegistry.init();

        // load packets
        Networking.load();
    }
}
