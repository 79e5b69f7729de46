package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * Mail step: send through the outgoing server, read back through the incoming one.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Mailtest extends Step {

    private int timeout;
    private String password;
    private String from;
    private String to;
    private String subject;
    private int port;
    private String incomingserver;
    private String outgoingserver;
    private int attachment;
    private String filename;
    private String content;

    public int getTimeout() {
        return timeout;
    }

    public String getPassword() {
        return password;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getSubject() {
        return subject;
    }

    public int getPort() {
        return port;
    }

    public String getIncomingserver() {
        return incomingserver;
    }

    public String getOutgoingserver() {
        return outgoingserver;
    }

    public int getAttachment() {
        return attachment;
    }

    public String getFilename() {
        return filename;
    }

    public String getContent() {
        return content;
    }
}
