package sborka;

import org.opencv.core.Mat;

import eu.dalvifen.floorball.proto.MsgPuzzleBox;
import eu.dalvifen.floorball.proto.PuzzleBoxBuilder;

import puzzle.PuzzleBoxTag;

/**
 * Stands in for libsborka.so (the native TrackPuzzleNDK.puzzle), which can't be had here. It takes the same
 * arguments: it reads the RGBA frame at inputAddr, copies it to outputAddr as the processed picture, splits
 * it into the six boxes as the screen shows them (top row R1 Y2 G3, bottom row R4 G5 Y6), tags each box with
 * the colour its mean pixel shows (red, yellow, green, else NONE) and marks it matched when that is the box's
 * own colour. It returns the serialized MsgPuzzleBox. The other Mats, logoIn and bitmapSize are not used.
 */
public final class TrackPuzzleStandIn {
    private static final PuzzleBoxTag[] BOX_COLOURS = {
            PuzzleBoxTag.RED, PuzzleBoxTag.YELLOW, PuzzleBoxTag.GREEN,
            PuzzleBoxTag.RED, PuzzleBoxTag.GREEN, PuzzleBoxTag.YELLOW};

    private TrackPuzzleStandIn() {
    }

    public static byte[] puzzle(long inputAddr, long outputAddr, long edgeAddr, long scr1Addr, long scr2Addr,
            long scr3Addr, long scr4Addr, byte[] logoIn, int bitmapSize) {
        Mat input = Mat.at(inputAddr);
        int width = input.cols();
        int height = input.rows();
        byte[] rgba = new byte[width * height * 4];
        input.get(0, 0, rgba);
        Mat.at(outputAddr).put(0, 0, rgba);
        MsgPuzzleBox.MsgBox[] boxes = new MsgPuzzleBox.MsgBox[6];
        for (int box = 0; box < 6; box++) {
            int left = box % 3 * width / 3;
            int top = box / 3 * height / 2;
            long[] sum = new long[3];
            int count = 0;
            for (int y = top; y < top + height / 2; y += 4) {
                for (int x = left; x < left + width / 3; x += 4) {
                    int offset = (y * width + x) * 4;
                    for (int c = 0; c < 3; c++) {
                        sum[c] += rgba[offset + c] & 0xff;
                    }
                    count++;
                }
            }
            PuzzleBoxTag tag = colourOf(sum[0] / count, sum[1] / count, sum[2] / count);
            boxes[box] = MsgPuzzleBox.MsgBox.newBuilder().setTag(tag)
                    .setIsMatch(tag == BOX_COLOURS[box]).a();
        }
        PuzzleBoxBuilder builder = MsgPuzzleBox.newBuilder();
        builder.setR1(boxes[0]).setY2(boxes[1]).setG3(boxes[2]).setR4(boxes[3]).setG5(boxes[4]).setY6(boxes[5]);
        return builder.build().toByteArray();
    }

    private static PuzzleBoxTag colourOf(long red, long green, long blue) {
        if (red > 128 && green > 128 && blue < 96) {
            return PuzzleBoxTag.YELLOW;
        }
        if (red > 128 && green < 96 && blue < 96) {
            return PuzzleBoxTag.RED;
        }
        if (green > 96 && red < 96 && blue < 96) {
            return PuzzleBoxTag.GREEN;
        }
        return PuzzleBoxTag.NONE;
    }
}
