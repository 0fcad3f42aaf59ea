/*
 * Finds platform-specific implementations through Java's ServiceLoader. PLATFORM is looked up
 * once, when this class is initialised.
 */
package com.quamebex.crafterspells.platform;

import java.util.ServiceLoader;

import com.quamebex.crafterspells.platform.services.IPlatformHelper;

public class Services
{
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static <T> T load(Class<T> clazz)
    {
        // Takes the first provider found. If there is none, it throws NullPointerException, and
        // during PLATFORM's initialisation that stops the class from loading.
        return ServiceLoader.load(clazz).findFirst().orElseThrow(() -> new NullPointerException("Failed to load service for " + clazz.getName()));
    }
}
