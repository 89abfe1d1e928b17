package com.talvavio.api;

import com.talvavio.client.RadialController;

import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;

/**
 * Central entry point for opening and controlling radial menus.
 */
public final class TalvaVio {
    public static final String MOD_ID = "talvavio";

    /**
     * Static entry point only; never instantiated.
     */
    private TalvaVio() {
    }

    /**
     * Opens a menu without assigning a trigger key.
     */
    public static void open(RadialMenu menu) {
        // Fails fast with a clear message before reaching the controller; no trigger key is
        // linked.
        Objects.requireNonNull(menu, "RadialMenu must not be null");
        RadialController.getInstance().open(menu, null);
    }

    /**
     * Opens a menu and optionally links it to the key being held.
     */
    public static void open(RadialMenu menu, @Nullable KeyMapping triggerKey) {
        // A null triggerKey is allowed and behaves like the single-argument open.
        Objects.requireNonNull(menu, "RadialMenu must not be null");
        RadialController.getInstance().open(menu, triggerKey);
    }

    /**
     * Opens a sub-menu of the current menu.
     */
    public static void openSubMenu(RadialMenu subMenu) {
        Objects.requireNonNull(subMenu, "Sub-menu must not be null");
        RadialController.getInstance().openSubMenu(subMenu);
    }

    /**
     * Navigates back from the current menu.
     */
    public static void back() {
        RadialController.getInstance().back();
    }

    /**
     * Closes the radial menu.
     */
    public static void close() {
        RadialController.getInstance().close();
    }

    /**
     * @return true when a radial menu is currently open.
     */
    public static boolean isOpen() {
        return RadialController.getInstance().isOpen();
    }

    /**
     * Links a key mapping to a supplier of the menu it opens.
     */
    public static void registerKeybind(KeyMapping keyMapping, Supplier<RadialMenu> menuSupplier) {
        // Both arguments are checked here so registration never stores a null key or supplier.
        Objects.requireNonNull(keyMapping, "KeyMapping must not be null");
        Objects.requireNonNull(menuSupplier, "Menu supplier must not be null");
        RadialController.getInstance().registerKeybind(keyMapping, menuSupplier);
    }
}
