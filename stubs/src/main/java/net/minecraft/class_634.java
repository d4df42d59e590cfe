// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): passed on, never read.
package net.minecraft;

public class class_634 {
}
