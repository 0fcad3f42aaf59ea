// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity
{
    private final FoodData foodData = new FoodData();

    protected Player(Level level)
    {
        super(EntityType.PLAYER, level);
    }

    @Override
    public void tick()
    {
        noPhysics = isSpectator();
        super.tick();
    }

    public FoodData getFoodData()
    {
        return foodData;
    }

    public void displayClientMessage(Component message, boolean overlay)
    {
        // Only logged here; Minecraft shows it to the player.
        level().events.add("message " + message.getString());
    }
}
