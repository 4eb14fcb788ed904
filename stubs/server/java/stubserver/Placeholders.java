/*
 * Stand-in for the app's API server: the placeholder images it serves. Each image is one solid
 * shape on a plain ground, its colour and shape picked from the image's name, so different
 * images look different. Nothing is drawn from a real work and nothing is fetched.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Placeholders {
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    /** PNG for a name such as "zitie/zt001_1.png"; pages are tall, heads and glyphs square. */
    byte[] png(String name) {
        return cache.computeIfAbsent(name, Placeholders::draw);
    }

    private static byte[] draw(String name) {
        boolean tall = name.startsWith("zitie/") || name.startsWith("scene/");
        int w = tall ? 240 : 160;
        int h = tall ? 320 : 160;
        int hash = name.hashCode() & 0x7fffffff;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF4F1EA));
        g.fillRect(0, 0, w, h);
        // 色相按名字散开，形状四选一
        g.setColor(Color.getHSBColor((hash % 360) / 360f, 0.65f, 0.8f));
        int s = Math.min(w, h) * 3 / 5;
        int x = (w - s) / 2;
        int y = (h - s) / 2;
        switch ((hash / 360) % 4) {
            case 0:
                g.fillOval(x, y, s, s);
                break;
            case 1:
                g.fillRect(x, y, s, s);
                break;
            case 2:
                g.fillPolygon(new int[]{w / 2, x + s, x}, new int[]{y, y + s, y + s}, 3);
                break;
            default:
                g.fillPolygon(new int[]{w / 2, x + s, w / 2, x}, new int[]{y, h / 2, y + s, h / 2}, 4);
                break;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
