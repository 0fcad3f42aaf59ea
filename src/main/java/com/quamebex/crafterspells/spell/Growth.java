/*
 * Declares the growth spell under the key "growth"; on the server, casting visits blocks within a
 * radius of 6 of the caster's block but at most 2 above or below it, tries to advance each with
 * growBlock, and puts a particle on each success. If anything grew it also plays the bone meal
 * sound and a wider particle burst. The client skips the scan and only runs the base cast, which
 * the server also runs at the end.
 */
package com.quamebex.crafterspells.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Growth extends Spell {
    private static final int GROWTH_RADIUS = 6; // 6 block radius
    /**
     * Upper bound on bone meal applications per block in the bonemealable branch; fewer happen
     * once a block stops being a valid target.
     */
    private static final int GROWTH_CYCLES = 3; // Number of times to apply growth to each crop

    public Growth(int identifier) {
        super(identifier, "growth");
    }

    @Override
    public String getName() {
        return "Growth";
    }

    @Override
    public List<String> getDescription() {
        List<String> desc = new ArrayList<>();
        desc.add("Enrich the soil in a radius around you, causing crops to instantly grow.");
        return desc;
    }

    @Override
    public SoundEvent getSound() {
        return SoundEvents.GROWING_PLANT_CROP;
    }

    @Override
    public float getSoundLength() {
        return 2.2f;
    }

    @Override
    public ResourceLocation getDisplayAnimation() {
        return null;
    }

    @Override
    public ResourceLocation getIcon() {
        return ResourceLocation.fromNamespaceAndPath("crafterspells", "textures/gui/sprites/spells/growth.png");
    }

    @Override
    public float getCost() {
        return 0;
    }

    @Override
    public float getCooldown() {
        return 120f;
    }

    @Override
    public void onCast() {
        Player player = this.getCaster();
        Level level = player.level();

        if (level.isClientSide) {
            // The client only runs the base cast
            super.onCast();
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        BlockPos playerPos = player.blockPosition();
        // One random source is shared by every bone meal application and by the final particle
        // burst.
        RandomSource random = level.getRandom();

        // Counts successful growBlock calls; it only gates the sound and burst, not the base cast.
        int blocksAffected = 0;

        // Loop through the area in a spherical pattern
        for (int x = -GROWTH_RADIUS; x <= GROWTH_RADIUS; x++) {
            for (int z = -GROWTH_RADIUS; z <= GROWTH_RADIUS; z++) {
                // Only process blocks that are mostly in a spherical pattern
                for (int y = -2; y <= 2; y++) {
                    // The loops cover a 13 by 5 by 13 box, 845 positions, before the distance test
                    // trims it.
                    BlockPos pos = playerPos.offset(x, y, z);

                    // Check if within the sphere radius
                    if (pos.distSqr(playerPos) <= GROWTH_RADIUS * GROWTH_RADIUS) {
                        // distSqr is the squared distance between the two positions, so (6,0,0)
                        // gives 36 and passes while (5,2,3) gives 38 and is skipped; each success
                        // gets one particle at the block centre.
                        if (growBlock(serverLevel, pos, random)) {
                            blocksAffected++;

                            // Add a particle effect for each successfully grown block
                            serverLevel.sendParticles(
                                    ParticleTypes.HAPPY_VILLAGER,
                                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                                    1, 0.2, 0.2, 0.2, 0.0
                            );
                        }
                    }
                }
            }
        }

        // Add a sound effect
        if (blocksAffected > 0) {
            // A null player excludes no one, so everyone nearby, the caster included, hears it.
            level.playSound(null, playerPos, SoundEvents.BONE_MEAL_USE,
                    SoundSource.PLAYERS, 1.0F, 1.0F);

            // Also create a larger burst of particles around the player
            for (int i = 0; i < 20; i++) {
                // Gaussian offsets with spread 2 horizontally and 0.5 vertically keep the 20
                // composter particles in a wide, flat cloud around the caster.
                double offsetX = random.nextGaussian() * 2.0;
                double offsetY = random.nextGaussian() * 0.5;
                double offsetZ = random.nextGaussian() * 2.0;

                serverLevel.sendParticles(
                        ParticleTypes.COMPOSTER,
                        player.getX() + offsetX, player.getY() + offsetY, player.getZ() + offsetZ,
                        1, 0.0, 0.0, 0.0, 0.0
                );
            }
        }

        super.onCast();
    }

    /**
     * Returns true when the block was advanced: a bonemealable block that accepts bone meal, a
     * crop that is not bonemealable and is below max age, or any other block for which vanilla
     * bone meal growth reports success.
     */
    private boolean growBlock(ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState blockState = level.getBlockState(pos);
        Block block = blockState.getBlock();

        // Handle bonemealable blocks directly
        if (block instanceof BonemealableBlock bonemealable) {
            if (bonemealable.isValidBonemealTarget(level, pos, blockState)) {
                // Apply growth multiple times for vanilla growables
                for (int i = 0; i < GROWTH_CYCLES; i++) {
                    // The state is re-read each pass because an earlier application may have
                    // changed or replaced the block; the method still returns true even if later
                    // passes are skipped.
                    if (bonemealable.isValidBonemealTarget(level, pos, level.getBlockState(pos))) {
                        bonemealable.performBonemeal(level, random, pos, level.getBlockState(pos));
                    }
                }
                return true;
            }
        } else if (block instanceof CropBlock crop) {
            // Handle CropBlocks specifically
            if (!crop.isMaxAge(blockState)) {
                // Grow crops to their maximum age at once
                BlockState maxAgeState = crop.getStateForAge(crop.getMaxAge());
                // Jumps to getMaxAge in one step, e.g. a crop at age 2 with max age 7 becomes age
                // 7.
                level.setBlockAndUpdate(pos, maxAgeState);
                return true;
            }
        }else
        {
            // Any other block, air included, is handed to vanilla bone meal growth with a fresh
            // one-item stack, and its result is returned directly.
            return BoneMealItem.growCrop(new ItemStack(Items.BONE_MEAL), level, pos);
        }

        // Reached for a bonemealable block that is not a valid target, or a crop already at max
        // age.
        return false;
    }
}
