package com.v3d.equalcore.internal.scenario.ifs;

import android.text.TextUtils;

import com.v3d.equalcore.external.manager.result.enums.LineType;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class IfsSampleCodec {

    /**
     * Writes null as an empty field, so an absent optional value keeps its slot and later columns
     * stay aligned.
     */
    private String toStringSafe(Object object) {
        return object == null ? "" : String.valueOf(object);
    }

    /**
     * Returns null only when the index is out of range. Boolean.valueOf does not throw, so the
     * catch is never reached.
     */
    private Boolean parseBoolean(String[] array, int index) {
        if (array.length > index) {
            try {
                return Boolean.valueOf(array[index]);
            } catch (NumberFormatException exception) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null for a missing index or text Double.valueOf rejects, including an empty field.
     */
    private Double parseDouble(String[] array, int index) {
        if (array.length > index) {
            try {
                return Double.valueOf(array[index]);
            } catch (NumberFormatException exception) {
                return null;
            }
        }
        return null;
    }

    /**
     * Only this helper trims, so " 1.5" parses as a float. The Integer, Long and Double helpers
     * treat the same padding as invalid and return null.
     */
    private Float parseFloat(String[] array, int index) {
        if (array.length > index) {
            try {
                return Float.valueOf(array[index].trim());
            } catch (NumberFormatException exception) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null when the index is past the end of the array or the text is not a valid int. An
     * empty field, for example, gives null instead of failing the line. Values outside the int
     * range also give null.
     */
    private Integer parseInteger(String[] array, int index) {
        if (array.length > index) {
            try {
                return Integer.valueOf(array[index]);
            } catch (NumberFormatException exception) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null for a missing index, non-numeric text, or a value outside the long range.
     */
    private Long parseLong(String[] array, int index) {
        if (array.length > index) {
            try {
                return Long.valueOf(array[index]);
            } catch (NumberFormatException exception) {
                return null;
            }
        }
        return null;
    }

    /**
     * An empty field between separators comes back as "", not null. Only a missing index gives
     * null.
     */
    private String parseString(String[] array, int index) {
        if (array.length > index) {
            return array[index];
        }
        return null;
    }

    /**
     * Parses one sample per newline-separated line, with fields split on ';'. This is all or
     * nothing: the first line that throws discards every sample already built and returns an empty
     * list with that exception. A null or empty input gives a successful result with no samples.
     */
    public ParseResult parse(String encoded) {
        ArrayList<KpiSnapshot> result = new ArrayList<>();

        if (!TextUtils.isEmpty(encoded)) {
            /* Parse line by line */
            for (String line : encoded.split("\n")) {
                // The String.split call drops trailing empty strings, so empty fields at the end
                // of a line become absent indices. The parse helpers then return null for them
                // rather than an empty value.
                String[] tab = line.split(";");
                try {
                    // Index 0 holds the "IFS" tag that serialize writes first, so field N of a
                    // sample sits at tab[N]. Columns 1 and 2 are mandatory. A missing or
                    // non-numeric value here throws, so an empty line in the middle of the input
                    // fails the whole parse. The timestamp is the parse time and is not read from
                    // the line.
                    KpiSnapshot.Builder sample = new KpiSnapshot.Builder(
                            Integer.valueOf(tab[1].trim()),
                            Double.valueOf(tab[2].trim()),
                            System.currentTimeMillis()
                    );
                    sample.setColumn94And95(parseInteger(tab, 94));
                    sample.setColumn3(parseDouble(tab, 3));
                    sample.setColumn4(parseDouble(tab, 4));
                    sample.setColumn5(parseDouble(tab, 5));
                    sample.setColumn6(parseString(tab, 6));
                    sample.setColumn7(parseInteger(tab, 7));
                    sample.setColumn8(parseInteger(tab, 8));
                    sample.setColumn10(parseInteger(tab, 10));
                    sample.setColumn9(parseInteger(tab, 9));
                    sample.setColumn11(parseInteger(tab, 11));
                    sample.setColumn12(parseInteger(tab, 12));
                    sample.setColumn13(parseInteger(tab, 13));
                    sample.setColumn14(parseInteger(tab, 14));
                    sample.setColumn15(parseInteger(tab, 15));
                    sample.setColumn17(parseInteger(tab, 17));
                    sample.setColumn18(parseFloat(tab, 18));
                    sample.setColumn20(parseFloat(tab, 20));
                    sample.setColumn22(parseFloat(tab, 22));
                    sample.setColumn24And88(parseString(tab, 24));
                    sample.setColumn25(parseString(tab, 25));
                    sample.setColumn26(parseInteger(tab, 26));
                    sample.setColumn27(parseString(tab, 27));
                    sample.setColumn28(parseString(tab, 28));
                    sample.setColumn29(parseInteger(tab, 29));
                    sample.setColumn30(parseInteger(tab, 30));
                    sample.setColumn31And49(parseInteger(tab, 31));
                    sample.setColumn32(parseString(tab, 32));
                    sample.setColumn36(parseLong(tab, 36));
                    sample.setColumn38(parseInteger(tab, 38));
                    sample.setColumn39(parseInteger(tab, 39));
                    sample.setColumn40(parseInteger(tab, 40));
                    sample.setColumn41(parseInteger(tab, 41));
                    sample.setColumn42(parseInteger(tab, 42));
                    sample.setColumn43(parseInteger(tab, 43));
                    sample.setColumn44(parseInteger(tab, 44));
                    // Boolean.valueOf never throws. Anything other than "true" in any case,
                    // including an empty field, gives false. Only a missing index gives null, and
                    // this expression also turns that into false.
                    sample.setColumn45(parseBoolean(tab, 45) != null && parseBoolean(tab, 45));
                    sample.setColumn46(parseInteger(tab, 46));
                    sample.setColumn47(parseInteger(tab, 47));
                    sample.setColumn48(parseBoolean(tab, 48) != null && parseBoolean(tab, 48));
                    sample.setColumn31And49(parseInteger(tab, 49));
                    sample.setColumn50(parseInteger(tab, 50));
                    sample.setColumn51(parseInteger(tab, 51));
                    sample.setColumn52(parseInteger(tab, 52));
                    sample.setColumn53(parseInteger(tab, 53));
                    sample.setColumn54(parseInteger(tab, 54));
                    // Unlike columns 45 and 48, a missing index stays null here. A present but
                    // non-"true" value is still false.
                    sample.setColumn55(parseBoolean(tab, 55));
                    sample.setColumn56(parseInteger(tab, 56));
                    sample.setColumn57(parseInteger(tab, 57));
                    sample.setColumn58(parseInteger(tab, 58));
                    sample.setColumn59(parseInteger(tab, 59));
                    sample.setColumn60(parseInteger(tab, 60));
                    sample.setColumn61(parseInteger(tab, 61));
                    sample.setColumn62(parseInteger(tab, 62));
                    sample.setColumn63(parseInteger(tab, 63));
                    sample.setColumn64(parseInteger(tab, 64));
                    sample.setColumn65(parseString(tab, 65));
                    sample.setColumn66(parseString(tab, 66));
                    sample.setColumn67(parseString(tab, 67));

                    /* Get technology identifier */
                    LineType lineType = LineType.UNKNOWN;
                    Integer lineTypeInteger = parseInteger(tab, 68);
                    // Codes outside this switch, and a missing or non-numeric field, leave the
                    // type as UNKNOWN rather than failing the line.
                    if (lineTypeInteger != null) {
                        switch (lineTypeInteger) {
                            case 60:
                                lineType = LineType.VDSL;
                                break;
                            case 61:
                                lineType = LineType.VDSL2;
                                break;
                            case 50:
                                lineType = LineType.ADSL;
                                break;
                            case 51:
                                lineType = LineType.ADSL2;
                                break;
                            case 52:
                                lineType = LineType.ADSL2PLUS;
                                break;
                            case 70:
                                lineType = LineType.FTTH;
                                break;
                        }
                    }
                    sample.setLineType(lineType);
                    sample.setColumn69(parseLong(tab, 69));
                    sample.setColumn70(parseLong(tab, 70));
                    sample.setColumn71(parseDouble(tab, 71));
                    sample.setColumn72(parseDouble(tab, 72));
                    sample.setColumn73(parseLong(tab, 73));
                    sample.setColumn74(parseLong(tab, 74));
                    sample.setColumn75(parseLong(tab, 75));
                    sample.setColumn76(parseLong(tab, 76));
                    sample.setColumn77(parseLong(tab, 77));
                    sample.setColumn78(parseLong(tab, 78));
                    sample.setColumn79(parseString(tab, 79));
                    sample.setColumn80(parseString(tab, 80));
                    sample.setColumn81(parseDouble(tab, 81));
                    sample.setColumn82(parseInteger(tab, 82));
                    sample.setColumn83(parseInteger(tab, 83));
                    sample.setColumn84(parseInteger(tab, 84));
                    sample.setColumn85(parseInteger(tab, 85));
                    sample.setColumn86(parseInteger(tab, 86));
                    sample.setColumn87(parseString(tab, 87));
                    sample.setColumn24And88(parseString(tab, 88));
                    sample.setColumn89(parseDouble(tab, 89));
                    sample.setColumn90(parseLong(tab, 90));
                    sample.setColumn91(parseLong(tab, 91));
                    sample.setColumn92(parseLong(tab, 92));
                    sample.setColumn93(parseLong(tab, 93));
                    sample.setColumn94And95(parseInteger(tab, 94));
                    sample.setColumn94And95(parseInteger(tab, 95));
                    sample.setColumn96(parseInteger(tab, 96));
                    sample.setColumn97(parseInteger(tab, 97));
                    sample.setColumn98(parseInteger(tab, 98));
                    sample.setColumn99(parseInteger(tab, 99));
                    sample.setColumn100(parseInteger(tab, 100));
                    sample.setColumn101(parseInteger(tab, 101));
                    sample.setColumn102(parseInteger(tab, 102));

                    /* Sample built */
                    result.add(sample.build());
                } catch (Exception exception) {
                    // One bad line aborts the loop, so the log records only the first failure.
                    LogUtil.warning("V3D-KPI-POSTPROCESSING", "Failed to deserialize sample results fo reason = " + exception);
                    return new ParseResult(exception, new ArrayList<KpiSnapshot>());
                }

            }
        }
        return new ParseResult(null, result);
    }

    /**
     * Writes one line per sample: "IFS;" followed by columns 1 to 102 in index order, then ";;"
     * and a newline. parse relies on this layout, because it reads column N at split index N. An
     * empty list gives an empty string.
     */
    public String serialize(List<KpiSnapshot> samples) {
        StringBuilder result = new StringBuilder("");
        for (KpiSnapshot sample : samples) {
            /* Format data for IFS */
            result.append("IFS");
            result.append(";");

            /* Serialize IFS line; columns 16, 19, 21 and 23 stay empty */
            StringBuilder line = new StringBuilder();
            line.append(sample.getColumn1());
            line.append(";").append(sample.getColumn2());
            line.append(";").append(toStringSafe(sample.getColumn3()));
            line.append(";").append(toStringSafe(sample.getColumn4()));
            line.append(";").append(toStringSafe(sample.getColumn5()));
            line.append(";").append(toStringSafe(sample.getColumn6()));
            line.append(";").append(toStringSafe(sample.getColumn7()));
            line.append(";").append(toStringSafe(sample.getColumn8()));
            line.append(";").append(toStringSafe(sample.getColumn9()));
            line.append(";").append(toStringSafe(sample.getColumn10()));
            line.append(";").append(toStringSafe(sample.getColumn11()));
            line.append(";").append(toStringSafe(sample.getColumn12()));
            line.append(";").append(toStringSafe(sample.getColumn13()));
            line.append(";").append(toStringSafe(sample.getColumn14()));
            line.append(";").append(toStringSafe(sample.getColumn15())).append(";").append(";");
            line.append(toStringSafe(sample.getColumn17()));
            line.append(";").append(toStringSafe(sample.getColumn18())).append(";").append(";");
            line.append(toStringSafe(sample.getColumn20())).append(";").append(";");
            line.append(toStringSafe(sample.getColumn22())).append(";").append(";");
            line.append(toStringSafe(sample.getColumn24()));
            line.append(";").append(toStringSafe(sample.getColumn25()));
            line.append(";").append(toStringSafe(sample.getColumn26()));
            line.append(";").append(toStringSafe(sample.getColumn27()));
            line.append(";").append(toStringSafe(sample.getColumn28()));
            line.append(";").append(toStringSafe(sample.getColumn29()));
            line.append(";").append(toStringSafe(sample.getColumn30()));
            line.append(";").append(toStringSafe(sample.getColumn31()));
            line.append(";").append(toStringSafe(sample.getColumn32()));
            line.append(";").append(toStringSafe(sample.getColumn33()));
            line.append(";").append(toStringSafe(sample.getColumn34()));
            line.append(";").append(toStringSafe(sample.getColumn35()));
            line.append(";").append(toStringSafe(sample.getColumn36()));
            line.append(";").append(toStringSafe(sample.getColumn37()));
            line.append(";").append(toStringSafe(sample.getColumn38()));
            line.append(";").append(toStringSafe(sample.getColumn39()));
            line.append(";").append(toStringSafe(sample.getColumn40()));
            line.append(";").append(toStringSafe(sample.getColumn41()));
            line.append(";").append(toStringSafe(sample.getColumn42()));
            line.append(";").append(toStringSafe(sample.getColumn43()));
            line.append(";").append(toStringSafe(sample.getColumn44()));
            line.append(";").append(toStringSafe(sample.isColumn45()));
            line.append(";").append(toStringSafe(sample.getColumn46()));
            line.append(";").append(toStringSafe(sample.getColumn47()));
            line.append(";").append(toStringSafe(sample.isColumn48()));
            line.append(";").append(toStringSafe(sample.getColumn49()));
            line.append(";").append(toStringSafe(sample.getColumn50()));
            line.append(";").append(toStringSafe(sample.getColumn51()));
            line.append(";").append(toStringSafe(sample.getColumn52()));
            line.append(";").append(toStringSafe(sample.getColumn53()));
            line.append(";").append(toStringSafe(sample.getColumn54()));
            line.append(";").append(toStringSafe(sample.getColumn55()));
            line.append(";").append(toStringSafe(sample.getColumn56()));
            line.append(";").append(toStringSafe(sample.getColumn57()));
            line.append(";").append(toStringSafe(sample.getColumn58()));
            line.append(";").append(toStringSafe(sample.getColumn59()));
            line.append(";").append(toStringSafe(sample.getColumn60()));
            line.append(";").append(toStringSafe(sample.getColumn61()));
            line.append(";").append(toStringSafe(sample.getColumn62()));
            line.append(";").append(toStringSafe(sample.getColumn63()));
            line.append(";").append(toStringSafe(sample.getColumn64()));
            line.append(";").append(toStringSafe(sample.getColumn65()));
            line.append(";").append(toStringSafe(sample.getColumn66()));
            line.append(";").append(toStringSafe(sample.getColumn67()));
            // The line type is written as a code from EQManagerUtils. parse only maps 50, 51, 52,
            // 60, 61 and 70 back to a type; any other code is read back as UNKNOWN.
            line.append(";").append(toStringSafe(EQManagerUtils.toLineTypeCode(sample.getLineType())));
            line.append(";").append(toStringSafe(sample.getColumn69()));
            line.append(";").append(toStringSafe(sample.getColumn70()));
            line.append(";").append(toStringSafe(sample.getColumn71()));
            line.append(";").append(toStringSafe(sample.getColumn72()));
            line.append(";").append(toStringSafe(sample.getColumn73()));
            line.append(";").append(toStringSafe(sample.getColumn74()));
            line.append(";").append(toStringSafe(sample.getColumn75()));
            line.append(";").append(toStringSafe(sample.getColumn76()));
            line.append(";").append(toStringSafe(sample.getColumn77()));
            line.append(";").append(toStringSafe(sample.getColumn78()));
            line.append(";").append(toStringSafe(sample.getColumn79()));
            line.append(";").append(toStringSafe(sample.getColumn80()));
            line.append(";").append(toStringSafe(sample.getColumn81()));
            line.append(";").append(toStringSafe(sample.getColumn82()));
            line.append(";").append(toStringSafe(sample.getColumn83()));
            line.append(";").append(toStringSafe(sample.getColumn84()));
            line.append(";").append(toStringSafe(sample.getColumn85()));
            line.append(";").append(toStringSafe(sample.getColumn86()));
            line.append(";").append(toStringSafe(sample.getColumn87()));
            line.append(";").append(toStringSafe(sample.getColumn88()));
            line.append(";").append(toStringSafe(sample.getColumn89()));
            line.append(";").append(toStringSafe(sample.getColumn90()));
            line.append(";").append(toStringSafe(sample.getColumn91()));
            line.append(";").append(toStringSafe(sample.getColumn92()));
            line.append(";").append(toStringSafe(sample.getColumn93()));
            line.append(";").append(toStringSafe(sample.getColumn94()));
            line.append(";").append(toStringSafe(sample.getColumn95()));
            line.append(";").append(toStringSafe(sample.getColumn96()));
            line.append(";").append(toStringSafe(sample.getColumn97()));
            line.append(";").append(toStringSafe(sample.getColumn98()));
            line.append(";").append(toStringSafe(sample.getColumn99()));
            line.append(";").append(toStringSafe(sample.getColumn100()));
            line.append(";").append(toStringSafe(sample.getColumn101()));
            line.append(";").append(toStringSafe(sample.getColumn102()));
            result.append(line.toString());
            // These two separators end the line with empty fields. On parse, split drops them, so
            // they do not add indices.
            result.append(";");
            result.append(";");
            result.append("\n");
        }
        return result.toString();
    }

    /**
     * Holds either the failure that stopped parsing or the parsed samples. On failure the sample
     * list is empty, never partial. As an inner class, it can only be created through a codec
     * instance.
     */
    public class ParseResult {

        private final Throwable error;
        private final ArrayList<KpiSnapshot> samples;

        ParseResult(Throwable error, ArrayList<KpiSnapshot> samples) {
            this.error = error;
            this.samples = samples;
        }

        public Throwable getError() {
            return error;
        }

        public ArrayList<KpiSnapshot> getSamples() {
            return samples;
        }

        /**
         * Success means no error was recorded. It says nothing about whether any samples were
         * found.
         */
        public boolean isSuccess() {
            return error == null;
        }

    }
}
