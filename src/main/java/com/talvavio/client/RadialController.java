package com.talvavio.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.talvavio.api.RadialMenu;
import com.talvavio.api.RadialSlice;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

/**
 * Singleton session controller for the radial menu system.
 *
 * <p>Responsibilities:</p>
 * <ul>
 *   <li>Owns the currently active {@link RadialMenu}.</li>
 *   <li>Tracks open/closed state and drives the 140ms open/close animation.</li>
 *   <li>Resolves slice hover indices and dispatches select callbacks.</li>
 *   <li>Implements both "click to open / click to select" and "hold to select"
 *       interaction models.</li>
 * </ul>
 *
 * <p>The controller never touches widgets directly; rendering is handled by
 * {@link RadialRenderer} and input by {@link RadialScreen}.</p>
 */
public final class RadialController {

  /** Animation length in seconds (~140ms). */
  private static final float ANIMATION_DURATION_SECONDS = 0.14f;

  private static final RadialController INSTANCE = new RadialController();

  /**
   * The normal cycle is CLOSED, OPENING, OPEN, CLOSING, CLOSED. openSubMenu and back re-enter
   * OPENING without passing CLOSED.
   */
  private enum AnimState {CLOSED, OPENING, OPEN, CLOSING}

  private final RadialRenderer renderer = new RadialRenderer();

  /**
   * Registered keybinds mapped to menu factories, polled every client tick.
   */
  private final Map<KeyMapping, Supplier<RadialMenu>> keybinds = new ConcurrentHashMap<>();

  /**
   * Parent menus of the current sub-menu, most recent on top.
   */
  private final Deque<RadialMenu> menuStack = new ArrayDeque<>();

  /**
   * The menu currently being displayed (or animating out).
   */
  @Nullable
  private RadialMenu activeMenu;

  /**
   * The {@link KeyMapping} that opened the current menu, if any. Used by
   * hold-to-select to detect key release.
   */
  @Nullable
  private KeyMapping triggerKey;

  private AnimState animState = AnimState.CLOSED;
  /**
   * Animation progress: 0 = fully closed, 1 = fully open.
   */
  private float openProgress = 0f;
  /**
   * Nanosecond timestamp of the last rendered frame, for delta-time animation.
   */
  private long lastFrameNanos = 0L;

  /**
   * Live search/filter state
   */
  private final StringBuilder filterQuery = new StringBuilder();
  private boolean searchMode = false;
  private List<RadialSlice> filteredSlices = List.of();
  private int currentPage = 0;
  private int totalPages = 1;
  /**
   * This indexes the current page's slices, not the whole menu, and -1 means nothing is hovered.
   */
  private int hoveredIndex = -1;

  // Set when a select action opened or changed the menu, so the wheel stays open
  private boolean menuChangedThisAction = false;

  private RadialController() {
  }

  public static RadialController getInstance() {
    return INSTANCE;
  }

  // ---------------------------------------------------------------------
  // Keybind registration & polling
  // ---------------------------------------------------------------------

  /**
   * Registers a keybind to open a radial menu.
   *
   * @param keyMapping the {@link KeyMapping} that triggers the menu
   * @param menuFactory builds a fresh {@link RadialMenu} when the key is pressed
   */
  public void registerKeybind(KeyMapping keyMapping, Supplier<RadialMenu> menuFactory) {
    // A later registration for the same mapping replaces the earlier factory.
    this.keybinds.put(keyMapping, menuFactory);
  }

  /**
   * Called every client tick by {@link TalvaVioClientEvents}.
   *
   * <p>Two responsibilities:</p>
   * <ol>
   *   <li>Watch registered keybinds and open the matching menu when pressed.</li>
   *   <li>Detect screen removal (ESC, inventory, etc.) and reset state so a stale
   *       menu does not persist with its modal screen.</li>
   * </ol>
   */
  public void onClientTick() {
    Minecraft mc = Minecraft.m_91087_();
    if (mc.f_91074_ == null) {
      return;
    }

    // If the screen was removed externally (ESC, inventory key, etc.) without
    // going through our close flow, reset immediately.
    if (mc.f_91080_ == null && animState != AnimState.CLOSED) {
      // This runs before the key check below, so a mapping still held this tick reopens a fresh
      // menu right after the reset.
      forceReset();
    }

    // Only accept new key presses when no other screen is up. A mapping
    // counts if it was clicked or is currently held down.
    if (mc.f_91080_ == null && animState == AnimState.CLOSED) {
      // Map iteration order is unspecified, so if two mappings fire in one tick either may win.
      // Only one menu opens per tick.
      for (Map.Entry<KeyMapping, Supplier<RadialMenu>> entry : keybinds.entrySet()) {
        KeyMapping key = entry.getKey();
        if (key.m_90859_() || key.m_90857_()) {
          RadialMenu menu = entry.getValue().get();
          // A factory may return null to decline, and the loop then tries the remaining mappings.
          if (menu != null) {
            open(menu, key);
            return;
          }
        }
      }
    }
  }

  // ---------------------------------------------------------------------
  // Open / close lifecycle
  // ---------------------------------------------------------------------

  /**
   * Opens a radial menu, replacing any menu already open.
   *
   * @param menu the menu to display
   * @param triggerKey the {@link KeyMapping} that triggered it, or {@code null}
   */
  public void open(RadialMenu menu, @Nullable KeyMapping triggerKey) {
    Minecraft mc = Minecraft.m_91087_();
    // Any earlier sub-menu history is discarded, so back() from this menu closes it.
    menuStack.clear();
    this.triggerKey = triggerKey;
    // Opening from a slice's action replaces the wheel's menu, which then stays open.
    menuChangedThisAction = true;
    setActiveMenu(menu);
    animState = AnimState.OPENING;
    openProgress = 0f;
    // The timestamp is taken here so the first frame's delta is measured from opening.
    lastFrameNanos = System.nanoTime();
    renderer.resetAnimations(); // clear any lingering state from previous sessions
    RadialSounds.playOpen();

    // If a RadialScreen is already showing, it is kept and activeScreen is left as is.
    if (!(mc.f_91080_ instanceof RadialScreen)) {
      activeScreen = new RadialScreen(this);
      mc.m_91152_(activeScreen);
    }
  }

  /**
   * Open a sub-menu, preserving the previous menu in the back stack.
   */
  public void openSubMenu(RadialMenu subMenu) {
    // Push current menu to stack so "Back" can return to it.
    if (activeMenu != null) {
      menuStack.push(activeMenu);
    }
    // Mark that the current selection opened a sub-menu so the wheel stays open
    menuChangedThisAction = true;
    setActiveMenu(subMenu);
    openProgress = 0.25f; // Start new menu at 25% of scale for a zoom-in effect
    // Starting from 0.25, reaching 1 takes 0.75 × 0.14 s, about 105 ms. The trigger key is kept,
    // so a hold release confirms within the sub-menu.
    animState = AnimState.OPENING;

    // Reset renderer animations so the new submenu starts from a clean state.
    renderer.resetAnimations();
    RadialSounds.playOpen();
  }
  
  /**
   * Returns to the parent menu, or closes the wheel if no parent exists.
   */
  public void back() {
    // With an empty stack back() closes, so right-click and ESC on a top-level menu dismiss it.
    if (!menuStack.isEmpty()) {
      RadialMenu parent = menuStack.pop();
      // Like a sub-menu, going back from a slice keeps the wheel open on the parent.
      menuChangedThisAction = true;
      setActiveMenu(parent);
      // Quickly zoom parent back in
      openProgress = 0.25f;
      animState = AnimState.OPENING;

      renderer.resetAnimations();
      RadialSounds.playClose();
    } else {
      close();
    }
  }

  /**
   * Begins the close animation. The screen itself is dismissed once the
   * animation reaches zero (see {@link #finishClose()}).
   */
  public void close() {
    // Repeat calls are ignored. Closing during OPENING shrinks from the current progress rather
    // than from 1.
    if (animState == AnimState.CLOSED || animState == AnimState.CLOSING) {
      return;
    }
    animState = AnimState.CLOSING;
    lastFrameNanos = System.nanoTime();
    RadialSounds.playClose();
  }

  public boolean isOpen() {
    // CLOSING still counts as open, so rendering continues until the animation ends.
    return animState != AnimState.CLOSED && activeMenu != null;
  }

  public boolean shouldAllowMovement() {
    // searchMode must be off, or keys typed into the filter would also move the player.
    return isOpen()
        && activeMenu != null
        && activeMenu.isAllowMovementWhileOpen()
        && !searchMode
        && Minecraft.m_91087_().f_91080_ instanceof RadialScreen;
  }

  /**
   * Called when a {@link RadialScreen} is removed; resets state if it is the
   * screen this controller opened.
   */
  public void onScreenRemoved(RadialScreen screen) {
    if (activeScreen == screen) {
      forceReset();
    }
  }

  /**
   * Unlike finishClose, this never changes the current screen; it runs when the screen is already
   * gone.
   */
  private void forceReset() {
    animState = AnimState.CLOSED;
    openProgress = 0f;
    activeMenu = null;
    triggerKey = null;
    activeScreen = null;
    menuStack.clear();
    filterQuery.setLength(0);
    searchMode = false;
    filteredSlices = List.of();
    hoveredIndex = -1;
  }

  private void setActiveMenu(RadialMenu menu) {
    activeMenu = menu;
    filterQuery.setLength(0);
    // Typing/search mode starts enabled only for menus that don't allow
    // movement; otherwise the movement keys stay free for walking.
    searchMode = !menu.isAllowMovementWhileOpen();
    currentPage = 0;
    hoveredIndex = -1;
    rebuildFilteredSlices();
  }

  private void rebuildFilteredSlices() {
    if (activeMenu == null) {
      filteredSlices = List.of();
      totalPages = 1;
      currentPage = 0;
      return;
    }

    // Matching is a case-insensitive substring test on the label, and surrounding spaces in the
    // query are ignored.
    String query = filterQuery.toString().toLowerCase(Locale.ROOT).trim();
    if (query.isEmpty()) {
      filteredSlices = activeMenu.getSlices();
    } else {
      List<RadialSlice> matches = new ArrayList<>();
      for (RadialSlice slice : activeMenu.getSlices()) {
        if (slice.getLabel().getString().toLowerCase(Locale.ROOT).contains(query)) {
          matches.add(slice);
        }
      }
      filteredSlices = matches;
    }

    int perRing = activeMenu.getMaxSlicesPerRing();
    // For example, 8 slices with 6 per ring give 2 pages, and no matches still give 1 page.
    totalPages = Math.max(1, (int) Math.ceil((double) filteredSlices.size() / perRing));
    // The clamp keeps the page valid after the filter shrinks: page 2 of 3 becomes page 0 when
    // only one page remains.
    currentPage = Math.max(0, Math.min(currentPage, totalPages - 1));
  }

  private List<RadialSlice> getVisiblePageSlices() {
    if (activeMenu == null || filteredSlices.isEmpty()) {
      return List.of();
    }

    int perRing = activeMenu.getMaxSlicesPerRing();
    // On page 1 with 6 per ring and 8 slices, the visible slices are indices 6 and 7.
    int start = currentPage * perRing;
    int end = Math.min(filteredSlices.size(), start + perRing);
    if (start >= end) {
      return List.of();
    }
    return filteredSlices.subList(start, end);
  }

  // ---------------------------------------------------------------------
  // Rendering & input (invoked from RadialScreen)
  // ---------------------------------------------------------------------

  /** The screen currently driving the menu; captured so we can clean up on close. */
  @Nullable
  private RadialScreen activeScreen;

  /**
   * Renders the menu for the current frame.
   *
   * @param g graphics context
   * @param screenWidth current framebuffer width
   * @param screenHeight current framebuffer height
   * @param mouseX current mouse x
   * @param mouseY current mouse y
   */
  public void render(GuiGraphics g, int screenWidth, int screenHeight, int mouseX, int mouseY) {
    if (activeMenu == null || animState == AnimState.CLOSED) {
      return;
    }

    // Compute delta-time for framerate-independent animation.
    long now = System.nanoTime();
    // The first frame falls back to 1/60 s, and longer gaps are capped at 0.05 s, so a stall
    // advances at most about a third of the 0.14 s animation.
    float dt = lastFrameNanos == 0
        ? 1f / 60f
        : Math.min(0.05f, (now - lastFrameNanos) / 1e9f);
    lastFrameNanos = now;

    // Advance open/close progress.
    if (animState == AnimState.OPENING) {
      // At 60 fps each frame adds about 0.12, so opening takes roughly nine frames.
      openProgress += dt / ANIMATION_DURATION_SECONDS;
      if (openProgress >= 1f) {
        openProgress = 1f;
        animState = AnimState.OPEN;
      }
    } else if (animState == AnimState.CLOSING) {
      openProgress -= dt / ANIMATION_DURATION_SECONDS;
      if (openProgress <= 0f) {
        // This returns without drawing, because finishClose has already cleared the active menu.
        finishClose();
        return;
      }
    }

    // Hold-to-select: confirm or cancel if the trigger key was released.
    if (animState != AnimState.CLOSING && activeMenu.isHoldToSelect() && triggerKey != null) {
      // Release is checked before the hover update, so the slice confirmed is the one hovered on
      // the previous frame. This polling also covers mouse triggers, which handleKeyReleased
      // ignores.
      if (!isTriggerKeyDown()) {
        confirmOrCancelOnRelease();
        return;
      }
    }

    RadialRenderer.WheelLayout layout = RadialRenderer.computeLayout(activeMenu, screenWidth, screenHeight);
    List<RadialSlice> pageSlices = getVisiblePageSlices();

    // Compute hover only while open, not during close animation.
    if (animState != AnimState.CLOSING) {
      // Hover is frozen while closing.
      updateHoveredSlice(mouseX, mouseY, layout, pageSlices);
    }

    // The search flag is passed only for menus that allow movement; other menus are always in
    // search mode.
    renderer.render(
        g,
        activeMenu,
        pageSlices,
        hoveredIndex,
        layout,
        openProgress,
        dt,
        filterQuery.toString(),
        searchMode && activeMenu.isAllowMovementWhileOpen(),
        currentPage,
        totalPages,
        !menuStack.isEmpty());
  }

  /**
   * Hit-tests the mouse position against the radial layout to find which slice
   * is under the cursor. Positions inside the deadzone clear the hover.
   */
  private void updateHoveredSlice(
      int mouseX,
      int mouseY,
      RadialRenderer.WheelLayout layout,
      List<RadialSlice> pageSlices) {
    if (activeMenu == null || pageSlices.isEmpty()) {
      hoveredIndex = -1;
      return;
    }

    double dx = mouseX - layout.centerX();
    double dy = mouseY - layout.centerY();
    double dist = Math.hypot(dx, dy);

    // Inside the deadzone nothing is hovered, so a hold-to-select release there cancels.
    if (dist < layout.deadzoneRadiusPx()) {
      hoveredIndex = -1;
      return;
    }

    // Convert screen coordinates (Cartesian) to clock angle (0=top, CW).
    // atan2(dx, -dy) gives: 0 at top, positive going clockwise.
    double angle = Math.atan2(dx, -dy);
    if (angle < 0) {
      angle += Math.PI * 2;
    }

    int count = pageSlices.size();
    double sliceRad = (Math.PI * 2) / count;
    // Adding half a slice centres index 0 on the top. With 4 slices of π/2 each, a cursor straight
    // right has angle π/2 and gives floor(0.75π / 0.5π) = 1. Just left of the top, the angle wraps
    // past 2π and gives 0.
    int newIndex = (int) Math.floor(((angle + sliceRad * 0.5) % (Math.PI * 2)) / sliceRad);
    // The clamp keeps the index in range at floating-point edge values.
    newIndex = Math.max(0, Math.min(count - 1, newIndex));
    if (newIndex != hoveredIndex) {
      hoveredIndex = newIndex;
      // The sound plays only when the index changes, not every frame.
      RadialSounds.playHover(newIndex);
    }
  }

  /**
   * Mouse click in click-to-open mode.
   *
   * @return {@code true} if the click was consumed
   */
  public boolean handleLeftClick() {
    if (activeMenu == null || animState == AnimState.CLOSING) {
      return false;
    }

    List<RadialSlice> pageSlices = getVisiblePageSlices();

    // Shift-click variant if configured
    if (Screen.m_96638_() && hoveredIndex >= 0 && hoveredIndex < pageSlices.size()) {
      RadialSlice slice = pageSlices.get(hoveredIndex);
      if (slice.getOnShiftLeftClick() != null) {
        RadialSounds.playSelect();
        slice.getOnShiftLeftClick().run();
        return true;
      }
    }

    return triggerHoveredSlice(false);
  }

  public boolean handleRightClick() {
    if (activeMenu == null || animState == AnimState.CLOSING) {
      return false;
    }

    List<RadialSlice> pageSlices = getVisiblePageSlices();
    if (hoveredIndex >= 0 && hoveredIndex < pageSlices.size()) {
      RadialSlice slice = pageSlices.get(hoveredIndex);
      if (slice.getOnRightClick() != null) {
        RadialSounds.playSelect();
        slice.getOnRightClick().run();
        return true;
      }
    }

    // Default right click = go back
    back();
    // Right-click is always consumed, and with no slice handler it goes back or closes.
    return true;
  }

  public boolean handleScroll(double delta) {
    if (activeMenu == null || totalPages <= 1) {
      return false;
    }

    int dir = delta > 0 ? -1 : 1;
    // Paging wraps both ways: scrolling up on page 0 of 3 gives (0 - 1 + 3) % 3 = 2.
    currentPage = (currentPage + dir + totalPages) % totalPages;
    hoveredIndex = -1;
    RadialSounds.playPageTurn();
    return true;
  }

  public boolean handleKeyPressed(int keyCode, int scanCode, int modifiers) {
    if (activeMenu == null || animState == AnimState.CLOSING) {
      return false;
    }

    // ESC leaves search mode first, otherwise goes back to the parent or closes
    if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
      // Only movement menus can leave search mode this way; in other menus ESC always goes back or
      // closes.
      if (activeMenu.isAllowMovementWhileOpen() && searchMode) {
        searchMode = false;
        if (!filterQuery.isEmpty()) {
          filterQuery.setLength(0);
          rebuildFilteredSlices();
        }
        return true;
      }
      back();
      return true;
    }

    if (activeMenu.isAllowMovementWhileOpen()) {
      if (keyCode == GLFW.GLFW_KEY_SLASH || (keyCode == GLFW.GLFW_KEY_F
          && (modifiers & GLFW.GLFW_MOD_CONTROL) != 0)) {
        // Toggling keeps the current query and filter.
        searchMode = !searchMode;
        return true;
      }

      if (searchMode
          && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER)) {
        searchMode = false;
        return true;
      }
    }

    // Only Backspace is handled in search mode, and all other keys stay unconsumed.
    if (!searchMode || keyCode != GLFW.GLFW_KEY_BACKSPACE) {
      return false;
    }

    // Ctrl+Backspace clears the whole query. Plain Backspace removes one character and leaves an
    // empty query unchanged.
    if ((modifiers & GLFW.GLFW_MOD_CONTROL) != 0) {
      filterQuery.setLength(0);
    } else if (!filterQuery.isEmpty()) {
      filterQuery.deleteCharAt(filterQuery.length() - 1);
    }

    currentPage = 0;
    hoveredIndex = -1;
    rebuildFilteredSlices();
    return true;
  }

  public boolean handleKeyReleased(int keyCode, int scanCode, int modifiers) {
    if (activeMenu == null || animState == AnimState.CLOSING) {
      return false;
    }

    // Only keyboard trigger keys are matched here, while mouse triggers are caught by the polling
    // in render.
    if (activeMenu.isHoldToSelect()
        && triggerKey != null
        && triggerKey.getKey().m_84868_() == InputConstants.Type.KEYSYM
        && triggerKey.getKey().m_84873_() == keyCode) {
      confirmOrCancelOnRelease();
      return true;
    }

    return false;
  }

  public boolean handleCharTyped(char codePoint) {
    if (activeMenu == null || animState == AnimState.CLOSING || !searchMode) {
      return false;
    }

    if (activeMenu.isAllowMovementWhileOpen()
        && codePoint == '/'
        && (filterQuery.isEmpty()
            || InputConstants.m_84830_(
                Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_SLASH))) {
      // The slash that toggles search on also arrives as a typed character, with or without a
      // kept query. It is dropped while the query is empty or the slash key is down, so slashes
      // typed another way into a query are kept.
      return false;
    }

    if (Character.isISOControl(codePoint)) {
      return false;
    }

    filterQuery.append(codePoint);
    currentPage = 0;
    hoveredIndex = -1;
    rebuildFilteredSlices();
    return true;
  }

  /**
   * Hold-to-select: when the trigger key is released, confirm the hovered
   * slice (or cancel if nothing was hovered).
   */
  private void confirmOrCancelOnRelease() {
    // triggerHoveredSlice(true) already closes when nothing is hovered, and close() ignores a
    // repeat call.
    if (!triggerHoveredSlice(true)) {
      close();
    } else if (animState != AnimState.CLOSING) {
      // The release opened a sub-menu or went back, and the key is now up: the wheel stays open
      // and takes clicks, instead of taking the next frame's key-up as another release.
      triggerKey = null;
    }
  }

  private boolean triggerHoveredSlice(boolean closeOnDisabledOrEmpty) {
    List<RadialSlice> pageSlices = getVisiblePageSlices();
    if (hoveredIndex >= 0 && hoveredIndex < pageSlices.size()) {
      RadialSlice slice = pageSlices.get(hoveredIndex);
      // A disabled slice still consumes the click and onSelect is never run. The wheel stays open
      // in click mode and closes in hold mode.
      if (!slice.isEnabled()) {
        RadialSounds.playDisabled();
        if (closeOnDisabledOrEmpty) {
          close();
        }
        return true;
      }
      RadialSounds.playSelect();
      // The flag is cleared before the callback, so only an open or openSubMenu call, or a back()
      // to a parent, inside it keeps the wheel open. Any other select closes the wheel.
      menuChangedThisAction = false;
      slice.getOnSelect().run();
      if (!menuChangedThisAction) {
        close();
      }
      return true;
    }

    if (closeOnDisabledOrEmpty) {
      close();
    }
    // With nothing hovered this returns false, so a click on empty space goes unconsumed and the
    // wheel stays open.
    return false;
  }

  private boolean isTriggerKeyDown() {
    if (triggerKey == null) {
      return false;
    }
    Minecraft mc = Minecraft.m_91087_();
    long window = mc.m_91268_().m_85439_();
    InputConstants.Key key = triggerKey.getKey();
    if (key.m_84868_() == InputConstants.Type.KEYSYM) {
      return GLFW.glfwGetKey(window, key.m_84873_()) == GLFW.GLFW_PRESS;
    } else if (key.m_84868_() == InputConstants.Type.MOUSE) {
      return GLFW.glfwGetMouseButton(window, key.m_84873_()) == GLFW.GLFW_PRESS;
    }
    return false;
  }

  private void finishClose() {
    animState = AnimState.CLOSED;
    openProgress = 0f;
    activeMenu = null;
    triggerKey = null;
    menuStack.clear();
    filterQuery.setLength(0);
    searchMode = false;
    filteredSlices = List.of();
    hoveredIndex = -1;
    Minecraft mc = Minecraft.m_91087_();
    if (mc.f_91080_ == activeScreen) {
      // Only dismiss the screen if it is still the one this controller opened.
      mc.m_91152_(null);
    }
    // This is cleared only after the check above, which needs it.
    activeScreen = null;
  }
}
