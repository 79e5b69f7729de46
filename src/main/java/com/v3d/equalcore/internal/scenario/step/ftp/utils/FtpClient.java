package com.v3d.equalcore.internal.scenario.step.ftp.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Minimal FTP client (RFC 959) used by the FTP test: a control connection that sends numbered
 * {@link FtpCommand}s and keeps the last reply, login, transfer type and mode, and passive data
 * connections.
 */
public class FtpClient {

    /** Port of the control connection */
    private static final int DEFAULT_PORT = 21;

    /** Transfer types by number, as given to {@link #setFileType(int)}: ASCII, EBCDIC, binary, local */
    private static final String FILE_TYPES = "AEIL";

    private Socket controlSocket;
    private BufferedReader reader;
    private Writer writer;

    /** Timeout for opening the control and data connections, in ms; 0 waits without limit */
    private int connectTimeout = 0;

    private int replyCode;
    private String replyString = "";

    /** Address given by the last PASV reply, used by the next data connection */
    private String passiveHost;
    private int passivePort = -1;

    /** True while the server has accepted block mode (MODE B) for data transfers */
    private boolean chunked = false;

    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    /**
     * Opens the control connection and reads the server greeting.
     *
     * @param port the port, or -1 for the FTP port
     */
    public void connect(String host, int port) throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port != -1 ? port : DEFAULT_PORT), connectTimeout);
        controlSocket = socket;
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.ISO_8859_1);
        chunked = false;
        passiveHost = null;
        readReply();
    }

    public boolean isConnected() {
        return controlSocket != null && controlSocket.isConnected() && !controlSocket.isClosed();
    }

    public int getRemotePort() {
        return controlSocket != null ? controlSocket.getPort() : -1;
    }

    /**
     * Closes the control connection without sending QUIT.
     */
    public void disconnect() throws IOException {
        Socket socket = controlSocket;
        controlSocket = null;
        closeQuietly(reader);
        closeQuietly(writer);
        reader = null;
        writer = null;
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * @return the code of the last reply
     */
    public int getReplyCode() {
        return replyCode;
    }

    /**
     * @return the full text of the last reply, every line ended by CRLF
     */
    public String getReplyString() {
        return replyString;
    }

    public int sendCommand(int command) throws IOException {
        return sendCommand(command, null);
    }

    /**
     * Sends one command with an optional argument and reads its reply.
     *
     * @return the reply code
     */
    public int sendCommand(int command, String argument) throws IOException {
        if (writer == null) {
            throw new IOException("Not connected");
        }
        String name = FtpCommand.getCommand(command);
        writer.write(argument == null ? name : name + " " + argument);
        writer.write("\r\n");
        writer.flush();
        int code = readReply();
        if ("MODE".equals(name) && isPositiveCompletion(code) && argument != null) {
            chunked = "B".equalsIgnoreCase(argument.trim());
        }
        return code;
    }

    /**
     * Sends USER, then PASS when the server asks for a password.
     *
     * @return true when the server accepted the login
     */
    public boolean login(String login, String password) throws IOException {
        int code = sendCommand(0, login);
        if (isPositiveCompletion(code)) {
            return true;
        }
        if (code / 100 != 3) {
            return false;
        }
        return isPositiveCompletion(sendCommand(1, password));
    }

    /**
     * @return the system type the server names in its SYST reply
     */
    public String getSystemType() throws IOException {
        if (!isPositiveCompletion(sendCommand(29))) {
            throw new IOException("SYST failed: " + replyString.trim());
        }
        return replyString.length() > 4 ? replyString.substring(4).trim() : "";
    }

    /**
     * Sets the transfer type: 0 ASCII, 1 EBCDIC, 2 binary, 3 local.
     *
     * @return true when the server accepted it
     */
    public boolean setFileType(int fileType) throws IOException {
        return isPositiveCompletion(sendCommand(10, String.valueOf(FILE_TYPES.charAt(fileType))));
    }

    /**
     * Sends PASV and keeps the address of the reply for the next data connection.
     */
    public void enterPassiveMode() throws IOException {
        if (sendCommand(9) != 227) {
            throw new IOException("PASV failed: " + replyString.trim());
        }
        int open = replyString.indexOf('(');
        int close = replyString.indexOf(')', open + 1);
        String numbers = open >= 0 && close > open ? replyString.substring(open + 1, close)
                : replyString.substring(4).replaceAll("[^0-9,]", "");
        String[] parts = numbers.split(",");
        if (parts.length != 6) {
            throw new IOException("Bad PASV reply: " + replyString.trim());
        }
        try {
            passiveHost = parts[0].trim() + "." + parts[1].trim() + "." + parts[2].trim() + "." + parts[3].trim();
            passivePort = (Integer.parseInt(parts[4].trim()) << 8) | Integer.parseInt(parts[5].trim());
        } catch (NumberFormatException e) {
            passiveHost = null;
            throw new IOException("Bad PASV reply: " + replyString.trim(), e);
        }
    }

    /**
     * Connects to the address of the last PASV reply, then sends the transfer command.
     *
     * @return the data socket, or null when the server does not start the transfer
     */
    public Socket openDataConnection(String command, String argument) throws IOException {
        if (passiveHost == null) {
            throw new IOException("No passive address");
        }
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(passiveHost, passivePort), connectTimeout);
        // A passive address serves one data connection only.
        passiveHost = null;
        int code = sendCommand(indexOf(command), argument);
        if (code / 100 != 1) {
            closeQuietly(socket);
            return null;
        }
        return socket;
    }

    /**
     * Reads the reply that ends a transfer.
     *
     * @return true when the transfer completed
     */
    public boolean completePendingCommand() throws IOException {
        return isPositiveCompletion(readReply());
    }

    public boolean isChunked() {
        return chunked;
    }

    public void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static int indexOf(String command) {
        for (int i = 0; ; i++) {
            if (FtpCommand.getCommand(i).equals(command)) {
                return i;
            }
        }
    }

    private static boolean isPositiveCompletion(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * Reads one reply, single or multi-line ("123-" ... "123 ").
     */
    private int readReply() throws IOException {
        if (reader == null) {
            throw new IOException("Not connected");
        }
        StringBuilder text = new StringBuilder();
        String line = reader.readLine();
        if (line == null || line.length() < 3) {
            throw new IOException("Connection closed without reply");
        }
        text.append(line).append("\r\n");
        String code = line.substring(0, 3);
        if (line.length() > 3 && line.charAt(3) == '-') {
            do {
                line = reader.readLine();
                if (line == null) {
                    throw new IOException("Connection closed in reply");
                }
                text.append(line).append("\r\n");
            } while (!(line.startsWith(code) && (line.length() == 3 || line.charAt(3) == ' ')));
        }
        try {
            replyCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            throw new IOException("Bad reply: " + line, e);
        }
        replyString = text.toString();
        return replyCode;
    }
}
