// Stand-in for Minecraft's GameRenderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer
{
    /**
     * Returns one fixed empty shader, where Minecraft returns the position-texture shader it
     * loaded.
     */
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance();
    private final Camera mainCamera = new Camera();

    public static ShaderInstance getPositionTexShader()
    {
        return POSITION_TEX_SHADER;
    }

    public Camera getMainCamera()
    {
        return mainCamera;
    }
}
