// Stand-in for Minecraft's CropBlock: ages 0 to 7, bone meal adds 2 to 5.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block implements BonemealableBlock
{
    public int getMaxAge()
    {
        return 7;
    }

    public int getAge(BlockState state)
    {
        return state.age;
    }

    public BlockState getStateForAge(int age)
    {
        return new BlockState(this, age);
    }

    public final boolean isMaxAge(BlockState state)
    {
        return getAge(state) >= getMaxAge();
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state)
    {
        return !isMaxAge(state);
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state)
    {
        level.setBlockAndUpdate(pos, getStateForAge(Math.min(getMaxAge(), getAge(state) + Mth.nextInt(random, 2, 5))));
    }
}
