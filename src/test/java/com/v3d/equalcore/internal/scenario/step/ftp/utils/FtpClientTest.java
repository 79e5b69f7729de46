package com.v3d.equalcore.internal.scenario.step.ftp.utils;

import com.v3d.equalcore.internal.scenario.step.ftp.utils.io.ChunkedInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Downloads a file with the FTP test's client from a small FTP server on 127.0.0.1, in stream
 * mode and in block mode.
 */
public class FtpClientTest {

    private static final byte[] FILE = new byte[70000];

    static {
        for (int i = 0; i < FILE.length; i++) {
            FILE[i] = (byte) (i * 31);
        }
    }

    private ServerSocket control;
    private Thread server;

    @Before
    public void startServer() throws IOException {
        control = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server = new Thread(this::serve);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        control.close();
        server.join(5000);
    }

    /** Serves one session: login, CWD, SIZE, SYST, TYPE, MODE, PASV, RETR, QUIT. */
    private void serve() {
        try (Socket socket = control.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.ISO_8859_1);
            reply(out, "220-test server\r\n220 ready");
            ServerSocket data = null;
            boolean block = false;
            String line;
            while ((line = in.readLine()) != null) {
                String command = line.split(" ")[0];
                switch (command) {
                    case "USER": reply(out, "331 password"); break;
                    case "PASS": reply(out, "230 logged in"); break;
                    case "CWD": reply(out, "250 ok"); break;
                    case "SIZE": reply(out, "213 " + FILE.length); break;
                    case "SYST": reply(out, "215 UNIX Type: L8"); break;
                    case "TYPE": reply(out, "200 binary"); break;
                    case "MODE": block = line.endsWith("B"); reply(out, "200 mode"); break;
                    case "PASV":
                        data = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                        int port = data.getLocalPort();
                        reply(out, "227 Entering Passive Mode (127,0,0,1," + (port >> 8) + "," + (port & 255) + ")");
                        break;
                    case "RETR":
                        try (Socket transfer = data.accept()) {
                            reply(out, "150 sending");
                            send(transfer.getOutputStream(), block);
                        }
                        data.close();
                        reply(out, "226 done");
                        break;
                    case "QUIT": reply(out, "221 bye"); return;
                    default: reply(out, "502 not implemented");
                }
            }
        } catch (IOException ignored) {
        }
    }

    /** Sends the file, in block mode as two blocks with a restart marker between them. */
    private static void send(OutputStream out, boolean block) throws IOException {
        if (!block) {
            out.write(FILE);
            return;
        }
        int half = FILE.length / 2;
        writeBlock(out, 0, FILE, 0, half);
        writeBlock(out, 16, new byte[]{'r', '1'}, 0, 2);
        writeBlock(out, 64, FILE, half, FILE.length - half);
    }

    private static void writeBlock(OutputStream out, int flags, byte[] bytes, int offset, int length) throws IOException {
        while (length > 0) {
            int count = Math.min(length, 65535);
            boolean last = count == length;
            out.write(last ? flags : 0);
            out.write(count >> 8);
            out.write(count & 255);
            out.write(bytes, offset, count);
            offset += count;
            length -= count;
        }
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }

    private byte[] download(boolean block) throws IOException {
        FtpClient client = new FtpClient();
        client.setConnectTimeout(5000);
        client.connect("127.0.0.1", control.getLocalPort());
        assertEquals(220, client.getReplyCode());
        assertTrue(client.login("user", "secret"));
        assertEquals(250, client.sendCommand(3, "dir/"));
        client.sendCommand(40, "file.bin");
        assertEquals("213 " + FILE.length + "\r\n", client.getReplyString());
        assertEquals("UNIX Type: L8", client.getSystemType());
        assertTrue(client.setFileType(2));
        if (block) {
            client.sendCommand(12, "B");
        }
        client.enterPassiveMode();
        Socket socket = client.openDataConnection(FtpCommand.getCommand(13), "file.bin");
        assertNotNull(socket);
        InputStream in = client.isChunked() ? new ChunkedInputStream(socket.getInputStream()) : socket.getInputStream();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            received.write(buffer, 0, n);
        }
        client.closeQuietly(socket);
        assertTrue(client.completePendingCommand());
        assertEquals(221, client.sendCommand(7));
        client.disconnect();
        assertEquals(block, client.isChunked());
        return received.toByteArray();
    }

    @Test
    public void downloadsInStreamMode() throws IOException {
        assertArrayEquals(FILE, download(false));
    }

    @Test
    public void downloadsInBlockMode() throws IOException {
        assertArrayEquals(FILE, download(true));
    }
}
