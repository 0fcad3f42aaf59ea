// Stand-in for Minecraft's BoneMealItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item
{
    public static boolean growCrop(ItemStack stack, Level level, BlockPos pos)
    {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof BonemealableBlock block && block.isValidBonemealTarget(level, pos, state))
        {
            if (level instanceof ServerLevel serverLevel)
            {
                // This stub never rolls for success or shrinks the stack, unlike Minecraft's
                // growCrop.
                block.performBonemeal(serverLevel, level.getRandom(), pos, state);
            }
            return true;
        }
        return false;
    }
}
