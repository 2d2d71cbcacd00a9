/*
 * A mutable holder for the schema, host, application id and secret of one server configuration.
 * Every getter returns an empty string in place of null, so callers can join the values without
 * null checks. The constructor and setters store values as given, null included.
 */
package com.nio.fd.domain;

public class ServerConfigurationMode {
    /**
     * ServerUtils passes the values in this order: schema, host, application id, secret.
     */
    public ServerConfigurationMode(String schema, String host, String applicationId, String secret) {
        this.schema = schema;
        this.host = host;
        this.applicationId = applicationId;
        this.secret = secret;
    }

    private String schema;
    private String host;
    private String applicationId;
    private String secret;

    public String getApplicationId() {
        if (applicationId == null) {
            return "";
        }
        return applicationId;
    }

    public String getHost() {
        if (host == null) {
            return "";
        }
        return host;
    }

    public String getSchema() {
        if (schema == null) {
            return "";
        }
        return schema;
    }

    public String getSecret() {
        if (secret == null) {
            return "";
        }
        return secret;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

}
