/*
 * Holds the mod id, the display name, and one SLF4J logger named after the display name.
 */
package com.quamebex.crafterspells;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants
{
    public static final String MOD_ID = "crafterspells";
    public static final String MOD_NAME = "Crafter Spells";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
