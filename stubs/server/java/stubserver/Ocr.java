/*
 * Stand-in for the app's API server: character recognition for glyph_ocr / glyph_ocr_all, handed
 * on to Debian's tesseract-ocr (package tesseract-ocr with tesseract-ocr-chi-sim) through the
 * `tesseract` command. Boxes and text come from the uploaded image: the text from tesseract, each
 * character's box from the blank columns of its line.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        return run(read(image), "6");
    }

    /**
     * A cropped single character (psm 8: one word); several only if tesseract sees several. The
     * crop is first cut to its ink and given a white margin, as tesseract reads a character best
     * neither cut tight at its edges nor small in a wide crop.
     */
    static List<Box> single(byte[] image) throws IOException, InterruptedException {
        BufferedImage img = read(image);
        int[] ink = inkBounds(img, 0, 0, img.getWidth(), img.getHeight());
        if (ink == null) {
            return run(img, "8");
        }
        int w = ink[2] - ink[0] + 1, h = ink[3] - ink[1] + 1, margin = Math.max(w, h) * 15 / 100 + 1;
        BufferedImage framed = new BufferedImage(w + 2 * margin, h + 2 * margin, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = framed.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, framed.getWidth(), framed.getHeight());
        g.drawImage(img.getSubimage(ink[0], ink[1], w, h), margin, margin, null);
        g.dispose();
        return run(framed, "8");
    }

    private static BufferedImage read(byte[] image) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
        if (img == null) {
            throw new IOException("不是图片");
        }
        return img;
    }

    /**
     * Runs tesseract on the picture: its tsv output gives the lines, their words and the words'
     * confidences. Each line's box is then parted into its characters along the blank columns
     * between strokes (tesseract's own character boxes are off by a radical in Chinese text).
     * Only Han characters are answered.
     */
    private static List<Box> run(BufferedImage img, String psm) throws IOException, InterruptedException {
        Path dir = Files.createTempDirectory("standin-ocr");
        try {
            Path in = dir.resolve("in.png");
            ImageIO.write(img, "png", in.toFile());
            String tsv = tesseract(in, psm, "tsv");
            // block.par.line -> {left, top, width, height}, its characters and their confidences
            Map<String, int[]> lineBox = new LinkedHashMap<>();
            Map<String, List<String>> lineChars = new LinkedHashMap<>();
            Map<String, List<Float>> lineConf = new LinkedHashMap<>();
            for (String line : tsv.split("\n")) {
                String[] col = line.split("\t", -1);
                if (col.length < 12 || !col[0].matches("[45]")) {
                    continue;
                }
                String key = col[2] + "." + col[3] + "." + col[4];
                if ("4".equals(col[0])) {
                    lineBox.put(key, new int[] {Integer.parseInt(col[6]), Integer.parseInt(col[7]), Integer.parseInt(col[8]), Integer.parseInt(col[9])});
                    continue;
                }
                float c = Math.max(0f, Float.parseFloat(col[10]));
                col[11].trim().codePoints().forEach(cp -> {
                    lineChars.computeIfAbsent(key, k -> new ArrayList<>()).add(new String(Character.toChars(cp)));
                    lineConf.computeIfAbsent(key, k -> new ArrayList<>()).add(c);
                });
            }
            List<Box> out = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : lineChars.entrySet()) {
                int[] b = lineBox.get(e.getKey());
                List<String> chars = e.getValue();
                int[][] cells = cells(img, b[0], b[1], b[2], b[3], chars.size());
                for (int i = 0; i < chars.size(); i++) {
                    String t = chars.get(i);
                    if (Character.UnicodeScript.of(t.codePointAt(0)) != Character.UnicodeScript.HAN) {
                        continue;
                    }
                    int[] ink = inkBounds(img, cells[i][0], b[1], cells[i][1] - cells[i][0] + 1, b[3]);
                    int[] r = ink != null ? ink : new int[] {cells[i][0], b[1], cells[i][1], b[1] + b[3] - 1};
                    out.add(new Box(t, r[0], r[1], r[2] - r[0] + 1, r[3] - r[1] + 1, lineConf.get(e.getKey()).get(i)));
                }
            }
            return out;
        } finally {
            try (var files = Files.list(dir)) {
                files.forEach(f -> f.toFile().delete());
            }
            Files.deleteIfExists(dir);
        }
    }

    private static boolean dark(BufferedImage img, int x, int y) {
        int rgb = img.getRGB(x, y);
        return ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3 < 128;
    }

    /** {left, top, right, bottom} of the dark pixels in the rectangle, or null where it has none. */
    private static int[] inkBounds(BufferedImage img, int left, int top, int width, int height) {
        int[] r = null;
        for (int y = Math.max(0, top); y < Math.min(img.getHeight(), top + height); y++) {
            for (int x = Math.max(0, left); x < Math.min(img.getWidth(), left + width); x++) {
                if (dark(img, x, y)) {
                    r = r == null ? new int[] {x, y, x, y}
                            : new int[] {Math.min(r[0], x), Math.min(r[1], y), Math.max(r[2], x), Math.max(r[3], y)};
                }
            }
        }
        return r;
    }

    /**
     * The columns {first, last} of each of a line's n characters. The runs of inked columns
     * (a character, or a part of one such as 氵) are joined into n neighbouring groups, each as
     * near as can be to the line's height in width, as Chinese characters are about square.
     * With fewer runs than characters, the line is cut into n equal cells.
     */
    private static int[][] cells(BufferedImage img, int left, int top, int width, int height, int n) {
        List<int[]> runs = new ArrayList<>();
        for (int x = Math.max(0, left); x < Math.min(img.getWidth(), left + width); x++) {
            boolean inked = false;
            for (int y = Math.max(0, top); y < Math.min(img.getHeight(), top + height) && !inked; y++) {
                inked = dark(img, x, y);
            }
            if (inked && !runs.isEmpty() && runs.get(runs.size() - 1)[1] == x - 1) {
                runs.get(runs.size() - 1)[1] = x;
            } else if (inked) {
                runs.add(new int[] {x, x});
            }
        }
        int[][] cells = new int[n][];
        int m = runs.size();
        if (m < n) {
            for (int i = 0; i < n; i++) {
                cells[i] = new int[] {left + width * i / n, left + width * (i + 1) / n - 1};
            }
            return cells;
        }
        // cost[k][j]: the least cost of the first j runs in k groups; from[k][j]: where the k-th group starts
        double[][] cost = new double[n + 1][m + 1];
        int[][] from = new int[n + 1][m + 1];
        for (double[] row : cost) {
            Arrays.fill(row, Double.MAX_VALUE);
        }
        cost[0][0] = 0;
        for (int k = 1; k <= n; k++) {
            for (int j = k; j <= m - (n - k); j++) {
                for (int i = k - 1; i < j; i++) {
                    if (cost[k - 1][i] == Double.MAX_VALUE) {
                        continue;
                    }
                    double off = runs.get(j - 1)[1] - runs.get(i)[0] + 1 - height;
                    if (cost[k - 1][i] + off * off < cost[k][j]) {
                        cost[k][j] = cost[k - 1][i] + off * off;
                        from[k][j] = i;
                    }
                }
            }
        }
        for (int k = n, j = m; k > 0; j = from[k][j], k--) {
            cells[k - 1] = new int[] {runs.get(from[k][j])[0], runs.get(j - 1)[1]};
        }
        return cells;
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
