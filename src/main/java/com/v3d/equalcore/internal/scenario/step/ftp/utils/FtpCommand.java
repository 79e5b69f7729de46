package com.v3d.equalcore.internal.scenario.step.ftp.utils;

/**
 * FTP command names by number: the commands of RFC 959 in the order of its section 4.1, then the
 * extensions (RFC 2389, 2428, 3659 and the MFMT draft). The FTP tasks name a command by its number,
 * for example 3 (CWD), 7 (QUIT), 13 (RETR) and 40 (SIZE).
 */
public final class FtpCommand {

    private static final String[] COMMANDS = {
            "USER", "PASS", "ACCT", "CWD", "CDUP", "SMNT", "REIN", "QUIT", "PORT", "PASV",
            "TYPE", "STRU", "MODE", "RETR", "STOR", "STOU", "APPE", "ALLO", "REST", "RNFR",
            "RNTO", "ABOR", "DELE", "RMD", "MKD", "PWD", "LIST", "NLST", "SITE", "SYST",
            "STAT", "HELP", "NOOP", "MDTM", "FEAT", "MFMT", "EPSV", "EPRT", "MLSD", "MLST",
            "SIZE"
    };

    private FtpCommand() {
    }

    /**
     * @param command number of the command
     * @return the command name as sent on the control connection
     */
    public static String getCommand(int command) {
        return COMMANDS[command];
    }
}
