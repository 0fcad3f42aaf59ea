package com.quamebex.crafterspells.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side handler for managing marked entity state and effects
 */
public class ClientMarkedEntityHandler
{
    /**
     * Only one mark is kept per client. A new one replaces the old, and a dead or removed entity
     * is dropped on the next render.
     */
    private static Entity markedEntity = null;
    private static long markTime = 0;

    /**
     * Sets the marked entity
     */
    public static void setMarkedEntity(Entity entity)
    {
        markedEntity = entity;
        // Restarting the clock means each new mark's pulse and colour cycle begin from zero.
        markTime = System.currentTimeMillis();
    }

    /**
     * Clears the marked entity
     */
    public static void clearMarkedEntity()
    {
        markedEntity = null;
    }

    /**
     * Gets the currently marked entity (may be null)
     */
    public static Entity getMarkedEntity()
    {
        return markedEntity;
    }

    /**
     * Renders visual effects on the marked entity
     */
    public static void renderMarkedEntityEffects(PoseStack poseStack, float partialTicks)
    {
        Minecraft minecraft = Minecraft.getInstance();

        // Check if we have a marked entity and it's still valid
        if (markedEntity == null || !markedEntity.isAlive() || minecraft.level == null)
        {
            // Leaving the world also clears the mark, so nothing carries over into the next level.
            markedEntity = null;
            return;
        }

        // Get camera position
        Vec3 cameraPos = minecraft.gameRenderer.getMainCamera().getPosition();

        // Calculate the bounding box
        AABB box = markedEntity.getBoundingBox().inflate(0.1).move(-cameraPos.x, -cameraPos.y, -cameraPos.z);

        MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();

        // Calculate pulsing effect (alpha between 0.6 and 1.0)
        float time = (System.currentTimeMillis() - markTime) / 1000.0f;
        // sin runs from -1 to 1, so alpha runs from 0.2 to 1.0, with one full pulse about every
        // 1.26 s (2π/5).
        float alpha = 0.6f + 0.4f * (float)Math.sin(time * 5.0f);

        // Calculate shifting color effect
        float r = 0.2f + 0.2f * (float)Math.sin(time * 2.0f);
        // r ranges over 0 to 0.4 and g over 0 to 0.6, both on a period of about 3.14 s.
        float g = 0.3f + 0.3f * (float)Math.cos(time * 2.0f);
        float b = 0.8f;

        // Render the bounding box with calculated color and alpha
        LevelRenderer.renderLineBox(poseStack, bufferSource.getBuffer(RenderType.lines()), box, r, g, b, alpha);

        // Add particles around the entity
        if (minecraft.level.getGameTime() % 5 == 0)
        {
            // This runs per frame, so several frames can land on the same fifth tick.
            // addMarkParticles then keeps only about 30% of calls.
            addMarkParticles(markedEntity);
        }
    }


    /**
     * Adds particles around the marked entity
     */
    private static void addMarkParticles(Entity entity)
    {
        Minecraft minecraft = Minecraft.getInstance();

        // Only add particles occasionally
        if (minecraft.level.random.nextFloat() > 0.3f) return;

        // Offsets stay within the entity's box. Y spans from the feet to the top, e.g. 0 to 1.8
        // for a 1.8-high entity.
        double offsetX = (minecraft.level.random.nextDouble() - 0.5) * entity.getBbWidth();
        double offsetY = (minecraft.level.random.nextDouble() - 0.5) * entity.getBbHeight() + entity.getBbHeight() / 2.0F;
        double offsetZ = (minecraft.level.random.nextDouble() - 0.5) * entity.getBbWidth();

        minecraft.level.addParticle(
            ParticleTypes.SNOWFLAKE,
            entity.getX() + offsetX,
            entity.getY() + offsetY,
            entity.getZ() + offsetZ,
            0.0, 0.05, 0.0
        );
    }
}
