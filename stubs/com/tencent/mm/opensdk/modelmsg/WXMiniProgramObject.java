// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, sharing service): a mini-program page
// shared as a message.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
