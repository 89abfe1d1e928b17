// Stand-in for the main class of Minecraft 1.20.1 with Forge 47 (compile-time only, never in the
// mod's jar). It loads the mods named on its command line as Forge does and posts their
// registration events, then does the game loop's part: window input routed to the open screen or
// the key mappings, queued tasks, 20 ticks a second with the player's movement input, and the open
// screen rendered every frame. Standard input is the chat and Controls. It prints what a player
// would see or hear, once when it changes.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.Input;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final List<String> SHOWN = new CopyOnWriteArrayList<>();
    private static final Map<String, String> LAST_SHOWN = new HashMap<>();
    private static final Input INPUT = new Input();
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static final Queue<String> CONSOLE_LINES = new ConcurrentLinkedQueue<>();
    private static double mouseX;
    private static double mouseY;
    private static boolean running = true;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Minecraft mc = start(args);
        Thread console = new Thread(Main::readConsole, "Console");
        console.setDaemon(true);
        console.start();
        show("Ready. Type /talvavio demo, bind <mapping> <GLFW key code>, or quit.");
        long lastTick = System.nanoTime();
        while (running && !GLFW.glfwWindowShouldClose(mc.m_91268_().m_85439_())) {
            GLFW.glfwPollEvents();
            for (String line; (line = CONSOLE_LINES.poll()) != null; ) {
                console(line);
            }
            mc.runAllTasks();
            if (System.nanoTime() - lastTick >= 50_000_000L) {
                lastTick = System.nanoTime();
                tick();
            }
            render();
            Thread.sleep(10L);
        }
        mc.m_91268_().close();
    }

    /** Opens the window, loads the mods and posts their registration events. */
    public static Minecraft start(String... modClasses) throws Exception {
        Minecraft mc = new Minecraft(new Window(854, 480, "Minecraft 1.20.1 (stand-in)"));
        long window = mc.m_91268_().m_85439_();
        GLFW.glfwSetKeyCallback(window, (handle, key, scanCode, action, modifiers) -> {
            Screen screen = mc.f_91080_;
            if (screen != null) {
                if (action == GLFW.GLFW_RELEASE) {
                    screen.m_7920_(key, scanCode, modifiers);
                } else {
                    screen.m_7933_(key, scanCode, modifiers);
                }
            } else {
                setMapping(InputConstants.Type.KEYSYM.m_84895_(key), action);
            }
        });
        GLFW.glfwSetCharCallback(window, (handle, codePoint) -> {
            // Characters outside the basic plane are dropped and modifiers are passed as 0; the
            // game hands such a character on as its two surrogate chars, with the real modifiers.
            if (mc.f_91080_ != null && Character.charCount(codePoint) == 1) {
                mc.f_91080_.m_5534_((char) codePoint, 0);
            }
        });
        GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, modifiers) -> {
            if (mc.f_91080_ == null) {
                setMapping(InputConstants.Type.MOUSE.m_84895_(button), action);
            } else if (action == GLFW.GLFW_PRESS) {
                mc.f_91080_.m_6375_(mouseX, mouseY, button);
            }
        });
        GLFW.glfwSetScrollCallback(window, (handle, xOffset, yOffset) -> {
            if (mc.f_91080_ != null) {
                // The raw offset goes through; the game first scales it by the scroll-sensitivity
                // option, and with no screen open scrolls the hotbar instead.
                mc.f_91080_.m_6050_(mouseX, mouseY, yOffset);
            }
        });
        GLFW.glfwSetCursorPosCallback(window, (handle, x, y) -> {
            mouseX = x;
            mouseY = y;
        });
        List<FMLModContainer> mods = new ArrayList<>();
        for (String modClass : modClasses) {
            mods.add(new FMLModContainer(modClass));
        }
        for (FMLModContainer mod : mods) {
            mod.getEventBus().post(new RegisterKeyMappingsEvent(mc.f_91066_));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(COMMANDS, null));
        LAST_SHOWN.put("Screen", "closed");
        LAST_SHOWN.put("Movement", movement());
        return mc;
    }

    private static void setMapping(InputConstants.Key key, int action) {
        KeyMapping.m_90837_(key, action != GLFW.GLFW_RELEASE);
        if (action == GLFW.GLFW_PRESS) {
            KeyMapping.m_90835_(key);
        }
    }

    /** One game tick: the player's input from the movement mappings, unless a screen pauses. */
    public static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Any screen whose pause flag is set halts input here; the game pauses only in
        // singleplayer not opened to LAN.
        if (mc.f_91074_ != null && (mc.f_91080_ == null || !mc.f_91080_.m_7043_())) {
            Options options = mc.f_91066_;
            INPUT.f_108568_ = options.f_92085_.m_90857_();
            INPUT.f_108569_ = options.f_92087_.m_90857_();
            INPUT.f_108570_ = options.f_92086_.m_90857_();
            INPUT.f_108571_ = options.f_92088_.m_90857_();
            INPUT.f_108567_ = INPUT.f_108568_ == INPUT.f_108569_ ? 0.0F : INPUT.f_108568_ ? 1.0F : -1.0F;
            INPUT.f_108566_ = INPUT.f_108570_ == INPUT.f_108571_ ? 0.0F : INPUT.f_108570_ ? 1.0F : -1.0F;
            INPUT.f_108572_ = options.f_92089_.m_90857_();
            INPUT.f_108573_ = options.f_92090_.m_90857_();
            // A fixed 0.3 applies while the sneak key is held; the game applies it while the
            // player crouches or crawls, with 0.3 raised by any Swift Sneak bonus.
            if (INPUT.f_108573_) {
                INPUT.f_108567_ *= 0.3F;
                INPUT.f_108566_ *= 0.3F;
            }
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(mc.f_91074_, INPUT));
            report("Movement", movement());
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Renders the open screen at the cursor, at GUI scale 1. */
    public static void render() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        report("Screen", screen == null ? "closed" : screen.getClass().getSimpleName() + " opened");
        if (screen == null) {
            LAST_SHOWN.remove("Screen text");
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, (int) mouseX, (int) mouseY, 0.0F);
        if (!graphics.drawnText().isEmpty()) {
            report("Screen text", String.join(" | ", graphics.drawnText()));
        }
    }

    /** A line of chat (a command when it starts with /), or Controls' bind, or quit. */
    public static void console(String line) {
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            try {
                COMMANDS.execute(line.substring(1), new CommandSourceStack());
            } catch (CommandSyntaxException e) {
                show("Error: " + e.getMessage());
            }
        } else if (words[0].equals("bind")) {
            for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.keyMappings) {
                if (words.length == 3 && mapping.m_90860_().equals(words[1]) && words[2].matches("-?\\d+")) {
                    mapping.m_90848_(InputConstants.Type.KEYSYM.m_84895_(Integer.parseInt(words[2])));
                    show("Controls: " + words[1] + " bound to key " + words[2]);
                    return;
                }
            }
            show("Usage: bind <mapping name> <GLFW key code>");
        } else if (words[0].equals("quit")) {
            running = false;
        } else if (!line.isBlank()) {
            show("Chat: <Player> " + line);
        }
    }

    private static void readConsole() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
            for (String line; (line = in.readLine()) != null; ) {
                CONSOLE_LINES.add(line);
            }
        } catch (IOException e) {
            show("Console closed: " + e.getMessage());
        }
    }

    private static String movement() {
        return String.format(Locale.ROOT, "forward %.1f, strafe %.1f, jump %b, sneak %b",
                INPUT.f_108567_, INPUT.f_108566_, INPUT.f_108572_, INPUT.f_108573_);
    }

    private static void report(String what, String value) {
        if (!value.equals(LAST_SHOWN.put(what, value))) {
            show(what + ": " + value);
        }
    }

    /** Prints a line the player would see or hear. */
    public static void show(String line) {
        System.out.println(line);
        SHOWN.add(line);
    }

    /** Every line shown so far. */
    public static List<String> shown() {
        return SHOWN;
    }

    /** The player's movement input of the last tick. */
    public static Input input() {
        return INPUT;
    }
}
