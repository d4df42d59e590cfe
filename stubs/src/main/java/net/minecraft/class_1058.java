// Stand-in for Minecraft's Sprite (class_1058): the texture it was loaded from.
package net.minecraft;

public record class_1058(class_2960 texture) {
}
