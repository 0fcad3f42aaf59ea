/*
 * A pause screen that lists the given spells, minus EmptySpell instances, in a scrollable page of
 * seven rows, shows the name, description and cooldown of the picked spell, and asks the server to
 * put that spell into slot 1 or 2. init derives every position from the screen size and builds
 * seven fixed row buttons. scrollOff decides which spell each row shows; the mouse wheel and
 * scrollbar drag change it, and updateButtonVisibility then relabels the rows. Clicking a row sets
 * currentSpell. The two slot buttons call setSpellToSlot, which compares the pick with the
 * player's Character and sends one or two UpdateSelectedSpell packets. render draws the
 * background, scroller and description, and re-checks slot button visibility on every frame.
 */
package com.quamebex.crafterspells.screen;

import com.mojang.blaze3d.vertex.PoseStack;
import com.quamebex.crafterspells.attachment.Character;
import com.quamebex.crafterspells.network.packet.UpdateSelectedSpell;
import com.quamebex.crafterspells.spell.EmptySpell;
import com.quamebex.crafterspells.spell.Spell;
import com.quamebex.crafterspells.spell.SpellRegistry;
import com.quamebex.crafterspells.util.RenderUtil;

import commonnetwork.api.Dispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class CrafterSpellsScreen extends Screen
{
    protected static final ResourceLocation CONTAINER_BACKGROUND = ResourceLocation.fromNamespaceAndPath("crafterspells","textures/gui/container/spell_container.png");
    protected static final ResourceLocation SCROLLER_SPRITE = ResourceLocation.withDefaultNamespace("container/villager/scroller");
    protected static final ResourceLocation SCROLLER_DISABLED_SPRITE = ResourceLocation.withDefaultNamespace("container/villager/scroller_disabled");
    protected static final ResourceLocation BUTTON_TEXTURE = ResourceLocation.withDefaultNamespace("widget/button");

    private static final int CONTAINER_WIDTH = 256;
    private static final int CONTAINER_HEIGHT = 166;
    private static final int SPELL_BUTTON_WIDTH = 88;
    private static final int SPELL_BUTTON_HEIGHT = 20;
    private static final int SPELL_SLOT_BUTTON_WIDTH = 60;
    private static final int SPELL_SLOT_BUTTON_HEIGHT = 20;
    private static final int SCROLLER_WIDTH = 6;
    private static final int SCROLLER_HEIGHT = 27;


    /**
     * Height of the clickable scrollbar track; 139 minus the 27-pixel scroller leaves 112 pixels
     * of travel, the same value renderScroller hard-codes.
     */
    private static final int SCROLL_BAR_HEIGHT = 139;
    private static final int SPELLS_PER_PAGE = 7;

    private int guiLeft;
    private int guiTop;
    private int scrollBarLeft;
    private int scrollBarTop;
    private int spellListLeft;
    private int spellDescLeft;
    private int spellDescTop;

    /**
     * Static, so each new screen's constructor replaces the list seen by every instance.
     */
    private static List<Spell> SPELLS;

    /**
     * Index into SPELLS, not into the visible page; it starts at 0, so the first spell's
     * description shows as soon as the screen opens with a non-empty list.
     */
    private int currentSpell;

    private final List<SpellButton> spellButtons = new ArrayList<>();
    /**
     * Index of the spell shown in the top row, kept between 0 and SPELLS.size() - 7 by the scroll
     * handlers.
     */
    private int scrollOff;
    private boolean isDragging;
    private boolean showSpellDescription = false;

    private Button setSpellSlot1Button;
    private Button setSpellSlot2Button;

    public CrafterSpellsScreen(List<Spell> spells) {
        super(Component.translatable("crafterspells.crafterspells.title"));
        // Empty spells are dropped, so every index used by this screen refers to a real spell;
        // toList returns an unmodifiable list.
        SPELLS = spells.stream().filter(s -> !(s instanceof EmptySpell)).toList();
    }

    /**
     * Initialize the GUI and set the buttons.
     * We also grab the positions of the edges, as they can be treated as constants
     */
    @Override
    protected void init() {
        super.init();

        // Centres the 256x166 panel; for example, a 480-wide screen gives guiLeft (480 - 256) / 2
        // = 112.
        guiLeft = (this.width - CONTAINER_WIDTH) / 2;
        guiTop = (this.height - CONTAINER_HEIGHT) / 2;

        scrollBarLeft = guiLeft + 94;
        scrollBarTop = guiTop + 18;
        spellListLeft = guiLeft + 5;
        spellDescLeft = guiLeft + 110;
        spellDescTop = guiTop + 30;

        // init runs again when the window is resized, so old rows are dropped before seven new
        // ones are made, while currentSpell and scrollOff keep their values.
        spellButtons.clear();

        // Add spell buttons
        int buttonY = guiTop + 18;
        for (int i = 0; i < SPELLS_PER_PAGE; i++) {
            final int index = i;
            SpellButton button = new SpellButton(
                    spellListLeft,
                    buttonY,
                    i,
                    p -> {
                        if (p instanceof SpellButton spellButton) {
                            // Converts the row into a list index; row 2 with scrollOff 3 picks
                            // spell 5.
                            this.currentSpell = spellButton.getIndex() + this.scrollOff;
                            this.showSpellDescription = true;
                        }
                    });
            spellButtons.add(button);
            // Rows are created invisible and get their spell and visibility only from
            // updateButtonVisibility at the end of init.
            this.addRenderableWidget(button);
            buttonY += SPELL_BUTTON_HEIGHT;
        }
        // After a resize this restores the description of a spell that was already picked.
        if (currentSpell >= 0 && currentSpell < SPELLS.size()) {
            this.showSpellDescription = true;
        }

        // Add slot selection buttons
        this.setSpellSlot1Button = Button.builder(
                Component.literal("Set Spell 1"),
                        button -> {
                            setSpellToSlot(1);
                        })
                .pos(spellDescLeft + 5, spellDescTop + 90)
                .size(SPELL_SLOT_BUTTON_WIDTH, SPELL_SLOT_BUTTON_HEIGHT)
                .build();

        this.setSpellSlot2Button = Button.builder(
                        Component.literal("Set Spell 2"),
                        button -> {
                            setSpellToSlot(2);
                        })
                .pos(spellDescLeft + 5 + SPELL_SLOT_BUTTON_WIDTH + 5, spellDescTop + 90)
                .size(SPELL_SLOT_BUTTON_WIDTH, SPELL_SLOT_BUTTON_HEIGHT)
                .build();

        this.addRenderableWidget(setSpellSlot1Button);
        this.addRenderableWidget(setSpellSlot2Button);

        // Run last, once every row exists, so the rows match the current scrollOff.
        updateButtonVisibility();
    }

    /**
     * Shows row i only when spell i + scrollOff exists, so with 4 spells rows 4 to 6 stay hidden;
     * hidden rows keep their old spell but are not drawn.
     */
    private void updateButtonVisibility() {
        for (int i = 0; i < spellButtons.size(); i++) {
            SpellButton button = spellButtons.get(i);
            int spellIndex = i + this.scrollOff;
            button.visible = spellIndex < SPELLS.size();

            if (button.visible) {
                Spell spell = SPELLS.get(spellIndex);
                button.updateSpell(spell);
            }
        }
    }

    /**
     * Sends the server the new slot contents and leaves local state alone. If the picked spell is
     * already in this slot, the slot is cleared with EMPTY_SPELL. If it is in the other slot, the
     * two slots swap, so one spell never sits in both. Otherwise only this slot is set. Every
     * listed spell is expected to have a registry key, since each key lookup calls get on its
     * result.
     */
    private void setSpellToSlot(int slot) {
        Character character = Character.get(minecraft.player);

        // Depends on currentSpell being in range, which holds because the slot buttons are only
        // visible when updateSlotButtonsVisibility finds it in range.
        Spell currentSpellObject = SPELLS.get(currentSpell);

        if(slot == 1)
        {
            Spell selectedSpell1 = character.getSelectedSpell1();
            Spell selectedSpell2 = character.getSelectedSpell2();

            if(!selectedSpell1.equals(currentSpellObject)) {
                if(!selectedSpell2.equals(currentSpellObject)) {
                    UpdateSelectedSpell updatedSpell = new UpdateSelectedSpell(1, SpellRegistry.SPELLS_REGISTRY.getResourceKey(currentSpellObject).get());
                    Dispatcher.sendToServer(updatedSpell);
                }
                else {
                    // Swap case: the other slot first receives the spell that was in this slot,
                    // and then this slot receives the pick.
                    UpdateSelectedSpell updatedSpell = new UpdateSelectedSpell(2, SpellRegistry.SPELLS_REGISTRY.getResourceKey(character.getSelectedSpell1()).get());
                    Dispatcher.sendToServer(updatedSpell);

                    UpdateSelectedSpell updatedSpellOther = new UpdateSelectedSpell(1, SpellRegistry.SPELLS_REGISTRY.getResourceKey(currentSpellObject).get());
                    Dispatcher.sendToServer(updatedSpellOther);
                }
            }
            else {
                UpdateSelectedSpell updatedSpell = new UpdateSelectedSpell(1, SpellRegistry.SPELLS_REGISTRY.getResourceKey(SpellRegistry.EMPTY_SPELL.get()).get());
                Dispatcher.sendToServer(updatedSpell);
            }
        }
        if(slot == 2)
        {
            Spell selectedSpell1 = character.getSelectedSpell1();
            Spell selectedSpell2 = character.getSelectedSpell2();

            if(!selectedSpell2.equals(currentSpellObject)) {
                if(!selectedSpell1.equals(currentSpellObject)) {
                    UpdateSelectedSpell updatedSpell = new UpdateSelectedSpell(2, SpellRegistry.SPELLS_REGISTRY.getResourceKey(currentSpellObject).get());
                    Dispatcher.sendToServer(updatedSpell);
                }
                else {
                    // Same swap for slot 2: slot 1 gets slot 2's old spell before slot 2 gets the
                    // pick.
                    UpdateSelectedSpell updatedSpell = new UpdateSelectedSpell(1, SpellRegistry.SPELLS_REGISTRY.getResourceKey(character.getSelectedSpell2()).get());
                    Dispatcher.sendToServer(updatedSpell);

                    UpdateSelectedSpell updatedSpellOther = new UpdateSelectedSpell(2, SpellRegistry.SPELLS_REGISTRY.getResourceKey(currentSpellObject).get());
                    Dispatcher.sendToServer(updatedSpellOther);
                }
            }
            else {
                UpdateSelectedSpell updatedSpell = new UpdateSelectedSpell(2, SpellRegistry.SPELLS_REGISTRY.getResourceKey(SpellRegistry.EMPTY_SPELL.get()).get());
                Dispatcher.sendToServer(updatedSpell);
            }
        }
    }

    private void updateSlotButtonsVisibility() {
        // Uses the same test as render, so the slot buttons appear exactly when a description is
        // drawn.
        boolean hasSelectedSpell = this.showSpellDescription && currentSpell >= 0 && currentSpell < SPELLS.size();
        this.setSpellSlot1Button.visible = hasSelectedSpell;
        this.setSpellSlot2Button.visible = hasSelectedSpell;
    }

    private void renderScroller(GuiGraphics guiGraphics, int posX, int posY) {
        int totalSpells = SPELLS.size();
        if (totalSpells > SPELLS_PER_PAGE) {
            // Matches SCROLL_BAR_HEIGHT minus SCROLLER_HEIGHT (139 - 27), so at maximum scroll the
            // scroller's bottom meets the track's end.
            int scrollbarHeight = 112; // The height of the scrollbar track
            int maxScroll = totalSpells - SPELLS_PER_PAGE;
            // maxScroll is at least 1 in this branch, so the division is safe; with 10 spells and
            // scrollOff 1 the ratio is 1/3 and the scroller sits 37 pixels down.
            float scrollRatio = (float) scrollOff / maxScroll;
            int scrollPosition = (int) (scrollRatio * scrollbarHeight);

            guiGraphics.blitSprite(
                    SCROLLER_SPRITE,
                    posX,
                    posY + scrollPosition,
                    0,
                    SCROLLER_WIDTH,
                    SCROLLER_HEIGHT
            );
        } else {
            guiGraphics.blitSprite(
                    SCROLLER_DISABLED_SPRITE,
                    posX,
                    posY,
                    0,
                    SCROLLER_WIDTH,
                    SCROLLER_HEIGHT
            );
        }
    }
    private void renderSpellIcon(GuiGraphics graphics, Spell spell, int x, int y) {
        PoseStack poseStack = graphics.pose();
        RenderUtil.bind(spell.getIcon());
        RenderUtil.blitWithBlend(poseStack, x, y, 0, 0, 16, 16, 16, 16, 2f, 1f);
    }

    /**
     * Greedy word wrap: each word joins the current line while the measured width stays within the
     * limit, otherwise it starts a new line. A single word wider than the limit gets a line to
     * itself and is not broken. The cooldown is then drawn one line below the last text line.
     */
    private void drawWrappedText(GuiGraphics graphics, String text, int x, int y, int width, int color, float cooldown) {
        Minecraft mc = this.minecraft;
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();

        // Split into lines based on the available width
        for (String word : words) {
            // Trial line with the next word appended, measured before deciding; the first word of
            // a line is taken without a leading space.
            String testLine = currentLine.length() > 0 ? currentLine + " " + word : word;
            if (mc.font.width(testLine) <= width) {
                currentLine = new StringBuilder(testLine);
            } else {
                if (currentLine.length() > 0) {
                    lines.add(currentLine.toString());
                }
                currentLine = new StringBuilder(word);
            }
        }

        // Flushes the last partial line, which the loop never adds on its own.
        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }

        // Draw each line
        int lineHeight = mc.font.lineHeight + 1;
        int lastY = 0;
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(mc.font, Component.literal(lines.get(i)), x, y + (i * lineHeight), color);

            lastY = y + (i * lineHeight);
        }

        graphics.drawString(mc.font, Component.literal("Cooldown: "+ cooldown), x, lastY+lineHeight, color);

    }

    private void renderSpellDescription(GuiGraphics graphics, Spell spell) {
        Minecraft mc = this.minecraft;

        // Draw spell name
        graphics.drawString(mc.font,
                Component.literal(spell.getName()),
                spellDescLeft + 5,
                spellDescTop - 5,
                0xFFFF55,
                true);

        // Draw separator line
        graphics.fill(spellDescLeft + 5,
                spellDescTop + 10,
                spellDescLeft + 125,
                spellDescTop + 11,
                0x80FFFFFF);

        // Draw description with word wrapping
        int descWidth = 120; // Adjust based on your layout
        // The description parts are joined with single spaces into one string, which
        // drawWrappedText splits on spaces again.
        String fullDescription = String.join(" ", spell.getDescription());
        drawWrappedText(graphics,
                fullDescription,
                spellDescLeft + 5,
                spellDescTop + 15,
                descWidth,
                0xFFFFFFFF,
                spell.getCooldown());
    }

    /**
     * Render the GUI elements
     * @param graphics vanilla render interface
     * @param mouseX current mouse x pos
     * @param mouseY current mouse y pos
     * @param partialTick partial tick
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        PoseStack poseStack = graphics.pose();

        // Widgets are drawn by super.render before the background texture and the text.
        super.render(graphics, mouseX, mouseY, partialTick);

        RenderUtil.bind(CONTAINER_BACKGROUND);
        RenderUtil.blitWithBlend(poseStack, guiLeft, guiTop, 0, 0, CONTAINER_WIDTH, CONTAINER_HEIGHT, 256, 256, -50.0f, 1f);

        this.renderScroller(graphics, scrollBarLeft, scrollBarTop);

        if (this.showSpellDescription && currentSpell >= 0 && currentSpell < SPELLS.size()) {
            renderSpellDescription(graphics, SPELLS.get(currentSpell));
        }

        // Kept in render so slot button visibility follows showSpellDescription and currentSpell
        // without a separate update hook.
        updateSlotButtonsVisibility();

    }


    /**
     * Pause the game while the screen is open
     * @return true
     */
    @Override
    public boolean isPauseScreen()
    {
        // In vanilla, a pause screen stops the game while it is open in singleplayer.
        return true;
    }

    private boolean canScroll() {
        // The list only scrolls when there are more spells than the seven rows.
        return SPELLS.size() > SPELLS_PER_PAGE;
    }

    /**
     * If the mouse wheel is scrolled
     * @param mouseX mouse x pos
     * @param mouseY mouse y pos
     * @param scrollX scroller x modifier
     * @param scrollY scroller y modifier
     * @return true
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (canScroll()) {
            int maxScroll = SPELLS.size() - SPELLS_PER_PAGE;
            // A positive scrollY (wheel up) lowers scrollOff toward the top; with scrollOff 3 and
            // scrollY 1 the result is 2, clamped to 0..maxScroll. The method always returns true,
            // so the event is consumed even when nothing moves.
            this.scrollOff = Mth.clamp((int)(this.scrollOff - scrollY), 0, maxScroll);
            updateButtonVisibility();
        }
        return true;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.isDragging && canScroll()) {
            // Lowest top edge of the scroller, 112 pixels below the track top.
            int scrollbarBottom = scrollBarTop + SCROLL_BAR_HEIGHT - SCROLLER_HEIGHT;

            float scrollRange = scrollbarBottom - scrollBarTop;
            float mousePosition = (float) (mouseY - scrollBarTop);
            float scrollPercentage = Mth.clamp(mousePosition / scrollRange, 0.0f, 1.0f);

            int maxScroll = SPELLS.size() - SPELLS_PER_PAGE;
            // Maps the pointer position to an offset; for example, 56 pixels down is 0.5 of the
            // range, and with 10 spells (maxScroll 3) Math.round(1.5) gives scrollOff 2.
            this.scrollOff = Math.round(scrollPercentage * maxScroll);

            updateButtonVisibility();
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Every click resets dragging first, so drag scrolling only starts when a click lands
        // inside the track.
        this.isDragging = false;

        // Strict bounds: the hit area is the 6-pixel-wide, 139-pixel-tall track, and only when the
        // list can scroll.
        if (canScroll() && mouseX > scrollBarLeft
                && mouseX < scrollBarLeft + SCROLLER_WIDTH
                && mouseY > scrollBarTop
                && mouseY < scrollBarTop + SCROLL_BAR_HEIGHT) {
            this.isDragging = true;
            return true;
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * One of the seven fixed rows; index is the row position, and the shown spell changes with
     * scrolling.
     */
    static class SpellButton extends Button {
        final int index;
        private Spell spell;

        public SpellButton(int x, int y, int index, Button.OnPress onPress) {
            super(x, y, SPELL_BUTTON_WIDTH, SPELL_BUTTON_HEIGHT, CommonComponents.EMPTY, onPress, DEFAULT_NARRATION);
            this.index = index;
            // Kept hidden until updateButtonVisibility assigns a spell.
            this.visible = false;  // Start invisible
        }

        public void updateSpell(Spell spell) {
            this.spell = spell;
            this.setMessage(Component.literal(spell.getName()));
        }

        public int getIndex() {
            return index;
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.renderWidget(graphics, mouseX, mouseY, partialTick);

            // Draw the spell icon
            if (spell != null) {
                PoseStack poseStack = graphics.pose();
                RenderUtil.bind(spell.getIcon());
                // Draws a 16x16 icon 5 pixels in from the left edge of the row and 2 pixels down,
                // on top of the button drawn by super.renderWidget.
                RenderUtil.blitWithBlend(poseStack,
                        this.getX() + 5,
                        this.getY() + 2,
                        0, 0, 16, 16, 16, 16, 20f, 1f);
            }
        }
    }
}
