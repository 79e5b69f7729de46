package com.v3d.equalcore.internal.scenario.ifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shooter's IFS sample lines: a line read back by the codec is written out again with every
 * column in its own place (the GPS copies and the ISO date, which parsing does not read, aside).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IfsSampleCodecTest {

    private static final Set<Integer> DECIMALS = new HashSet<>(Arrays.asList(2, 3, 4, 5, 18, 20, 22, 71, 72, 81, 89));
    private static final Set<Integer> TEXTS = new HashSet<>(Arrays.asList(6, 24, 25, 27, 28, 32, 65, 66, 67, 79, 80, 87, 88));
    private static final Set<Integer> FLAGS = new HashSet<>(Arrays.asList(45, 48, 55));
    private static final Set<Integer> NOT_READ = new HashSet<>(Arrays.asList(16, 19, 21, 23, 33, 34, 35, 37));

    @Test
    public void parsedLineIsWrittenBackColumnForColumn() {
        StringBuilder line = new StringBuilder("IFS");
        for (int column = 1; column <= 102; column++) {
            line.append(';').append(valueOf(column));
        }
        line.append(";;");

        IfsSampleCodec codec = new IfsSampleCodec();
        IfsSampleCodec.ParseResult result = codec.parse(line.toString());
        assertTrue(result.isSuccess());
        assertEquals(1, result.getSamples().size());

        String written = codec.serialize(result.getSamples());
        List<String> in = Arrays.asList(line.toString().split(";", -1));
        List<String> out = Arrays.asList(written.trim().split(";", -1));
        assertEquals(in.size(), out.size());
        for (int column = 0; column <= 102; column++) {
            if (column != 37) {
                assertEquals("column " + column, in.get(column), out.get(column));
            }
        }
    }

    private static String valueOf(int column) {
        if (NOT_READ.contains(column)) {
            return "";
        } else if (column == 68) {
            return "60";
        } else if (DECIMALS.contains(column)) {
            return column + ".5";
        } else if (TEXTS.contains(column)) {
            return "s" + column;
        } else if (FLAGS.contains(column)) {
            return "true";
        }
        return String.valueOf(column);
    }
}
