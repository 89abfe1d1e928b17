package com.talvavio.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The screen a {@link RadialController} opens. It draws nothing of its own and hands every input
 * to the controller; it does not pause the game, so the player can walk while it is open.
 */
public final class RadialScreen extends Screen {

  private final RadialController controller;

  public RadialScreen(RadialController controller) {
    super(Component.m_237113_("Radial menu"));
    this.controller = controller;
  }

  @Override
  public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    controller.render(guiGraphics, this.f_96543_, this.f_96544_, mouseX, mouseY);
  }

  @Override
  public boolean m_6375_(double mouseX, double mouseY, int button) {
    if (button == 0) {
      return controller.handleLeftClick();
    }
    return button == 1 && controller.handleRightClick();
  }

  @Override
  public boolean m_6050_(double mouseX, double mouseY, double delta) {
    return controller.handleScroll(delta);
  }

  /** Escape reaches the controller too, which leaves search, goes back or closes. */
  @Override
  public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
    return controller.handleKeyPressed(keyCode, scanCode, modifiers);
  }

  @Override
  public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
    return controller.handleKeyReleased(keyCode, scanCode, modifiers);
  }

  @Override
  public boolean m_5534_(char codePoint, int modifiers) {
    return controller.handleCharTyped(codePoint);
  }

  @Override
  public void m_7861_() {
    controller.onScreenRemoved(this);
  }

  @Override
  public boolean m_7043_() {
    return false;
  }
}
