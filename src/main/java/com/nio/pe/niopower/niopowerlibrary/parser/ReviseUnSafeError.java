/*
 * Error carrying a link that DeepLinkImpl and DeepLinkManager open in the web view instead of
 * failing.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

public class ReviseUnSafeError extends Throwable {

    private String mLink;

    public ReviseUnSafeError(String link) {
        this.mLink = link;
    }

    public String getLink() {
        return this.mLink;
    }

}
