// Stand-in for Minecraft's BlockState: a block and its age, the one property used here.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState
{
    private final Block block;
    public final int age;

    public BlockState(Block block, int age)
    {
        this.block = block;
        this.age = age;
    }

    public Block getBlock()
    {
        return block;
    }
}
