/*
 * Holds the column names of an extended shooter result as a constant array that other code can
 * read by position or look up by name. Because it is declared in an interface, the field is
 * implicitly public, static and final, so one array is created when the interface is first
 * initialized and every reader shares it.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.constants;

/**
 * Interface to define all column names of extended shooter result
 */
@SuppressWarnings("unused")
public interface ShooterExtendedResultColumns {
    String[] extendedColumnNames = new String[]{
            "TYPE", "PID", "DATE", "DA_SID", "TEST", "VOLUME_B", "IP_SRC:PORT_SRC",
            "IP_DST:PORT_DST", "TCP_CONG", "TIME_ELAPSED_MS", "THROUGHPUT_KBPS", "#SEG",
            "#ACK", "#RETRANS", "#RETRANS_SACK", "#RETRANS_RTO", "GEOIP_AS", "GEOIP_COUNTRY",
            "GEOIP_CITY", "USER_AGENT", "HOST", "TCP_OPTIONS", "INIT_RWIN_B", "MAX_RWIN_B", "NB_RTT",
            "RTT_MIN_MS", "RTT_AVG_MS", "RTT_MAX_MS", "JITTER_MIN_MS", "JITTER_AVG_MS",
            "JITTER_MAX_MS", "NB_SYN", "NB_SYNACK", "DA_UID", "DA_GROUP_ID", "DA_CELL",
            "RCA_RWIN_PERCENT", "RCA_CONGESTION_PERCENT", "RCA_STALL_PERCENT",
            "RCA_RETRANS_PERCENT", "RCA_CWND_PERCENT", "TARGET_RTT_MS",
            "ACHIEVABLE_THROUGHPUT_KBPS", "PERCENTILE10_THROUGHPUT_KBPS",
            "PERCENTILE50_THROUGHPUT_KBPS", "PERCENTILE90_THROUGHPUT_KBPS",
            "PERCENTILE10_RTT_MS", "PERCENTILE50_RTT_MS", "PERCENTILE90_RTT_MS",
            "PERCENTILE10_RWIN_B", "PERCENTILE50_RWIN_B", "PERCENTILE90_RWIN_B",
            "PERCENTILE10_BIF_B", "PERCENTILE50_BIF_B", "PERCENTILE90_BIF_B", "PERCENTILE10_INTERACK_MS",
            "PERCENTILE50_INTERACK_MS", "PERCENTILE90_INTERACK_MS", "SCORE",
            "#JITTER_BUFFER_UNDERRUN", "#JITTER_BUFFER_OVERFLOW", "#THREADS", "TID", "MEM_PERCENT",
            "CPU_PERCENT", "NET_THROUGHPUT_RX_KBPS", "NET_THROUGHPUT_TX_KBPS",
            "#TESTS", "WD_PERCENT", "VAR_PERCENT", "TCP_STATE", "TCP_CA_STATE", "RCA_CAUSE_1",
            "RCA_CAUSE_2", "RCA_CAUSE_3", "RETRANS_PERCENT", "PERCENTILE10_BURSTUL_SNT_B",
            "PERCENTILE50_BURSTUL_SNT_B", "PERCENTILE90_BURSTUL_SNT_B", "PERCENTILE10_BURSTUL_RCV_B",
            "PERCENTILE50_BURSTUL_RCV_B", "PERCENTILE90_BURSTUL_RCV_B", "PERCENTILE10_BURSTDL_SNT_B",
            "PERCENTILE50_BURSTDL_SNT_B", "PERCENTILE90_BURSTDL_SNT_B", "PERCENTILE10_SCORE",
            "PERCENTILE50_SCORE", "PERCENTILE90_SCORE", "LISTEN_BACKLOG", "RTT_SYNACK_MS",
            "SSL_DELAY_MS", "TIME_TO_SERVICE_MS", "SYN_SOCKETS", "SOCKETS", "CLOSE_SOCKETS", "STATUS", "STATUS_CAUSE"};
}
