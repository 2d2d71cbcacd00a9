/*
 * Two reply kinds; with no SerializedName, Gson uses the constant names POST and REPLY.
 */
package com.nio.pe.niopower.coremodel.community;

/**
 * Class  - ReplyType
 */
public enum ReplyType {
    POST,
    REPLY
}
