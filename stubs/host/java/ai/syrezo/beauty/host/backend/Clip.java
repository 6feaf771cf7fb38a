package ai.syrezo.beauty.host.backend;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Placeholder videos of the backend stand-in, made here and not fetched: media/clip-N.mp4 is an MP4 holding one
 * H.264 (baseline) picture of a solid colour, shown for {@link #MILLIS}. The picture is written as uncompressed
 * (I_PCM) macroblocks, so no encoder is needed.
 */
public final class Clip {
    public static final int MILLIS = 2000;
    private static final int W = 48;
    private static final int H = 80;
    private static final int[] COLOURS = {0xF08CAE, 0xB05A86, 0xC77DA0, 0xFE97BB, 0xF5678F};

    private Clip() {
    }

    /** The seed posts' video links as the app is handed them. */
    public static List<String> urls() {
        List<String> urls = new ArrayList<>();
        for (JsonElement post : Backend.seed.getAsJsonArray("posts")) {
            post.getAsJsonObject().getAsJsonArray("videos").forEach(v -> urls.add(v.getAsString()));
        }
        return urls;
    }

    /** The clip named media/NAME, or null when NAME is no clip-N.mp4. */
    static byte[] mp4(String name) {
        Matcher m = Pattern.compile("clip-(\\d+)\\.mp4").matcher(name);
        if (!m.matches()) {
            return null;
        }
        int rgb = COLOURS[Integer.parseInt(m.group(1)) % COLOURS.length];
        int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
        Bits sps = new Bits();
        sps.u(8, 66);
        sps.u(8, 0xC0);
        sps.u(8, 10);
        sps.ue(0);
        sps.ue(0);
        sps.ue(2);
        sps.ue(1);
        sps.u(1, 0);
        sps.ue(W / 16 - 1);
        sps.ue(H / 16 - 1);
        sps.u(3, 0b110);
        sps.u(1, 0);
        Bits pps = new Bits();
        pps.ue(0);
        pps.ue(0);
        pps.u(2, 0);
        pps.ue(0);
        pps.ue(0);
        pps.ue(0);
        pps.u(3, 0);
        pps.ue(0);
        pps.ue(0);
        pps.ue(0);
        pps.u(3, 0b100);
        Bits slice = new Bits();
        slice.ue(0);
        slice.ue(7);
        slice.ue(0);
        slice.u(4, 0);
        slice.ue(0);
        slice.u(2, 0);
        slice.ue(0);
        slice.ue(1);
        int y = 16 + (66 * r + 129 * g + 25 * b + 128 >> 8);
        int cb = 128 + (-38 * r - 74 * g + 112 * b + 128 >> 8);
        int cr = 128 + (112 * r - 94 * g - 18 * b + 128 >> 8);
        for (int mb = 0; mb < W / 16 * (H / 16); mb++) {
            slice.ue(25);
            slice.align();
            for (int i = 0; i < 384; i++) {
                slice.u(8, i < 256 ? y : i < 320 ? cb : cr);
            }
        }
        byte[] spsNal = sps.nal(0x67);
        byte[] ppsNal = pps.nal(0x68);
        byte[] idr = slice.nal(0x65);
        byte[] sample = cat(ints(idr.length), idr);
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isomiso2avc1mp41"));
        byte[] avcC = cat(new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1}, shorts(spsNal.length), spsNal,
                new byte[]{1}, shorts(ppsNal.length), ppsNal);
        int offset = ftyp.length + moov(avcC, sample.length, 0).length + 8;
        return cat(ftyp, moov(avcC, sample.length, offset), box("mdat", sample));
    }

    private static byte[] moov(byte[] avcC, int sampleSize, int offset) {
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] avc1 = box("avc1", new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts(W, H), ints(0x480000, 0x480000, 0),
                shorts(1), new byte[32], shorts(0x18, 0xFFFF), box("avcC", avcC));
        byte[] stbl = box("stbl", full("stsd", 0, ints(1), avc1), full("stts", 0, ints(1, 1, MILLIS)),
                full("stsc", 0, ints(1, 1, 1, 1)), full("stsz", 0, ints(0, 1, sampleSize)), full("stco", 0, ints(1, offset)));
        byte[] minf = box("minf", full("vmhd", 1, shorts(0, 0, 0, 0)), box("dinf", full("dref", 0, ints(1), full("url ", 1))), stbl);
        byte[] mdia = box("mdia", full("mdhd", 0, ints(0, 0, 1000, MILLIS), shorts(0x55C4, 0)),
                full("hdlr", 0, ints(0), ascii("vide"), ints(0, 0, 0), ascii("VideoHandler\0")), minf);
        byte[] tkhd = full("tkhd", 3, ints(0, 0, 1, 0, MILLIS, 0, 0), shorts(0, 0, 0, 0), ints(matrix), ints(W << 16, H << 16));
        byte[] mvhd = full("mvhd", 0, ints(0, 0, 1000, MILLIS, 0x10000), shorts(0x100, 0), ints(0, 0), ints(matrix),
                ints(0, 0, 0, 0, 0, 0, 2));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(ints(body.length + 8), ascii(type), body);
    }

    private static byte[] full(String type, int versionAndFlags, byte[]... parts) {
        return box(type, cat(ints(versionAndFlags), cat(parts)));
    }

    private static byte[] ints(int... values) {
        byte[] out = new byte[values.length * 4];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (values[i / 4] >> (24 - i % 4 * 8));
        }
        return out;
    }

    private static byte[] shorts(int... values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (values[i / 2] >> (8 - i % 2 * 8));
        }
        return out;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** An H.264 bit writer: fixed-width and Exp-Golomb fields, then a NAL unit with emulation prevention. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        void ue(int value) {
            int len = 32 - Integer.numberOfLeadingZeros(value + 1);
            u(len - 1, 0);
            u(len, value + 1);
        }

        void align() {
            while (count != 0) {
                u(1, 0);
            }
        }

        byte[] nal(int header) {
            u(1, 1);
            align();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            nal.write(header);
            int zeros = 0;
            for (byte b : out.toByteArray()) {
                if (zeros >= 2 && (b & 0xFF) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }
}
