// Stand-in for Minecraft's ClientWorld (class_638): passed on, never read.
package net.minecraft;

public class class_638 {
}
