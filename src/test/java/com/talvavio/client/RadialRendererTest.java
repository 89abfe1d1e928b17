/*
 * Checks what the renderer draws and what it hands to custom renderers. This covers the hub's text
 * lines, the arguments a CenterHubRenderer and a SliceBackgroundRenderer receive, and how
 * computeLayout fits the wheel into windows of several sizes.
 */
package com.talvavio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talvavio.Game;
import com.talvavio.api.CenterHubRenderer;
import com.talvavio.api.RadialMenu;
import com.talvavio.api.RadialSlice;
import com.talvavio.api.SliceBackgroundRenderer;
import com.talvavio.api.TalvaVio;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RadialRendererTest {
  @BeforeEach
  void setUp() {
    Game.reset();
  }

  @Test
  void theHubShowsTitleAndHintOrTheHoveredSliceOrADisabledReason() {
    TalvaVio.open(RadialMenu.builder()
        .title("Spells")
        .holdToSelect(false)
        .slice(RadialSlice.builder("fire").label("Fire").subtitle("Hot").build())
        .slice(RadialSlice.builder("ice").label("Ice").subtitle("Cool").disabled("Cold").build())
        .slice(RadialSlice.builder("bolt").build())
        .build());
    // The idle hub shows the title, the mode hint and the filter hint. Hovering shows the label
    // and subtitle. A disabled slice shows its reason in place of the subtitle, and a slice with
    // neither label nor subtitle shows only its id.
    assertEquals(List.of("Spells", "Click to select", "[/] Filter"), Game.settle(null));
    assertEquals(List.of("Fire", "Hot", "[/] Filter"), Game.hover(0));
    assertEquals(List.of("Ice", "Cold", "[/] Filter"), Game.hover(120));
    assertEquals(List.of("bolt", "[/] Filter"), Game.hover(240));
  }

  @Test
  void customRenderersReceiveTheValuesTheirParametersName() {
    List<Object> hub = new ArrayList<>();
    List<float[]> backgrounds = new ArrayList<>();
    CenterHubRenderer hubRenderer = (graphics, menu, hovered, centerX, centerY, openProgress, filterQuery, currentPage,
        totalPages) -> hub.addAll(List.of(hovered.getId(), centerX, centerY, openProgress, filterQuery, currentPage, totalPages));
    SliceBackgroundRenderer backgroundRenderer = (pose, slice, innerRadius, outerRadius, startAngle, endAngle, hover,
        alpha) -> backgrounds.add(new float[] {innerRadius, outerRadius, startAngle, endAngle, hover, alpha});
    RadialMenu.Builder builder = RadialMenu.builder()
        .centerHubRenderer(hubRenderer)
        .allowMovementWhileOpen(false)
        .maxSlicesPerRing(2);
    for (String id : List.of("s0", "s1", "s2")) {
      builder.slice(RadialSlice.builder(id).backgroundRenderer(backgroundRenderer).build());
    }
    TalvaVio.open(builder.build());
    // Movement is off, so typing filters at once. "s" keeps all three slices, which fill two
    // pages.
    Game.type("s");
    Game.settle(0.0);
    hub.clear();
    backgrounds.clear();
    Game.hover(0);

    // The hub receives the hovered s0, the centre (427, 228), full open progress, the query "s",
    // page 0 and 2 pages. The current page is counted from zero, while the page total is a count.
    assertEquals(List.of("s0", 427, 228, 1.0F, "s", 0, 2), hub);
    // Only the two slices on the current page get a background call.
    assertEquals(2, backgrounds.size());
    float[] hovered = backgrounds.get(0);
    assertEquals(1.0F, hovered[4], 0.02F);
    // The hovered slice grows with its hover value. At 1.0 the inner radius is 42 − 1.5 = 40.5 and
    // the outer is 104 + 8.5 = 112.5.
    assertEquals(42.0F - 1.5F * hovered[4], hovered[0], 1.0E-4F);
    assertEquals(104.0F + 8.5F * hovered[4], hovered[1], 1.0E-4F);
    // Two slices split the circle into half turns less the gap. The second slice is centred on
    // π/2, so it spans π/2 ± halfArc in radians.
    double halfArc = (Math.PI - Math.toRadians(RadialMenu.DEFAULT_GAP_DEGREES)) / 2.0;
    float[] other = backgrounds.get(1);
    assertEquals(42.0F, other[0], 1.0E-4F);
    assertEquals(104.0F, other[1], 1.0E-4F);
    assertEquals(Math.PI / 2.0 - halfArc, other[2], 1.0E-4);
    assertEquals(Math.PI / 2.0 + halfArc, other[3], 1.0E-4);
    assertEquals(0.0F, other[4], 1.0E-4F);
    assertEquals(1.0F, other[5], 1.0E-4F);
  }

  @Test
  void computeLayoutKeepsTheWheelClearOfTheMarginsAndAtLeastThreeQuartersScale() {
    RadialMenu menu = RadialMenu.builder().build();
    // In an 854x480 window the default wheel sits at full scale, with its centre 228 rather than
    // half the height.
    assertEquals(new RadialRenderer.WheelLayout(427, 228, 1.0F, 26.0F), RadialRenderer.computeLayout(menu, 854, 480));
    // 240 px high: the wheel shrinks to fit (87 / 104) and its centre is held above the hotbar band.
    RadialRenderer.WheelLayout shorter = RadialRenderer.computeLayout(menu, 854, 240);
    assertEquals(87.0F / 104.0F, shorter.layoutScale(), 1.0E-6F);
    assertEquals(103, shorter.centerY());
    // Too short to fit: the scale stops at 0.75 and the centre keeps the hotbar margin.
    assertEquals(new RadialRenderer.WheelLayout(160, 72, 0.75F, 19.5F), RadialRenderer.computeLayout(menu, 320, 200));
  }
}
