/*
 * Stand-in for the app's API server: character recognition for glyph_ocr / glyph_ocr_all, handed
 * on to Debian's tesseract-ocr (package tesseract-ocr with tesseract-ocr-chi-sim) through the
 * `tesseract` command. Boxes and text come from the uploaded image.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

final class Ocr {
    /** One recognised character: its box in image pixels (top-left origin) and its confidence in percent. */
    static final class Box {
        final String t;
        final float x, y, w, h;
        final float accuracy;

        Box(String t, float x, float y, float w, float h, float accuracy) {
            this.t = t;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.accuracy = accuracy;
        }
    }

    /** Every character of a page with its box (psm 6: one block of text). */
    static List<Box> page(byte[] image) throws IOException, InterruptedException {
        return run(image, "6");
    }

    /** A cropped single character (psm 8: one word); several only if tesseract sees several. */
    static List<Box> single(byte[] image) throws IOException, InterruptedException {
        return run(image, "8");
    }

    /**
     * Runs tesseract twice on the file: the tsv output gives the words and their confidences,
     * the makebox output the box of each character (bottom-left origin, turned to top-left).
     */
    private static List<Box> run(byte[] image, String psm) throws IOException, InterruptedException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
        if (img == null) {
            throw new IOException("不是图片");
        }
        Path dir = Files.createTempDirectory("standin-ocr");
        try {
            Path in = dir.resolve("in.png");
            ImageIO.write(img, "png", in.toFile());
            String tsv = tesseract(in, psm, "tsv");
            List<Float> conf = new ArrayList<>();
            StringBuilder chars = new StringBuilder();
            for (String line : tsv.split("\n")) {
                String[] col = line.split("\t");
                if (col.length < 12 || !"5".equals(col[0])) {
                    continue;
                }
                String text = col[11].trim();
                float c = Float.parseFloat(col[10]);
                text.codePoints().forEach(cp -> {
                    chars.appendCodePoint(cp);
                    conf.add(c);
                });
            }
            String boxes = tesseract(in, psm, "makebox");
            List<Box> out = new ArrayList<>();
            int height = img.getHeight();
            int from = 0;
            for (String line : boxes.split("\n")) {
                String[] col = line.trim().split(" ");
                if (col.length < 5 || col[0].isBlank()) {
                    continue;
                }
                float x1 = Float.parseFloat(col[1]);
                float y1 = Float.parseFloat(col[2]);
                float x2 = Float.parseFloat(col[3]);
                float y2 = Float.parseFloat(col[4]);
                // 置信度取 tsv 中同一个字的那个词
                float c = 0f;
                int index = chars.indexOf(col[0], from);
                if (index >= 0) {
                    int k = chars.codePointCount(0, index);
                    c = k < conf.size() ? conf.get(k) : 0f;
                    from = index + col[0].length();
                }
                out.add(new Box(col[0], x1, height - y2, x2 - x1, y2 - y1, Math.max(0f, c)));
            }
            return out;
        } finally {
            try (var files = Files.list(dir)) {
                files.forEach(f -> f.toFile().delete());
            }
            Files.deleteIfExists(dir);
        }
    }

    private static String tesseract(Path in, String psm, String config) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder("tesseract", in.toString(), "stdout", "-l", "chi_sim", "--psm", psm, config);
        pb.environment().put("OMP_THREAD_LIMIT", "1");
        pb.redirectError(ProcessBuilder.Redirect.DISCARD);
        Process proc = pb.start();
        byte[] out = proc.getInputStream().readAllBytes();
        if (!proc.waitFor(60, TimeUnit.SECONDS)) {
            proc.destroyForcibly();
            throw new IOException("tesseract 超时");
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
