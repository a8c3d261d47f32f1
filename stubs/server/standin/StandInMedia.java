// Stand-in for the app's server: the pictures and short clips it writes in place of AI generation.
// Clips are plain H.264 (every macroblock stored raw, I_PCM) in an MP4 file; pictures are PNG.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public final class StandInMedia {
    private static final int FRAMES = 10, FPS = 5;

    private StandInMedia() {}

    /** Width and height (multiples of 16) for a ratio such as "9:16"; portrait when unknown. */
    static int[] size(String ratio) {
        try {
            String[] p = ratio.split(":");
            double a = Double.parseDouble(p[0].trim()), b = Double.parseDouble(p[1].trim());
            if (a > b) return new int[]{160, 96};
            if (a == b) return new int[]{128, 128};
        } catch (RuntimeException ignored) {
        }
        return new int[]{96, 160};
    }

    /** A picture drawn from a seed: two colours, stripes and a disc. */
    public static void png(Path out, int w, int h, int seed) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) img.setRGB(x, y, seedPixel(seed, x, y, w, h, 0));
        ImageIO.write(img, "png", out.toFile());
    }

    /** A clip drawn from a seed: a disc crossing two colours; its first frame is what {@link #png} draws. */
    public static void clip(Path out, int w, int h, int seed) throws IOException {
        List<int[]> frames = new ArrayList<>();
        for (int t = 0; t < FRAMES; t++) {
            int[] f = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) f[y * w + x] = seedPixel(seed, x, y, w, h, t);
            frames.add(f);
        }
        Files.write(out, mp4(frames, w, h));
    }

    /** A clip that slowly zooms into a picture file; false when the file is no readable picture. */
    static boolean clipFromImage(Path src, Path out, int[] wh) throws IOException {
        BufferedImage img;
        try {
            img = ImageIO.read(src.toFile());
        } catch (IOException e) {
            img = null;
        }
        if (img == null) return false;
        int w = wh[0], h = wh[1];
        double sw = img.getWidth(), sh = img.getHeight();
        double cw = sw, ch = sw * h / w;
        if (ch > sh) { ch = sh; cw = sh * w / h; }
        List<int[]> frames = new ArrayList<>();
        for (int t = 0; t < FRAMES; t++) {
            double z = 1 + 0.2 * t / (FRAMES - 1), zw = cw / z, zh = ch / z, x0 = (sw - zw) / 2, y0 = (sh - zh) / 2;
            int[] f = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) f[y * w + x] = sample(img, x0 + (x + 0.5) * zw / w - 0.5, y0 + (y + 0.5) * zh / h - 0.5);
            frames.add(f);
        }
        Files.write(out, mp4(frames, w, h));
        return true;
    }

    /** Size of a picture file, or null when it is none that can be read. */
    static int[] imageSize(Path src) {
        try {
            BufferedImage img = ImageIO.read(src.toFile());
            return img == null ? null : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException e) {
            return null;
        }
    }

    private static int sample(BufferedImage img, double x, double y) {
        int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y);
        double fx = x - x0, fy = y - y0;
        int[] c = new int[3];
        for (int i = 0; i < 3; i++) {
            int sh = 16 - 8 * i;
            double top = mix(px(img, x0, y0) >> sh, px(img, x0 + 1, y0) >> sh, fx);
            double bottom = mix(px(img, x0, y0 + 1) >> sh, px(img, x0 + 1, y0 + 1) >> sh, fx);
            c[i] = (int) Math.round(top * (1 - fy) + bottom * fy);
        }
        return (c[0] << 16) | (c[1] << 8) | c[2];
    }

    private static int px(BufferedImage img, int x, int y) {
        return img.getRGB(Math.max(0, Math.min(img.getWidth() - 1, x)), Math.max(0, Math.min(img.getHeight() - 1, y)));
    }

    private static int seedPixel(int seed, int x, int y, int w, int h, int t) {
        int c1 = 0x404040 | (seed & 0xBFBFBF), c2 = 0x404040 | (Integer.rotateLeft(seed, 13) & 0xBFBFBF);
        double k = (double) y / h;
        int r = mix(c1 >> 16, c2 >> 16, k), g = mix(c1 >> 8, c2 >> 8, k), b = mix(c1, c2, k);
        double cx = w * (0.2 + 0.6 * t / (FRAMES - 1)), cy = h * 0.45, rad = Math.min(w, h) * 0.22;
        if ((x - cx) * (x - cx) + (y - cy) * (y - cy) < rad * rad) { r = 255 - r / 3; g = 255 - g / 3; b = 255 - b / 3; }
        else if (((x + y + (seed & 7)) / 8) % 2 == 0) { r = r * 7 / 8; g = g * 7 / 8; b = b * 7 / 8; }
        return (r << 16) | (g << 8) | b;
    }

    private static int mix(int a, int b, double k) {
        return (int) ((a & 255) * (1 - k) + (b & 255) * k);
    }

    // ---- H.264 (baseline, I_PCM macroblocks only) ----

    private static final class Bits {
        final ByteArrayOutputStream o = new ByteArrayOutputStream();
        int cur, n;

        void bit(int b) {
            cur = (cur << 1) | (b & 1);
            if (++n == 8) { o.write(cur); cur = 0; n = 0; }
        }

        void u(int v, int bits) { for (int i = bits - 1; i >= 0; i--) bit(v >> i); }

        void ue(int v) {
            int x = v + 1, len = 32 - Integer.numberOfLeadingZeros(x);
            u(0, len - 1);
            u(x, len);
        }

        void align() { while (n != 0) bit(0); }

        void trailing() { bit(1); align(); }
    }

    private static byte[] nal(int header, Bits rbsp) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(header);
        int zeros = 0;
        for (byte b : rbsp.o.toByteArray()) {
            if (zeros >= 2 && (b & 255) <= 3) { o.write(3); zeros = 0; }
            o.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return o.toByteArray();
    }

    private static byte[] sps(int w, int h) {
        Bits b = new Bits();
        b.u(66, 8); b.u(0xC0, 8); b.u(30, 8);
        b.ue(0); b.ue(0); b.ue(2); b.ue(1); b.bit(0);
        b.ue(w / 16 - 1); b.ue(h / 16 - 1);
        b.bit(1); b.bit(1); b.bit(0); b.bit(0);
        b.trailing();
        return nal(0x67, b);
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0); b.ue(0); b.bit(0); b.bit(0); b.ue(0); b.ue(0); b.ue(0);
        b.bit(0); b.u(0, 2); b.ue(0); b.ue(0); b.ue(0);
        b.bit(0); b.bit(0); b.bit(0);
        b.trailing();
        return nal(0x68, b);
    }

    private static byte[] idr(int[] rgb, int w, int h, int idrId) {
        Bits b = new Bits();
        b.ue(0); b.ue(7); b.ue(0); b.u(0, 4); b.ue(idrId); b.bit(0); b.bit(0); b.ue(0);
        for (int my = 0; my < h / 16; my++)
            for (int mx = 0; mx < w / 16; mx++) {
                b.ue(25);
                b.align();
                for (int y = 0; y < 16; y++)
                    for (int x = 0; x < 16; x++) {
                        int p = rgb[(my * 16 + y) * w + mx * 16 + x];
                        int r = p >> 16 & 255, g = p >> 8 & 255, bl = p & 255;
                        b.o.write(clamp(16 + (65.481 * r + 128.553 * g + 24.966 * bl) / 255, 235));
                    }
                for (int c = 0; c < 2; c++)
                    for (int y = 0; y < 8; y++)
                        for (int x = 0; x < 8; x++) {
                            double r = 0, g = 0, bl = 0;
                            for (int d = 0; d < 4; d++) {
                                int p = rgb[(my * 16 + y * 2 + d / 2) * w + mx * 16 + x * 2 + d % 2];
                                r += (p >> 16 & 255) / 4.0; g += (p >> 8 & 255) / 4.0; bl += (p & 255) / 4.0;
                            }
                            double v = c == 0 ? 128 + (-37.797 * r - 74.203 * g + 112 * bl) / 255
                                    : 128 + (112 * r - 93.786 * g - 18.214 * bl) / 255;
                            b.o.write(clamp(v, 240));
                        }
            }
        b.trailing();
        return nal(0x65, b);
    }

    private static int clamp(double v, int max) {
        return (int) Math.max(16, Math.min(max, Math.round(v)));
    }

    // ---- MP4 ----

    private static byte[] mp4(List<int[]> frames, int w, int h) throws IOException {
        byte[] sps = sps(w, h), pps = pps();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] sizes = new int[frames.size()];
        for (int i = 0; i < frames.size(); i++) {
            byte[] s = idr(frames.get(i), w, h, i % 2);
            new DataOutputStream(data).writeInt(s.length);
            data.write(s);
            sizes[i] = s.length + 4;
        }
        byte[] ftyp = box("ftyp", out -> {
            out.writeBytes("isom"); out.writeInt(512); out.writeBytes("isomiso2avc1mp41");
        });
        int moovSize = moov(sps, pps, sizes, w, h, 0).length;
        byte[] moov = moov(sps, pps, sizes, w, h, ftyp.length + moovSize + 8);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(ftyp);
        file.write(moov);
        DataOutputStream out = new DataOutputStream(file);
        out.writeInt(data.size() + 8);
        out.writeBytes("mdat");
        data.writeTo(file);
        return file.toByteArray();
    }

    private static byte[] moov(byte[] sps, byte[] pps, int[] sizes, int w, int h, int offset) throws IOException {
        int delta = 1000 / FPS, dur = delta * sizes.length;
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] mvhd = box("mvhd", o -> {
            o.writeInt(0); o.writeInt(0); o.writeInt(0); o.writeInt(1000); o.writeInt(dur);
            o.writeInt(0x10000); o.writeShort(0x100); o.write(new byte[10]);
            for (int m : matrix) o.writeInt(m);
            o.write(new byte[24]); o.writeInt(2);
        });
        byte[] tkhd = box("tkhd", o -> {
            o.writeInt(3); o.writeInt(0); o.writeInt(0); o.writeInt(1); o.writeInt(0); o.writeInt(dur);
            o.write(new byte[8]); o.writeShort(0); o.writeShort(0); o.writeShort(0); o.writeShort(0);
            for (int m : matrix) o.writeInt(m);
            o.writeInt(w << 16); o.writeInt(h << 16);
        });
        byte[] mdhd = box("mdhd", o -> {
            o.writeInt(0); o.writeInt(0); o.writeInt(0); o.writeInt(1000); o.writeInt(dur);
            o.writeShort(0x55C4); o.writeShort(0);
        });
        byte[] hdlr = box("hdlr", o -> {
            o.writeInt(0); o.writeInt(0); o.writeBytes("vide"); o.write(new byte[12]); o.writeBytes("VideoHandler"); o.write(0);
        });
        byte[] vmhd = box("vmhd", o -> { o.writeInt(1); o.write(new byte[8]); });
        byte[] dinf = box("dinf", o -> o.write(box("dref", d -> {
            d.writeInt(0); d.writeInt(1); d.write(box("url ", u -> u.writeInt(1)));
        })));
        byte[] avcC = box("avcC", o -> {
            o.write(1); o.write(sps[1]); o.write(sps[2]); o.write(sps[3]); o.write(0xFF); o.write(0xE1);
            o.writeShort(sps.length); o.write(sps); o.write(1); o.writeShort(pps.length); o.write(pps);
        });
        byte[] avc1 = box("avc1", o -> {
            o.write(new byte[6]); o.writeShort(1); o.write(new byte[16]); o.writeShort(w); o.writeShort(h);
            o.writeInt(0x480000); o.writeInt(0x480000); o.writeInt(0); o.writeShort(1); o.write(new byte[32]);
            o.writeShort(0x18); o.writeShort(-1); o.write(avcC);
        });
        byte[] stbl = box("stbl", o -> {
            o.write(box("stsd", s -> { s.writeInt(0); s.writeInt(1); s.write(avc1); }));
            o.write(box("stts", s -> { s.writeInt(0); s.writeInt(1); s.writeInt(sizes.length); s.writeInt(delta); }));
            o.write(box("stsc", s -> { s.writeInt(0); s.writeInt(1); s.writeInt(1); s.writeInt(sizes.length); s.writeInt(1); }));
            o.write(box("stsz", s -> {
                s.writeInt(0); s.writeInt(0); s.writeInt(sizes.length);
                for (int z : sizes) s.writeInt(z);
            }));
            o.write(box("stco", s -> { s.writeInt(0); s.writeInt(1); s.writeInt(offset); }));
        });
        byte[] minf = box("minf", o -> { o.write(vmhd); o.write(dinf); o.write(stbl); });
        byte[] mdia = box("mdia", o -> { o.write(mdhd); o.write(hdlr); o.write(minf); });
        byte[] trak = box("trak", o -> { o.write(tkhd); o.write(mdia); });
        return box("moov", o -> { o.write(mvhd); o.write(trak); });
    }

    private interface Body {
        void write(DataOutputStream o) throws IOException;
    }

    private static byte[] box(String type, Body body) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        body.write(new DataOutputStream(content));
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(all);
        o.writeInt(content.size() + 8);
        o.writeBytes(type);
        content.writeTo(all);
        return all.toByteArray();
    }
}
