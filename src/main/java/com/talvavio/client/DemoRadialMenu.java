package com.talvavio.client;

import com.talvavio.api.TalvaVio;
import com.talvavio.api.RadialMenu;
import com.talvavio.api.RadialSlice;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Example demonstrations of the {@link RadialMenu} API.
 *
 * <p>This class is purely for demonstration; in a real mod you would build
 * your menus wherever you need them. Open the demo at runtime via the default
 * keybind (unbound by default – rebind it in Controls) or via
 * {@code /talvavio demo}.</p>
 */
public final class DemoRadialMenu {

  /**
   * These are built once and shared by every create() call, which builds a fresh menu each time
   * the key or command fires.
   */
  private static final ResourceLocation STONE_BRICKS_TEX =
      new ResourceLocation("minecraft", "textures/block/stone_bricks.png");
  private static final ResourceLocation MOSSY_BRICKS_TEX =
      new ResourceLocation("minecraft", "textures/block/mossy_stone_bricks.png");

  private DemoRadialMenu() {
  }

  /**
   * Builds the main demo wheel.
   *
   * <p>This menu showcases the various features of the Rad: Lib API:</p>
   * <ul>
   *   <li>Hold-to-select input mapping mode.</li>
   *   <li>Live movement tracking (player can run around menus).</li>
   *   <li>A custom deadzone radius.</li>
   *   <li>Submenu pushing and back navigation.</li>
   *   <li>Vanilla textured backgrounds.</li>
   *   <li>ItemStack and direct ResourceLocation item icons.</li>
   *   <li>Slices combining regular selects and disabled states.</li>
   * </ul>
   *
   * @param holdToSelect whether to operate in hold-to-select mode
   * @return the configured {@link RadialMenu}
   */
  public static RadialMenu create(boolean holdToSelect) {
    // Slices sit clockwise from the top, since the controller's hit test centres index 0 at twelve
    // o'clock. If the menu's per-ring limit is below eight, later slices spill onto pages reached
    // by scrolling. The two disabled slices set no onSelect; the controller checks isEnabled
    // first, so it is never called.
    return RadialMenu.builder()
        .title("Rad: Lib Demo")
        .holdToSelect(holdToSelect)
        .allowMovementWhileOpen(true) // Demo player running around while the wheel is open!
        .deadzoneRadius(26f)
        // 1. Regular slice
        .slice(RadialSlice.builder("waypoint")
            .label("Waypoint")
            .subtitle("Drop a quick marker")
            .icon(new ItemStack(Items.f_42522_))
            .accentColor(0x4CC9F0)
            .onSelect(() -> sendFeedback("Waypoint marker placed!"))
            .build())
        // 2. Submenu Slice with vanilla stone bricks texture background
        .slice(RadialSlice.builder("tools_submenu")
            .label("Tools")
            .subtitle("Open nested sub-menu")
            .icon(new ItemStack(Items.f_41960_))
            .backgroundTexture(STONE_BRICKS_TEX)
            .accentColor(0xF59E0B)
            .onSelect(() -> TalvaVio.openSubMenu(createSubMenu(holdToSelect)))
            .build())
        // 3. Regular slice
        .slice(RadialSlice.builder("torch")
            .label("Lantern")
            .subtitle("Toggle warm glow")
            .icon(new ItemStack(Items.f_42778_))
            .accentColor(0xFBBF24)
            .onSelect(() -> sendFeedback("Toggled lantern glow!"))
            .build())
        // 4. Disabled slice with reason check
        .slice(RadialSlice.builder("blink")
            .label("Blink")
            .icon(new ItemStack(Items.f_42584_))
            .accentColor(0xA855F7)
            .disabled("On cooldown (4s)")
            .build())
        // 5. Regular slice with subtitle
        .slice(RadialSlice.builder("spyglass")
            .label("Scout")
            .subtitle("Ping distant target")
            .icon(new ItemStack(Items.f_151059_))
            .accentColor(0x10B981)
            .onSelect(() -> sendFeedback("Target pinged!"))
            .build())
        // 6. Slice with mossy bricks background
        .slice(RadialSlice.builder("campfire")
            .label("Campfire")
            .subtitle("Cozy rest emote")
            .icon(new ItemStack(Items.f_42781_))
            .backgroundTexture(MOSSY_BRICKS_TEX)
            .accentColor(0xF97316)
            .onSelect(() -> sendFeedback("Sitting by the campfire..."))
            .build())
        // 7. Disabled slice (missing level)
        .slice(RadialSlice.builder("locked_skill")
            .label("Overdrive")
            .icon(new ItemStack(Items.f_42127_))
            .accentColor(0xEF4444)
            .disabled("Requires Level 10")
            .build())
        // 8. Slice using direct ResourceLocation icon
        .slice(RadialSlice.builder("diamond_tex")
            .label("Shiny")
            .subtitle("ResourceLocation icon")
            .icon(new ResourceLocation("minecraft", "textures/item/diamond.png"))
            .accentColor(0x38BDF8)
            .onSelect(() -> sendFeedback("Selected texture-icon slice!"))
            .build())
        .build();
  }

  /**
   * A nested sub-menu demonstrating custom content and "Back" navigation.
   */
  private static RadialMenu createSubMenu(boolean holdToSelect) {
    // This passes on the parent's holdToSelect and leaves the trigger key unchanged, so releasing
    // the key that opened the main wheel still confirms a slice here.
    return RadialMenu.builder()
        .title("Tools Sub-Menu")
        .holdToSelect(holdToSelect)
        .allowMovementWhileOpen(true)
        .slice(RadialSlice.builder("pickaxe")
            .label("Mine")
            .subtitle("Equip pickaxe")
            .icon(new ItemStack(Items.f_42385_))
            .accentColor(0x60A5FA)
            .onSelect(() -> sendFeedback("Sub-menu: Mine selected!"))
            .build())
        .slice(RadialSlice.builder("axe")
            .label("Chop")
            .subtitle("Equip axe")
            .icon(new ItemStack(Items.f_42386_))
            .accentColor(0x34D399)
            .onSelect(() -> sendFeedback("Sub-menu: Chop selected!"))
            .build())
        .slice(RadialSlice.builder("shovel")
            .label("Dig")
            .subtitle("Equip shovel")
            .icon(new ItemStack(Items.f_42384_))
            .accentColor(0xFBBF24)
            .onSelect(() -> sendFeedback("Sub-menu: Dig selected!"))
            .build())
        // Slice purely for going back up the submenu chain
        .slice(RadialSlice.builder("back")
            .label("Back")
            .subtitle("Return to main wheel")
            .icon(new ItemStack(Items.f_42412_))
            .accentColor(0x94A3B8)
            .onSelect(TalvaVio::back)
            .build())
        .build();
  }

  /**
   * Feedback is dropped when mc.f_91074_ is null, so these callbacks can run without failing when
   * that field is unset.
   */
  private static void sendFeedback(String message) {
    Minecraft mc = Minecraft.m_91087_();
    if (mc.f_91074_ != null) {
      mc.f_91074_.m_5661_(Component.m_237113_("[Rad: Lib] " + message), true);
    }
  }
}
