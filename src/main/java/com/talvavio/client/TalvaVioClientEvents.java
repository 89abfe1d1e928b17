package com.talvavio.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.talvavio.api.TalvaVio;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.Input;
import net.minecraft.commands.Commands;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only wiring for TalvaVio: keybind registration, client ticking,
 * movement input while a menu is open, and the demo command.
 */
public final class TalvaVioClientEvents {

  /** Default demo binding. Unbound until the user sets one in Controls. */
  private static final KeyMapping DEMO_KEY = new KeyMapping(
      "key.talvavio.demo",
      InputConstants.Type.KEYSYM,
      -1,
      "key.categories.misc"
  );

  private TalvaVioClientEvents() {
  }

  /** Wires event listeners; called once during mod construction. */
  public static void init(IEventBus modBus) {
    // Key mappings are registered on the mod bus, while tick, movement input and client commands
    // come from the Forge event bus.
    modBus.addListener(TalvaVioClientEvents::onRegisterKeyMappings);

    IEventBus bus = MinecraftForge.EVENT_BUS;
    bus.addListener(TalvaVioClientEvents::onClientTick);
    bus.addListener(TalvaVioClientEvents::onMovementInputUpdate);
    bus.addListener(TalvaVioClientEvents::onRegisterClientCommands);
  }

  private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
    // The mapping is registered with the event first, so it shows in Controls, then with TalvaVio,
    // so the controller polls it every tick.
    event.register(DEMO_KEY);
    // Wire the demo menu to open when the key is pressed.
    TalvaVio.registerKeybind(DEMO_KEY, () -> DemoRadialMenu.create(true));
  }

  private static void onClientTick(TickEvent.ClientTickEvent event) {
    // Only the END phase is handled, so the controller runs once per tick rather than twice.
    if (event.phase == TickEvent.Phase.END) {
      RadialController.getInstance().onClientTick();
    }
  }

  private static void onMovementInputUpdate(MovementInputUpdateEvent event) {
    // Input is left untouched unless the wheel allows movement and is not in search mode, so typed
    // filter letters never steer the player.
    if (!RadialController.getInstance().shouldAllowMovement()) {
      return;
    }

    // Keys are read straight from GLFW rather than from each mapping's pressed state, so movement
    // follows the physical keys while the wheel screen is in front.
    Minecraft mc = Minecraft.m_91087_();
    long windowHandle = mc.m_91268_().m_85439_();
    Options options = mc.f_91066_;

    // Poll physical state of movement keys once per frame input update
    boolean forward = isKeyDown(windowHandle, options.f_92085_);
    boolean backward = isKeyDown(windowHandle, options.f_92087_);
    boolean left = isKeyDown(windowHandle, options.f_92086_);
    boolean right = isKeyDown(windowHandle, options.f_92088_);
    boolean jump = isKeyDown(windowHandle, options.f_92089_);
    boolean shift = isKeyDown(windowHandle, options.f_92090_);

    // Populate player input metrics to allow smooth, keyboard-driven movement
    Input input = event.getInput();

    input.f_108568_ = forward;
    input.f_108569_ = backward;
    input.f_108570_ = left;
    input.f_108571_ = right;

    // Setting the key booleans alone is not enough; the forward/sideways
    // impulses must also be computed so the player actually moves.
    input.f_108567_ = (forward == backward) ? 0.0f : (forward ? 1.0f : -1.0f);
    // Opposing keys cancel out. Forward and backward together give 0, forward alone 1, backward
    // alone -1, and left/right follow the same rule.
    input.f_108566_ = (left == right) ? 0.0f : (left ? 1.0f : -1.0f);

    input.f_108572_ = jump;
    input.f_108573_ = shift;

    // This must run after the impulses are set. Holding shift turns a full 1.0 into 0.3.
    if (shift) {
      input.f_108567_ *= 0.3f;
      input.f_108566_ *= 0.3f;
    }
  }

  private static boolean isKeyDown(long windowHandle, KeyMapping mapping) {
    InputConstants.Key key = mapping.getKey();
    // -1 means the mapping is unbound
    if (key.m_84873_() == -1) {
      return false;
    }

    // Any other key type counts as not pressed.
    if (key.m_84868_() == InputConstants.Type.KEYSYM) {
      return GLFW.glfwGetKey(windowHandle, key.m_84873_()) == GLFW.GLFW_PRESS;
    } else if (key.m_84868_() == InputConstants.Type.MOUSE) {
      return GLFW.glfwGetMouseButton(windowHandle, key.m_84873_()) == GLFW.GLFW_PRESS;
    }
    return false;
  }

  private static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
    event.getDispatcher().register(
        Commands.m_82127_("talvavio")
            .then(Commands.m_82127_("demo")
                .executes(ctx -> {
                  Minecraft mc = Minecraft.m_91087_();
                  // No key is held when the command runs, so the wheel uses click-to-select.
                  mc.m_6937_(() -> TalvaVio.open(DemoRadialMenu.create(false)));
                  return 1;
                }))
    );
  }
}
