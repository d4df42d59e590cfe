/*
 * Drives the mod end to end through Game, typing lines and comparing what they print: /setfov and
 * the world FOV it overrides, /rendertext placement, scale, fade and lifetime on the HUD, and the
 * two particle types with their options. Game.start loads the mod once for the whole class. Every
 * test then shares Game's static state, which reset brings back to a common starting point before
 * each one.
 */
package com.example.staticparticle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;

import net.minecraft.class_2168;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Through the mod as the game stand-in loads it; pom.xml names two more players, Alex and Sam. */
class StaticParticleModTest {

    @BeforeAll
    static void start() throws Exception {
        assertTrue(Game.start().contains("Loaded mod staticparticle"));
    }

    @BeforeEach
    void reset() {
        // Disconnect drops any text and FOV override, the slider goes back to 70, and 100 ticks
        // age out the 20-tick particles used below.
        run("disconnect", "fov 70", "tick 100");
    }

    /**
     * Joins the printed output of each line in order, so one assertion can check a whole sequence.
     */
    private static String run(String... lines) {
        StringBuilder printed = new StringBuilder();
        for (String line : lines) printed.append(Game.run(line));
        return printed.toString();
    }

    @Test
    void setFovOverridesTheWorldFovOnlyUntilTheSliderMovesOrANegativeFovOrDisconnect() throws Exception {
        // Called on the dispatcher directly, the command returns how many players it targeted. Its
        // confirmation is printed, so it shows up at the start of the next run.
        assertEquals(3, Game.dispatcher.execute("setfov @a 30", Game.source));
        assertEquals("Set FOV to 30.0 for 3 player(s).\nworld FOV 30.0, hand FOV 70.0\n", run("render"));
        // Moving the slider replaces the override, and the override does not come back when the
        // slider returns to 70.
        assertEquals("world FOV 80.0, hand FOV 70.0\nworld FOV 70.0, hand FOV 70.0\n", run("fov 80", "render", "fov 70", "render"));
        // A negative FOV clears the override; endsWith skips the confirmation lines printed first.
        assertTrue(run("/setfov @s 30", "/setfov @s -1", "render").endsWith("world FOV 70.0, hand FOV 70.0\n"));
        assertTrue(run("/setfov @s 30", "render", "disconnect", "render").endsWith("world FOV 70.0, hand FOV 70.0\n"));
    }

    @Test
    void commandsRefuseNonOperatorsAndOutOfRangeNumbers() {
        // A source for the first player that the setfov requirement rejects. The dispatcher skips
        // that child, matches no node and reports an unknown command instead of a permission
        // error.
        class_2168 player = new class_2168(Game.players.get(0), 0, Game.players, new ArrayList<String>()::add);
        assertEquals("Unknown or incomplete command",
                assertThrows(CommandSyntaxException.class, () -> Game.dispatcher.execute("setfov @s 30", player)).getMessage());
        // Through run, a parse error is printed rather than thrown.
        assertEquals("Float must not be more than 1.0, found 1.5\n", run("/rendertext @a left 1.5 0.4 \"Hi\""));
        assertEquals("left center right\n", run("complete /rendertext @a "));
    }

    @Test
    void renderTextDrawsAlignedScaledAndFadedWithDefaultsFilledIn() {
        assertEquals("Rendered text for 3 player(s) [200 ticks]\n", run("/rendertext @a center 0.5 0.4 \"Hello\""));
        assertEquals("Rendered text for 1 player(s) [permanent]\n", run("/rendertext @s right 1.0 0.1 \"Top\" 2 -1 0.5"));
        run("/rendertext @s left 0.25 0.5 Hi 0.5 300");
        // Positions are fractions of the 640 by 360 window. Hello, centred at 0.5, sits at 320
        // less half its 30-pixel width, giving 305, with y = 0.4 × 360 = 144. Top, right-aligned
        // at scale 2, ends at 640. Hi starts at 0.25 × 640 = 160. Alpha 0.5 shows as 80 in the
        // ARGB top byte.
        assertEquals("text \"Hello\" at 305.0, 144.0 scale 1.0 argb FFFFFFFF\n"
                + "text \"Top\" at 604.0, 36.0 scale 2.0 argb 80FFFFFF\n"
                + "text \"Hi\" at 160.0, 180.0 scale 0.5 argb FFFFFFFF\n"
                + "world FOV 70.0, hand FOV 70.0\n", run("render"));
        assertEquals("HUD hidden\nworld FOV 70.0, hand FOV 70.0\nHUD shown\n", run("hud", "render", "hud"));
    }

    @Test
    void textGoesAfterItsDurationUnlessPermanentAndOnDisconnect() {
        // Brief lasts two ticks, while Stays is permanent because its duration is -1.
        run("/rendertext @s left 0 0 Brief 1 2", "/rendertext @s left 0 0 Stays 1 -1", "tick");
        assertTrue(run("render").contains("Brief"));
        String later = run("tick 100", "render");
        assertFalse(later.contains("Brief"));
        assertTrue(later.contains("Stays"));
        assertFalse(run("disconnect", "render").contains("Stays"));
    }

    @Test
    void staticParticleKeepsItsLookUntilItsLifetimeEnds() {
        assertEquals("Displaying particle staticparticle:static_particle\n",
                run("/particle staticparticle:static_particle{size:2.0,color:[1.0,0.5,0.0],alpha:0.8,lifetime:20} 0 64 0"));
        // Size, colour and alpha stay fixed through age 19, and the option size 2.0 is drawn as
        // 0.2.
        assertTrue(run("tick 19", "render").endsWith(
                "particle staticparticle:static_particle age 19/20 size 0.2 rgba 1.0 0.5 0.0 0.8 light 15728880 translucent\n"));
        assertFalse(run("tick", "render").contains("particle staticparticle"));
    }

    @Test
    void flashParticleFadesToHalfAlphaAndFollowsASineInSize() {
        run("/particle staticparticle:static_flash{size:2.0,color:[1.0,0.5,0.0],alpha:0.8,lifetime:20} 0 64 0");
        assertTrue(run("render").contains("age 0/20 size 0.0 rgba 1.0 0.5 0.0 0.8 "));
        // Size follows size × sin(π × age / lifetime): 2 × sin(π/4) ≈ 1.414 at age 5, and 2 at age
        // 10.
        assertTrue(run("tick 5", "render").contains("age 5/20 size 1.4142135 rgba 1.0 0.5 0.0 0.71999997 "));
        assertTrue(run("tick 5", "render").contains("age 10/20 size 2.0 rgba 1.0 0.5 0.0 0.62 "));
    }

    @Test
    void particleOptionsWithoutAFieldOrWithAShortColorAreRefused() {
        assertTrue(run("/particle staticparticle:static_flash{size:2.0,color:[1.0,0.5,0.0],lifetime:20} 0 64 0")
                .contains("No key alpha"));
        // For both particle types, a two-entry colour fails the size-checked list codec.
        for (String id : new String[] {"static_particle", "static_flash"})
            assertTrue(run("/particle staticparticle:" + id + "{size:2.0,color:[1.0,0.5],alpha:0.8,lifetime:20} 0 64 0")
                    .startsWith("Invalid options for particle staticparticle:" + id + ": List size 2"));
    }
}
