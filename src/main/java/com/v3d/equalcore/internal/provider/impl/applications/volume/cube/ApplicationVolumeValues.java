/*
 * Defines the value columns of the application volume cube. Each column's query turns one
 * InputVolumeBucket into a list holding a single Long, or returns null for any other CubeQuery
 * type or when its case does not apply. Every column is built with a default of 0L and one of
 * AddLongExpression, MinExpression, MaxExpression or LongLiteral. Durations and activity times are
 * end minus start, and throughputs come from DateFormatter.calculateBitrate on bytes over that
 * span. The two percentile lists split that throughput into ten ranges each, giving 1 to the
 * matching range.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.LongLiteral;
import com.v3d.equalcore.internal.cubedb.MaxExpression;
import com.v3d.equalcore.internal.cubedb.MinExpression;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;

import java.util.ArrayList;
import java.util.List;

class ApplicationVolumeValues {

    /**
     * Uploaded bytes become the single value, held in a one-element ArrayList built by
     * double-brace initialization. Any other query type gets null, as in every column here.
     */
    static final ConvertedCubeColumn<Long> uploadedVolume = new ConvertedCubeColumn<Long>("UPLOADED_VOLUME",
            AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {

            if (query instanceof InputVolumeBucket) {
                return new ArrayList<Long>(1) {{ add(((InputVolumeBucket) query).getUploadedBytes()); }};
            }

            return null;
        }
    };

    static final ConvertedCubeColumn<Long> downloadedVolume = new ConvertedCubeColumn<Long>("DOWNLOADED_VOLUME",
            AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {

            if (query instanceof InputVolumeBucket) {
                return new ArrayList<Long>(1) {{ add(((InputVolumeBucket) query).getDownloadedBytes()); }};
            }

            return null;
        }
    };

    /**
     * Span of the bucket as end minus start: for start 1000 and end 4000 it yields 3000 in the
     * bucket's time unit.
     */
    static final ConvertedCubeColumn<Long> duration = new ConvertedCubeColumn<Long>("DURATION",
            AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {

            if (query instanceof InputVolumeBucket) {
                return new ArrayList<Long>(1) {{ add(((InputVolumeBucket) query).getEnd() - ((InputVolumeBucket) query).getStart()); }};
            }

            return null;
        }
    };

    /**
     * Built with MinExpression, and ApplicationVolumeQuery reads this column back through
     * MIN(BEGIN_DATE), taking the earliest start of a group.
     */
    static final ConvertedCubeColumn<Long> beginDate = new ConvertedCubeColumn<Long>("BEGIN_DATE",
            MinExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {

            if (query instanceof InputVolumeBucket) {
                return new ArrayList<Long>(1) {{ add(((InputVolumeBucket) query).getStart()); }};
            }

            return null;
        }
    };

    /**
     * Bitrate of downloaded bytes over end minus start. Double.valueOf(...).longValue() drops the
     * fraction, so 1234.9 is stored as 1234.
     */
    static final ConvertedCubeColumn<Long> maxThroughputDownload = new ConvertedCubeColumn<Long>("MAX_THROUGHPUT_DL",
            MaxExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {
            if (query instanceof InputVolumeBucket) {
                return new ArrayList<Long>(1) {{
                    add(Double.valueOf(DateFormatter.calculateBitrate(((InputVolumeBucket) query).getDownloadedBytes(), ((InputVolumeBucket) query).getEnd() - ((InputVolumeBucket) query).getStart())).longValue());
                }};
            }
            return null;
        }
    };

    /**
     * Same as the download column but over uploaded bytes, with the same truncation to a whole
     * number.
     */
    static final ConvertedCubeColumn<Long> maxThroughputUpload = new ConvertedCubeColumn<Long>("MAX_THROUGHPUT_UL",
            MaxExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {

            if (query instanceof InputVolumeBucket) {
                return new ArrayList<Long>(1) {{
                    add(Double.valueOf(DateFormatter.calculateBitrate(((InputVolumeBucket) query).getUploadedBytes(), ((InputVolumeBucket) query).getEnd() - ((InputVolumeBucket) query).getStart())).longValue());
                }};
            }
            return null;
        }
    };

    /**
     * Builds PERCENTILE_DOWNLOAD_0 to PERCENTILE_DOWNLOAD_9. The bucket local copies the loop
     * index as a final value, so each anonymous column keeps its own range number.
     */
    static final List<ConvertedCubeColumn<Long>> percentileDownloadMetrics = new ArrayList<ConvertedCubeColumn<Long>>() {{

        // Runs ten times, matching cases 0 to 9 of the switch below.
        for (int i = 0; i < 10; i++) {

            final int bucket = i;

            add(new ConvertedCubeColumn<Long>("PERCENTILE_DOWNLOAD_" + i, AddLongExpression.instance,
                    0L) {
                @Override
                // Returns 1 when the throughput falls into this column's range
                public List<Long> query(CubeQuery query) {

                    if (query instanceof InputVolumeBucket) {

                        InputVolumeBucket bucketQuery = (InputVolumeBucket) query;
                        // Recomputed inside each column, so all ten columns call calculateBitrate
                        // again for the same bucket.
                        double ratio = DateFormatter.calculateBitrate(bucketQuery.getDownloadedBytes(),
                                bucketQuery.getEnd() - bucketQuery.getStart());


                            boolean toTag = false;
                            // Ranges are half-open with the lower bound included, and together
                            // they cover every ratio from 0 up. A non-negative ratio therefore
                            // tags exactly one column: 750 lands only in case 2, and 250 in case 1
                            // rather than case 0. A negative or NaN ratio fails every test and
                            // tags none.
                            switch (bucket) {
                                case 0:
                                    if (ratio < 250.0 && ratio >= 0)
                                        toTag = true;
                                    break;
                                case 1:
                                    if (ratio >= 250.0 && ratio < 500.0)
                                        toTag = true;
                                    break;
                                case 2:
                                    if (ratio >= 500.0 && ratio < 1000.0)
                                        toTag = true;
                                    break;
                                case 3:
                                    if (ratio >= 1000.0 && ratio < 2500.0)
                                        toTag = true;
                                    break;
                                case 4:
                                    if (ratio >= 2500.0 && ratio < 5000.0)
                                        toTag = true;
                                    break;
                                case 5:
                                    if (ratio >= 5000.0 && ratio < 10000.0)
                                        toTag = true;
                                    break;
                                case 6:
                                    if (ratio >= 10000.0 && ratio < 25000.0)
                                        toTag = true;
                                    break;
                                case 7:
                                    if (ratio >= 25000.0 && ratio < 50000.0)
                                        toTag = true;
                                    break;
                                case 8:
                                    if (ratio >= 50000.0 && ratio < 100000.0)
                                        toTag = true;
                                    break;
                                case 9:
                                    // No upper bound: anything at 100000 or above, infinity
                                    // included, counts here.
                                    if (ratio >= 100000.0)
                                        toTag = true;
                                    break;
                                // Not reached for the values 0 to 9 that the loop produces.
                                default:
                                    break;
                        }



                        // A hit yields a one-element list holding 1, while a miss returns null
                        // rather than a list holding 0.
                        if (toTag) {
                            return new ArrayList<Long>(1) {{ add(1L); }};
                        }
                    }

                    return null;
                }
            });
        }
    }};

    /**
     * Same construction as the download list, but with its own boundaries from case 3 up. A ratio
     * of 18000 falls in download case 6, covering 10000 to 25000, yet in upload case 7, covering
     * 15000 to 20000, so the two sets of columns do not match range by range.
     */
    static final List<ConvertedCubeColumn<Long>> percentileUploadMetrics = new ArrayList<ConvertedCubeColumn<Long>>() {{

        for (int i = 0; i < 10; i++) {

            final int bucket = i;

            add(new ConvertedCubeColumn<Long>("PERCENTILE_UPLOAD_" + i, AddLongExpression.instance,
                    0L) {
                @Override
                // Returns 1 when the throughput falls into this column's range
                public List<Long> query(CubeQuery query) {

                    if (query instanceof InputVolumeBucket) {

                        InputVolumeBucket bucketQuery = (InputVolumeBucket) query;
                        // Uses uploaded bytes over the same end-minus-start span as the download
                        // ratio.
                        double ratio = DateFormatter.calculateBitrate(bucketQuery.getUploadedBytes(),
                                bucketQuery.getEnd() - bucketQuery.getStart());

                        boolean toTag = false;
                        switch (bucket) {
                            case 0:
                                if (ratio < 250.0 && ratio >= 0)
                                    toTag = true;
                                break;
                            case 1:
                                if (ratio >= 250.0 && ratio < 500.0)
                                    toTag = true;
                                break;
                            case 2:
                                if (ratio >= 500.0 && ratio < 1000.0)
                                    toTag = true;
                                break;
                            case 3:
                                if (ratio >= 1000.0 && ratio < 2000.0)
                                    toTag = true;
                                break;
                            case 4:
                                if (ratio >= 2000.0 && ratio < 4000.0)
                                    toTag = true;
                                break;
                            case 5:
                                if (ratio >= 4000.0 && ratio < 10000.0)
                                    toTag = true;
                                break;
                            case 6:
                                if (ratio >= 10000.0 && ratio < 15000.0)
                                    toTag = true;
                                break;
                            case 7:
                                if (ratio >= 15000.0 && ratio < 20000.0)
                                    toTag = true;
                                break;
                            case 8:
                                if (ratio >= 20000.0 && ratio < 50000.0)
                                    toTag = true;
                                break;
                            case 9:
                                // The upload top range starts at 50000, half the download
                                // threshold of 100000.
                                if (ratio >= 50000.0)
                                    toTag = true;
                                break;
                            default:
                                break;
                        }

                        if (toTag) {
                            return new ArrayList<Long>(1) {{ add(1L); }};
                        }
                    }

                    return null;
                }
            });
        }
    }};

    /**
     * Adds the span only when the bucket is flagged as data activity and downloaded at least one
     * byte. An active bucket with 0 downloaded bytes yields null here, yet still counts in
     * UPLOAD_DATA_ACTIVITY_TIME if it uploaded.
     */
    static final ConvertedCubeColumn<Long> downloadDataActivityTime = new ConvertedCubeColumn<Long>("DOWNLOAD_DATA_ACTIVITY_TIME",
            AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {

            if (query instanceof InputVolumeBucket) {

                InputVolumeBucket dataBucket = (InputVolumeBucket) query;
                if (dataBucket.isDataActivity()
                        && dataBucket.getDownloadedBytes() > 0) {
                    return new ArrayList<Long>(1) {{
                        add(((InputVolumeBucket) query).getEnd() - ((InputVolumeBucket) query).getStart());
                    }};
                }
            }
            return null;
        }
    };


    static final ConvertedCubeColumn<Long> uploadDataActivityTime = new ConvertedCubeColumn<Long>("UPLOAD_DATA_ACTIVITY_TIME",
            AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {
            if (query instanceof InputVolumeBucket) {
                InputVolumeBucket dataBucket = (InputVolumeBucket) query;
                // The nested checks apply the same combined condition as the download column,
                // tested on uploaded bytes.
                if (dataBucket.isDataActivity()){
                    if(dataBucket.getUploadedBytes() > 0)
                        {return new ArrayList<Long>(1) {{
                            add(((InputVolumeBucket) query).getEnd() - ((InputVolumeBucket) query).getStart());
                        }};}
                }
            }
            return null;
        }
    };

    /**
     * getParsingMethod cast to long is the single value. Unlike the other columns, this one is
     * built with LongLiteral.
     */
    static final ConvertedCubeColumn<Long> parsingMethod = new ConvertedCubeColumn<Long>("PARSING_METHOD",
            LongLiteral.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery query) {

            if (query instanceof InputVolumeBucket) {
                return new ArrayList<Long>(1) {{ add((long) ((InputVolumeBucket) query).getParsingMethod()); }};
            }

            return null;
        }
    };

}
