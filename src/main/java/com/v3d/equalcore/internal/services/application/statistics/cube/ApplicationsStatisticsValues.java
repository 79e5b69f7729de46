package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Defaults;
import com.v3d.equalcore.internal.cubedb.LongLiteral;
import com.v3d.equalcore.internal.cubedb.MaxExpression;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Value columns of the application statistics cube, in three groups: {@link Volume}, {@link Usage}
 * and {@link Throughput}.
 */
class ApplicationsStatisticsValues {

    /**
     * Volume columns split traffic by state: state 2 goes to the foreground columns and every other
     * state to the background ones, so each record lands in exactly one pair.
     */
    static class Volume {
        static final ConvertedCubeColumn<Long> downloadedBackgroundVolume;
        static final ConvertedCubeColumn<Long> downloadedForegroundVolume;
        static final ConvertedCubeColumn<Long> measureTime;
        static final ConvertedCubeColumn<Long> parsingMethod;
        static final ConvertedCubeColumn<Long> uploadedBackgroundVolume;
        static final ConvertedCubeColumn<Long> uploadedForegroundVolume;

        static {
            // Read only for its side effect of initializing Defaults first.
            int defaultInt = Defaults.DEFAULT_VALUE;
            uploadedForegroundVolume = new ConvertedCubeColumn<Long>("UPLOADED_FOREGROUND_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getState() == 2) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with uploaded bytes, built only for records in state 2.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getUploadedBytes()));
                            }
                        };
                    }
                    return null;
                }
            };
            downloadedForegroundVolume = new ConvertedCubeColumn<Long>("DOWNLOADED_FOREGROUND_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getState() == 2) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with downloaded bytes, built only for records in state 2.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getDownloadedBytes()));
                            }
                        };
                    }
                    return null;
                }
            };
            uploadedBackgroundVolume = new ConvertedCubeColumn<Long>("UPLOADED_BACKGROUND_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getState() != 2) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with uploaded bytes, built for every record not in state 2.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getUploadedBytes()));
                            }
                        };
                    }
                    return null;
                }
            };
            downloadedBackgroundVolume = new ConvertedCubeColumn<Long>("DOWNLOADED_BACKGROUND_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getState() != 2) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with downloaded bytes, built for every record not in state 2.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getDownloadedBytes()));
                            }
                        };
                    }
                    return null;
                }
            };
            // The span of each record is merged with MaxExpression, so records of 4000 and 9000 ms
            // give 9000, not 13000.
            measureTime = new ConvertedCubeColumn<Long>("MEASURE_TIME", MaxExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if (pData instanceof CubeInsertionModel) {
                        return new ArrayList<Long>(1) {
                            /*
                             * Holds end minus begin timestamp; if end is earlier than begin, a negative value is stored.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getEndTimeStamp() - ((CubeInsertionModel) pData).getBeginTimeStamp()));
                            }
                        };
                    }
                    return null;
                }
            };
            // The default here is -1, not 0, and records whose parsing method is -1 are skipped, so -1
            // marks a method that was never set.
            parsingMethod = new ConvertedCubeColumn<Long>("PARSING_METHOD", LongLiteral.instance, Long.valueOf(-1)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getParsingMethod() != -1) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with the parsing method, built only when that method is not -1.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getParsingMethod()));
                            }
                        };
                    }
                    return null;
                }
            };
        }

        Volume() {
        }
    }

    /**
     * Usage columns count every CubeInsertionModel record, with no data-activity or screen condition.
     */
    static class Usage {
        static final ConvertedCubeColumn<Long> duration;
        static final ConvertedCubeColumn<Long> launches;
        static final List<ConvertedCubeColumn<Long>> percentileUsageMetrics;

        static {
            // Read only for its side effect of initializing Defaults first.
            int defaultInt = Defaults.DEFAULT_VALUE;
            duration = new ConvertedCubeColumn<Long>("DURATION", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if (pData instanceof CubeInsertionModel) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with the record's use duration; the owning column does not check data activity.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getUseDuration()));
                            }
                        };
                    }
                    return null;
                }
            };
            launches = new ConvertedCubeColumn<Long>("LAUNCHES", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if (pData instanceof CubeInsertionModel) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with the record's launch count, summed across records.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getLaunches()));
                            }
                        };
                    }
                    return null;
                }
            };
            percentileUsageMetrics = new ArrayList<ConvertedCubeColumn<Long>>() {
                {
                    // Six columns with indexes 0 to 5, so getUsagePercentile() must hold at least six
                    // values or the query throws.
                    for (int i = 0; i < 6; i++) {
                        final int index = i;
                        add(new ConvertedCubeColumn<Long>("PERCENTILE_USAGE_" + i, AddLongExpression.instance, Long.valueOf(0)) {
                            /*
                             * One of six usage percentile columns. Unlike the throughput percentiles, any CubeInsertionModel
                             * counts, active or not.
                             */
                            @Override
                            public List<Long> query(CubeQuery pData) {
                                if (pData instanceof CubeInsertionModel) {
                                    return new ArrayList<Long>(1) {
                                        /*
                                         * Holds one usage percentile value, taken from the slot given by the owning column's index.
                                         */
                                        {
                                            add(Long.valueOf(((CubeInsertionModel) pData).getUsagePercentile()[index]));
                                        }
                                    };
                                }
                                return null;
                            }
                        });
                    }
                }
            };
        }

        Usage() {
        }
    }

    /**
     * Throughput and volume columns. Every query returns a one-element list or null, and null means
     * the record adds nothing to the column.
     */
    public static class Throughput {
        static final ConvertedCubeColumn<Long> downloadDataActivityTime;
        static final ConvertedCubeColumn<Long> maximumDownloadThroughput;
        static final ConvertedCubeColumn<Long> maximumUploadThroughput;
        static final List<ConvertedCubeColumn<Long>> percentileDownloadMetrics;
        static final List<ConvertedCubeColumn<Long>> percentileUploadMetrics;
        static final ConvertedCubeColumn<Long> screenOnDownloadedVolume;
        static final ConvertedCubeColumn<Long> screenOnUploadedVolume;
        static final ConvertedCubeColumn<Long> uploadDataActivityTime;
        static final ConvertedCubeColumn<Long> volumeDownloaded;
        static final ConvertedCubeColumn<Long> volumeUploaded;

        static {
            // Read only for its side effect of initializing Defaults first.
            int defaultInt = Defaults.DEFAULT_VALUE;
            // Only records that have data activity and a screen that is on are counted here. The bytes
            // are summed, and a column with no matching record reads 0.
            screenOnDownloadedVolume = new ConvertedCubeColumn<Long>("SCREEN_ON_DOWNLOADED_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity() && ((CubeInsertionModel) pData).isScreenOn()) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list carrying the record's downloaded bytes; built only after the owning column has
                             * checked the record is a CubeInsertionModel.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getDownloadedBytes()));
                            }
                        };
                    }
                    return null;
                }
            };
            screenOnUploadedVolume = new ConvertedCubeColumn<Long>("SCREEN_ON_UPLOADED_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity() && ((CubeInsertionModel) pData).isScreenOn()) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list carrying the record's uploaded bytes; the cast depends on the caller's
                             * instanceof check.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getUploadedBytes()));
                            }
                        };
                    }
                    return null;
                }
            };
            volumeDownloaded = new ConvertedCubeColumn<Long>("VOLUME_DOWNLOADED", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with downloaded bytes, used for the total download volume column rather than
                             * the screen-on one.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getDownloadedBytes()));
                            }
                        };
                    }
                    return null;
                }
            };
            // Peaks are merged with MaxExpression rather than summed, so two records of 300 and 500
            // kbps give 500.
            maximumDownloadThroughput = new ConvertedCubeColumn<Long>("MAXIMUM_DOWNLOAD_THROUGHPUT", MaxExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                        return new ArrayList<Long>(1) {
                            /*
                             * Holds the peak download rate in kbps, truncated toward zero into a long, so 12.9 is stored as
                             * 12.
                             */
                            {
                                add(Long.valueOf(Double.valueOf(((CubeInsertionModel) pData).getMaxThroughputDlInKbps()).longValue()));
                            }
                        };
                    }
                    return null;
                }
            };
            volumeUploaded = new ConvertedCubeColumn<Long>("VOLUME_UPLOADED", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with uploaded bytes, used for the total upload volume column rather than the
                             * screen-on one.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getUploadedBytes()));
                            }
                        };
                    }
                    return null;
                }
            };
            maximumUploadThroughput = new ConvertedCubeColumn<Long>("MAXIMUM_UPLOAD_THROUGHPUT", MaxExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                        return new ArrayList<Long>(1) {
                            /*
                             * Holds the peak upload rate in kbps, truncated toward zero into a long, so 7.6 is stored as 7.
                             */
                            {
                                add(Long.valueOf(Double.valueOf(((CubeInsertionModel) pData).getMaxThroughputUlInKbps()).longValue()));
                            }
                        };
                    }
                    return null;
                }
            };
            // The downloaded-bytes test keeps the activity time of upload-only records out of the
            // download time, so the two can be set against each other.
            downloadDataActivityTime = new ConvertedCubeColumn<Long>("DOWNLOAD_DATA_ACTIVITY_TIME", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity() && ((CubeInsertionModel) pData).getDownloadedBytes() > 0) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with download activity time in milliseconds, added only for records that
                             * downloaded at least one byte.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getDownloadDataActivityTimeInMillis()));
                            }
                        };
                    }
                    return null;
                }
            };
            // The same rule in the other direction: a record counts toward upload time only when it
            // uploaded at least one byte.
            uploadDataActivityTime = new ConvertedCubeColumn<Long>("UPLOAD_DATA_ACTIVITY_TIME", AddLongExpression.instance, Long.valueOf(0)) {
                @Override
                public List<Long> query(CubeQuery pData) {
                    if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity() && ((CubeInsertionModel) pData).getUploadedBytes() > 0) {
                        return new ArrayList<Long>(1) {
                            /*
                             * One-element list with upload activity time in milliseconds, added only for records that uploaded
                             * at least one byte.
                             */
                            {
                                add(Long.valueOf(((CubeInsertionModel) pData).getUploadDataActivityTimeInMillis()));
                            }
                        };
                    }
                    return null;
                }
            };
            // Builds ten columns, PERCENTILE_DOWNLOAD_0 to PERCENTILE_DOWNLOAD_9. Each record's
            // percentile array therefore needs at least ten entries, or the column query throws.
            percentileDownloadMetrics = new ArrayList<ConvertedCubeColumn<Long>>() {
                {
                    for (int i = 0; i < 10; i++) {
                        final int index = i;
                        add(new ConvertedCubeColumn<Long>("PERCENTILE_DOWNLOAD_" + i, AddLongExpression.instance, Long.valueOf(0)) {
                            /*
                             * One of ten download percentile columns; index picks the slot in getDownloadPercentile() that
                             * this column sums.
                             */
                            @Override
                            public List<Long> query(CubeQuery pData) {
                                // Records without data activity are skipped, so their percentile slots never reach the
                                // sum.
                                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                                    return new ArrayList<Long>(1) {
                                        /*
                                         * Holds one download percentile value, chosen by the index of the column that built it; that index
                                         * must lie inside the array.
                                         */
                                        {
                                            add(Long.valueOf(((CubeInsertionModel) pData).getDownloadPercentile()[index]));
                                        }
                                    };
                                }
                                return null;
                            }
                        });
                    }
                }
            };
            // Builds ten upload columns whose index runs from 0 to 9, so getUploadPercentile() must
            // hold at least ten values.
            percentileUploadMetrics = new ArrayList<ConvertedCubeColumn<Long>>() {
                {
                    for (int i = 0; i < 10; i++) {
                        final int index = i;
                        add(new ConvertedCubeColumn<Long>("PERCENTILE_UPLOAD_" + i, AddLongExpression.instance, Long.valueOf(0)) {
                            /*
                             * One of ten upload percentile columns; index picks the slot in getUploadPercentile() that this
                             * column sums.
                             */
                            @Override
                            public List<Long> query(CubeQuery pData) {
                                // Records that are not CubeInsertionModel, or have no data activity, contribute nothing,
                                // and null signals that.
                                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                                    return new ArrayList<Long>(1) {
                                        /*
                                         * Holds one upload percentile value, chosen by the index of the column that built it; that index
                                         * must lie inside the array.
                                         */
                                        {
                                            // The cast and the array lookup both rely on the caller's instanceof check and on index
                                            // being below the array length.
                                            add(Long.valueOf(((CubeInsertionModel) pData).getUploadPercentile()[index]));
                                        }
                                    };
                                }
                                return null;
                            }
                        });
                    }
                }
            };
        }
    }
}
