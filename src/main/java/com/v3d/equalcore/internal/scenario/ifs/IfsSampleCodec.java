/*
 * Converts KPI snapshots to and from a text format with one sample per line and
 * semicolon-separated columns, where each column position always holds the same field. serialize
 * writes one row per snapshot, starting with an "IFS" marker column. parse splits text into lines
 * and columns and passes each column, by index, into a KpiSnapshot.Builder through the private
 * parse helpers; these helpers turn missing or unreadable columns into null. parse returns a
 * ParseResult that holds either the built samples or the exception that stopped it. The codec has
 * no fields, so calls do not depend on each other or on their order.
 */
package com.v3d.equalcore.internal.scenario.ifs;

import android.text.TextUtils;

import com.v3d.equalcore.external.manager.result.enums.LineType;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class IfsSampleCodec {

    /**
     * Writes null as an empty string, so an absent value becomes an empty column rather than the
     * text "null". When parse reads it back, the numeric helpers hit a NumberFormatException on
     * the empty text and return null again. parseString, by contrast, gives back "" instead of
     * null.
     */
    private String toStringSafe(Object object) {
        return object == null ? "" : String.valueOf(object);
    }

    /**
     * Returns null only when the row has too few columns. Boolean.valueOf gives true for "true" in
     * any letter case and false for any other text, including the empty column that toStringSafe
     * writes for null. So an empty column yields false here, not null.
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
     * Returns null both when the column is past the end of the row and when its text is not a
     * valid double. A bad column therefore leaves just that field unset and does not fail the
     * whole parse.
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
     * This is the only column helper that trims before parsing. For example, " 1.5" gives 1.5
     * here, but the same text through parseInteger or parseDouble-style helpers without trimming
     * would be rejected.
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
     * The text is not trimmed, so " 5" throws NumberFormatException inside Integer.valueOf and the
     * result is null. Values beyond the int range, such as "3000000000", also give null.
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
     * Behaves like parseInteger, but over the long range. Columns holding times or counters can
     * therefore go past 2147483647 without turning into null.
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
     * Gives the raw column text, including the empty string for a column that is present but
     * empty. It gives null only when the index is past the end of the row.
     */
    private String parseString(String[] array, int index) {
        if (array.length > index) {
            return array[index];
        }
        return null;
    }

    /**
     * Any exception thrown while a line is handled aborts the whole parse. The rows already built
     * are then dropped, and the ParseResult carries only that exception and an empty list. Null or
     * empty input skips the loop and gives a successful result with no samples.
     */
    public ParseResult parse(String encoded) {
        ArrayList<KpiSnapshot> result = new ArrayList<>();

        // String.split removes trailing empty strings. A final newline therefore adds no extra
        // line, but a blank line in the middle becomes a one-element row, and its missing column 1
        // throws an out-of-bounds error that aborts the parse.
        if (!TextUtils.isEmpty(encoded)) {
            /* Parse line by line */
            for (String line : encoded.split("\n")) {
                // Trailing empty columns are also removed by split. For example, the two empty
                // columns that serialize adds after each row never reach the array, and later
                // indexes simply read as null.
                String[] tab = line.split(";");
                try {
                    // Columns 1 and 2 are required, and parsing them is not guarded: a missing or
                    // malformed value throws and is caught below. Column 0 holds the "IFS" marker
                    // and is never read. The third argument takes the current clock time, not a
                    // value from the row.
                    KpiSnapshot.Builder sample = new KpiSnapshot.Builder(
                            Integer.valueOf(tab[1].trim()),
                            Double.valueOf(tab[2].trim()),
                            System.currentTimeMillis()
                    );
                    sample.setActiveDevices(parseInteger(tab, 94));
                    sample.setLatitude(parseDouble(tab, 3));
                    sample.setLongitude(parseDouble(tab, 4));
                    sample.setAccuracy(parseDouble(tab, 5));
                    sample.setOperator(parseString(tab, 6));
                    sample.setNetworkStatus(parseInteger(tab, 7));
                    sample.setDataState(parseInteger(tab, 8));
                    sample.setMnc(parseInteger(tab, 10));
                    // Column 9 is MCC and column 10 is MNC, the same order in which serialize
                    // writes them. The setter calls appear here in the opposite order, but only
                    // the index matters.
                    sample.setMcc(parseInteger(tab, 9));
                    sample.setCid(parseInteger(tab, 11));
                    sample.setLac(parseInteger(tab, 12));
                    sample.setTechnologyKey(parseInteger(tab, 13));
                    sample.setPsc(parseInteger(tab, 14));
                    sample.setRssi(parseInteger(tab, 15));
                    sample.setCqi(parseInteger(tab, 17));
                    sample.setServedSignal(parseFloat(tab, 18));
                    sample.setServedQuality(parseFloat(tab, 20));
                    sample.setSnr(parseFloat(tab, 22));
                    sample.setNetworkName(parseString(tab, 24));
                    sample.setLabel(parseString(tab, 25));
                    sample.setWifiStatus(parseInteger(tab, 26));
                    sample.setSsid(parseString(tab, 27));
                    sample.setBssid(parseString(tab, 28));
                    sample.setWifiFrequency(parseInteger(tab, 29));
                    sample.setWifiSpeed(parseInteger(tab, 30));
                    sample.setWifiRssi(parseInteger(tab, 31));
                    sample.setGpsProvider(parseString(tab, 32));
                    sample.setGpsTime(parseLong(tab, 36));
                    sample.setRnc(parseInteger(tab, 38));
                    sample.setTimingAdvance(parseInteger(tab, 39));
                    sample.setBand(parseInteger(tab, 40));
                    sample.setLteBandwidth(parseInteger(tab, 41));
                    sample.setEarfcn(parseInteger(tab, 42));
                    sample.setDistanceFromCell(parseInteger(tab, 43));
                    sample.setSource(parseInteger(tab, 44));
                    // parseBoolean is called twice so that a missing column (null) becomes false
                    // before it reaches a setter that is given a plain condition. Column 48 below
                    // uses the same pattern, while column 55 keeps the null.
                    sample.setWifi5GCompatible(parseBoolean(tab, 45) != null && parseBoolean(tab, 45));
                    sample.setWifiBandwidth(parseInteger(tab, 46));
                    sample.setWifiChannel(parseInteger(tab, 47));
                    sample.setWifiDistanceFlag(parseBoolean(tab, 48) != null && parseBoolean(tab, 48));
                    sample.setWifiDistance(parseInteger(tab, 49));
                    sample.setConcurrentAccessPoints(parseInteger(tab, 50));
                    sample.setWifi5GHzBestChannel(parseInteger(tab, 51));
                    sample.setBestConcurrentSignal(parseInteger(tab, 52));
                    sample.setFreeChannels5GHz(parseInteger(tab, 53));
                    sample.setWifi5GHzBestChannelMargin(parseInteger(tab, 54));
                    sample.setDualBand(parseBoolean(tab, 55));
                    sample.setWorstInterfererMargin(parseInteger(tab, 56));
                    sample.setAps24GHz(parseInteger(tab, 57));
                    sample.setAps5GHz(parseInteger(tab, 58));
                    sample.setSinrInterferingAps(parseInteger(tab, 59));
                    sample.setRssiInterferingAps(parseInteger(tab, 60));
                    sample.setRepeaters(parseInteger(tab, 61));
                    sample.setRepeaters24GHz(parseInteger(tab, 62));
                    sample.setRepeaters5GHz(parseInteger(tab, 63));
                    sample.setBestRepeaterMargin(parseInteger(tab, 64));
                    sample.setCpeSerialNumber(parseString(tab, 65));
                    sample.setCpeModel(parseString(tab, 66));
                    sample.setCpeFirmwareVersion(parseString(tab, 67));

                    /* Get technology identifier */
                    LineType lineType = LineType.UNKNOWN;
                    // The numeric code in column 68 is turned into a LineType. For example, 52
                    // gives ADSL2PLUS and 70 gives FTTH. Any code not listed in the switch, a
                    // non-integer value or a missing column leaves UNKNOWN.
                    Integer lineTypeInteger = parseInteger(tab, 68);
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
                    sample.setRxBandwidth(parseLong(tab, 69));
                    sample.setTxBandwidth(parseLong(tab, 70));
                    sample.setRxLoadPercent(parseDouble(tab, 71));
                    sample.setTxLoadPercent(parseDouble(tab, 72));
                    sample.setRxLineSpeed(parseLong(tab, 73));
                    sample.setTxLineSpeed(parseLong(tab, 74));
                    sample.setRxPacketsErrors(parseLong(tab, 75));
                    sample.setTxPacketsErrors(parseLong(tab, 76));
                    sample.setRxPacketsDiscards(parseLong(tab, 77));
                    sample.setTxPacketsDiscards(parseLong(tab, 78));
                    sample.setPrimaryDnsServer(parseString(tab, 79));
                    sample.setSecondaryDnsServer(parseString(tab, 80));
                    sample.setMemoryLoad(parseDouble(tab, 81));
                    sample.setAgentUptime(parseInteger(tab, 82));
                    sample.setRebootNumber(parseInteger(tab, 83));
                    sample.setAgentRssi(parseInteger(tab, 84));
                    sample.setAgentRate(parseInteger(tab, 85));
                    sample.setAgentMcs(parseInteger(tab, 86));
                    sample.setAgentBand(parseString(tab, 87));
                    sample.setIpAddress(parseString(tab, 88));
                    sample.setCpuLoad(parseDouble(tab, 89));
                    sample.setLocalCrcPlaceholder(parseLong(tab, 90));
                    sample.setRemoteCrc(parseLong(tab, 91));
                    sample.setLocalHec(parseLong(tab, 92));
                    sample.setRemoteHec(parseLong(tab, 93));
                    sample.setActiveDevices(parseInteger(tab, 94));
                    sample.setWifiDevices(parseInteger(tab, 95));
                    sample.setDevices5GHz(parseInteger(tab, 96));
                    sample.setEthernetDevices(parseInteger(tab, 97));
                    sample.setPlcDevices(parseInteger(tab, 98));
                    sample.setRssi24GHzBelow(parseInteger(tab, 99));
                    sample.setLowPhyRate24GHzAbove(parseInteger(tab, 100));
                    sample.setRssi5GHzBelow(parseInteger(tab, 101));
                    sample.setLowPhyRate5GHzAboveValue(parseInteger(tab, 102));

                    /* Sample built */
                    result.add(sample.build());
                } catch (Exception exception) {
                    // The log line includes the exception's toString, and the method returns at
                    // once. No further lines are read after the first failure.
                    LogUtil.warning("V3D-KPI-POSTPROCESSING", "Failed to deserialize sample results fo reason = " + exception);
                    return new ParseResult(exception, new ArrayList<KpiSnapshot>());
                }

            }
        }
        // Reached only when every line was built, or when there was nothing to parse. A null error
        // means isSuccess will report true.
        return new ParseResult(null, result);
    }

    /**
     * Each snapshot gives exactly one line ending in "\n", and an empty list gives an empty
     * string. The column order here is the contract that parse reads by index.
     */
    public String serialize(List<KpiSnapshot> samples) {
        StringBuilder result = new StringBuilder("");
        for (KpiSnapshot sample : samples) {
            /* Format data for IFS */
            result.append("IFS");
            // Column 0 is the marker. Timestamp and duration follow in columns 1 and 2, which
            // parse requires as an integer and a double.
            result.append(";");

            /* Serialize IFS line; columns 16, 19, 21 and 23 stay empty */
            StringBuilder line = new StringBuilder();
            // Timestamp and duration are appended directly, without toStringSafe, unlike every
            // later column.
            line.append(sample.getTimestamp());
            line.append(";").append(sample.getDuration());
            line.append(";").append(toStringSafe(sample.getLatitude()));
            line.append(";").append(toStringSafe(sample.getLongitude()));
            line.append(";").append(toStringSafe(sample.getAccuracy()));
            line.append(";").append(toStringSafe(sample.getOperator()));
            line.append(";").append(toStringSafe(sample.getNetworkStatus()));
            line.append(";").append(toStringSafe(sample.getDataState()));
            line.append(";").append(toStringSafe(sample.getMcc()));
            line.append(";").append(toStringSafe(sample.getMnc()));
            line.append(";").append(toStringSafe(sample.getCid()));
            line.append(";").append(toStringSafe(sample.getLac()));
            line.append(";").append(toStringSafe(sample.getTechnologyKey()));
            line.append(";").append(toStringSafe(sample.getPsc()));
            // The extra separator leaves column 16 empty, so that CQI lands at column 17, where
            // parse reads it. The same double separator after columns 18, 20 and 22 keeps 19, 21
            // and 23 empty.
            line.append(";").append(toStringSafe(sample.getRssi())).append(";").append(";");
            line.append(toStringSafe(sample.getCqi()));
            line.append(";").append(toStringSafe(sample.getServedSignal())).append(";").append(";");
            line.append(toStringSafe(sample.getServedQuality())).append(";").append(";");
            line.append(toStringSafe(sample.getSnr())).append(";").append(";");
            line.append(toStringSafe(sample.getGatewayRxLoadPercent()));
            line.append(";").append(toStringSafe(sample.getNetworkLabel()));
            line.append(";").append(toStringSafe(sample.getWifiStatus()));
            line.append(";").append(toStringSafe(sample.getSsid()));
            line.append(";").append(toStringSafe(sample.getWifiBssid()));
            line.append(";").append(toStringSafe(sample.getWifiFrequency()));
            line.append(";").append(toStringSafe(sample.getWifiSpeed()));
            line.append(";").append(toStringSafe(sample.getWifiRssi()));
            line.append(";").append(toStringSafe(sample.getGpsProvider()));
            line.append(";").append(toStringSafe(sample.getGpsLatitude()));
            line.append(";").append(toStringSafe(sample.getGpsLongitude()));
            line.append(";").append(toStringSafe(sample.getGpsAccuracy()));
            line.append(";").append(toStringSafe(sample.getGpsTimeMillis()));
            line.append(";").append(toStringSafe(sample.getIsoTimestamp()));
            line.append(";").append(toStringSafe(sample.getRnc()));
            line.append(";").append(toStringSafe(sample.getTimingAdvance()));
            line.append(";").append(toStringSafe(sample.getBand()));
            line.append(";").append(toStringSafe(sample.getLteBandwidth()));
            line.append(";").append(toStringSafe(sample.getEarfcn()));
            line.append(";").append(toStringSafe(sample.getDistanceFromCell()));
            line.append(";").append(toStringSafe(sample.getSource()));
            // A Boolean written here appears as "true" or "false", which parseBoolean reads back.
            // A null value is written as an empty column, which reads back as false.
            line.append(";").append(toStringSafe(sample.isWifi5GCompatible()));
            line.append(";").append(toStringSafe(sample.getWifiBandwidth()));
            line.append(";").append(toStringSafe(sample.getWifiChannel()));
            line.append(";").append(toStringSafe(sample.isWifiDistanceFlag()));
            line.append(";").append(toStringSafe(sample.getWifiDistance()));
            line.append(";").append(toStringSafe(sample.getConcurrentAccessPoints()));
            line.append(";").append(toStringSafe(sample.getWifi5GHzBestChannel()));
            line.append(";").append(toStringSafe(sample.getBestConcurrentSignal()));
            line.append(";").append(toStringSafe(sample.getFreeChannels5GHz()));
            line.append(";").append(toStringSafe(sample.getWifi5GHzBestChannelMargin()));
            line.append(";").append(toStringSafe(sample.getDualBand()));
            line.append(";").append(toStringSafe(sample.getWorstInterfererMargin()));
            line.append(";").append(toStringSafe(sample.getAps24GHz()));
            line.append(";").append(toStringSafe(sample.getAps5GHz()));
            line.append(";").append(toStringSafe(sample.getSinrInterferingAps()));
            line.append(";").append(toStringSafe(sample.getRssiInterferingAps()));
            line.append(";").append(toStringSafe(sample.getRepeaters()));
            line.append(";").append(toStringSafe(sample.getRepeaters24GHz()));
            line.append(";").append(toStringSafe(sample.getRepeaters5GHz()));
            line.append(";").append(toStringSafe(sample.getBestRepeaterMargin()));
            line.append(";").append(toStringSafe(sample.getCpeSerialNumber()));
            line.append(";").append(toStringSafe(sample.getGatewayModel()));
            line.append(";").append(toStringSafe(sample.getCpeFirmwareVersion()));
            // The line type enum is written as the numeric code returned by
            // EQManagerUtils.getLineTypeCode, in column 68. parse maps the codes 50 to 52, 60, 61
            // and 70 back to enum values.
            line.append(";").append(toStringSafe(EQManagerUtils.getLineTypeCode(sample.getLineType())));
            line.append(";").append(toStringSafe(sample.getRxBandwidth()));
            line.append(";").append(toStringSafe(sample.getTxBandwidth()));
            line.append(";").append(toStringSafe(sample.getRxLoadPercent()));
            line.append(";").append(toStringSafe(sample.getGatewayTxLoad()));
            line.append(";").append(toStringSafe(sample.getRxLineSpeed()));
            line.append(";").append(toStringSafe(sample.getTxLineSpeed()));
            line.append(";").append(toStringSafe(sample.getRxPacketsErrors()));
            line.append(";").append(toStringSafe(sample.getGatewayTxErrors()));
            line.append(";").append(toStringSafe(sample.getRxPacketsDiscards()));
            line.append(";").append(toStringSafe(sample.getTxPacketsDiscards()));
            line.append(";").append(toStringSafe(sample.getPrimaryDnsServer()));
            line.append(";").append(toStringSafe(sample.getSecondaryDnsServer()));
            line.append(";").append(toStringSafe(sample.getMemoryLoad()));
            line.append(";").append(toStringSafe(sample.getAgentUptime()));
            line.append(";").append(toStringSafe(sample.getRebootNumber()));
            line.append(";").append(toStringSafe(sample.getAgentRssi()));
            line.append(";").append(toStringSafe(sample.getAgentRate()));
            line.append(";").append(toStringSafe(sample.getAgentMcs()));
            line.append(";").append(toStringSafe(sample.getAgentBand()));
            line.append(";").append(toStringSafe(sample.getGatewayIpAddress()));
            line.append(";").append(toStringSafe(sample.getCpuLoadPercent()));
            line.append(";").append(toStringSafe(sample.getLocalCrc()));
            line.append(";").append(toStringSafe(sample.getRemoteCrc()));
            line.append(";").append(toStringSafe(sample.getLocalHec()));
            line.append(";").append(toStringSafe(sample.getRemoteHec()));
            line.append(";").append(toStringSafe(sample.getActiveDevicesValue()));
            line.append(";").append(toStringSafe(sample.getWifiDevices()));
            line.append(";").append(toStringSafe(sample.getDevices5GHz()));
            line.append(";").append(toStringSafe(sample.getEthernetDevices()));
            line.append(";").append(toStringSafe(sample.getPlcDevices()));
            line.append(";").append(toStringSafe(sample.getRssi24GHzBelow()));
            line.append(";").append(toStringSafe(sample.getLowPhyRate24GHzAbove()));
            line.append(";").append(toStringSafe(sample.getRssi5GHzBelow()));
            line.append(";").append(toStringSafe(sample.getLowPhyRate5GHzAbove()));
            // The line is built in its own builder and then copied into the result after the
            // "IFS;" prefix. The two separators that follow add two empty trailing columns, which
            // split drops when the text is parsed.
            result.append(line.toString());
            result.append(";");
            result.append(";");
            result.append("\n");
        }
        return result.toString();
    }

    /**
     * An inner class, not a static nested one, so each instance is tied to the IfsSampleCodec that
     * created it. Its constructor is package-private, so outside the package it can only be
     * obtained from parse.
     */
    public class ParseResult {

        private final Throwable error;
        /**
         * When error is set, this list is always a new empty list. It is never null in results
         * produced by parse.
         */
        private final ArrayList<KpiSnapshot> samples;

        ParseResult(Throwable error, ArrayList<KpiSnapshot> samples) {
            this.error = error;
            this.samples = samples;
        }

        public Throwable getError() {
            return error;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by a caller show up in this
         * result.
         */
        public ArrayList<KpiSnapshot> getSamples() {
            return samples;
        }

        /**
         * Success depends only on whether an error was recorded. An empty sample list with no
         * error still counts as success.
         */
        public boolean isSuccess() {
            return error == null;
        }

    }
}
