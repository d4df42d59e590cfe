// Stand-in for Minecraft's RenderTickCounter (class_9779): passed on, never read.
package net.minecraft;

public class class_9779 {
}
