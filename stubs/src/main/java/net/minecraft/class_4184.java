// Stand-in for Minecraft's Camera (class_4184): passed on, never read.
package net.minecraft;

public class class_4184 {
}
