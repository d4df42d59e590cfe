// Stand-in for Minecraft's CommandRegistryAccess (class_7157): passed on, never read.
package net.minecraft;

public class class_7157 {
}
