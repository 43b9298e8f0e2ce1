/*
 * The shadow flag is ignored, so text never gets Minecraft's drop shadow, and texture u and v are
 * only logged, not sampled.
 */
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's DrawContext: draws into an image at twice the scaled size, textures and item icons as
 * blank placeholders, and keeps a line for each call in calls.
 */
public class class_332 {
    public final BufferedImage image;
    public final List<String> calls = new ArrayList<>();
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(2, 2);
        graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + Integer.toHexString(color));
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        calls.add("texture " + texture + " " + x + " " + y + " " + u + " " + v);
        graphics.setColor(Color.GRAY);
        graphics.fillRect(x, y, width, height);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        calls.add("text " + text + " " + x + " " + y);
        graphics.setColor(new Color(color));
        graphics.drawString(text, x, y + 7);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        calls.add("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + x + " " + y);
        graphics.setColor(Color.WHITE);
        graphics.fillRect(x + 2, y + 2, 12, 12);
    }
}
