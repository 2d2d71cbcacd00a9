/*
 * Converts between byte arrays, big-endian integers and hex strings. The signed readers take the
 * first byte signed through readByte and the rest unsigned through readUnsignedByte, so the first
 * byte's sign carries into the result.
 */
package com.nio.lego.lib.core.ext

import java.math.BigInteger

/**
 * BigInteger reads the bytes as signed big-endian two's complement, and toLong keeps the low 64
 * bits. An empty array makes the constructor throw NumberFormatException.
 */
fun ByteArray.bytesToLong(): Long = BigInteger(this).toLong()

fun ByteArray.readShort(offset: Int = 0): Int {
    val b1 = readByte(offset)
    val b0 = readUnsignedByte(offset + 1)
    // The first byte is kept signed, so [0xFF, 0x01] gives -256 + 1 = -255.
    return (b1 shl 8) + b0
}

fun ByteArray.readInt24(offset: Int = 0): Long {
    val b2 = readByte(offset + 0).toLong()
    val b1 = readUnsignedByte(offset + 1).toLong()
    val b0 = readUnsignedByte(offset + 2).toLong()
    return (b2 shl 16) or (b1 shl 8) or b0
}

fun ByteArray.readInt(offset: Int = 0): Long {
    val b3 = readByte(offset).toLong()
    val b2 = readUnsignedByte(offset + 1).toLong()
    val b1 = readUnsignedByte(offset + 2).toLong()
    val b0 = readUnsignedByte(offset + 3).toLong()
    return (b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0
}

fun ByteArray.readByte(offset: Int = 0): Int {
    val byte0 = this[offset].toInt()
    return byte0
}

fun ByteArray.readUnsignedShort(offset: Int = 0): Int {
    val byte1 = readUnsignedByte(offset)
    val byte0 = readUnsignedByte(offset + 1)
    return (byte1 shl 8) or byte0
}

fun ByteArray.readUnsignedInt24(offset: Int = 0): Long {
    val byte2 = readUnsignedByte(offset).toLong()
    val byte1 = readUnsignedByte(offset + 1).toLong()
    val byte0 = readUnsignedByte(offset + 2).toLong()
    return (byte2 shl 16) or (byte1 shl 8) or byte0
}

fun ByteArray.readUnsignedInt(offset: Int = 0): Long {
    val byte3 = readUnsignedByte(offset).toLong()
    val byte2 = readUnsignedByte(offset + 1).toLong()
    val byte1 = readUnsignedByte(offset + 2).toLong()
    val byte0 = readUnsignedByte(offset + 3).toLong()
    return (byte3 shl 24) or (byte2 shl 16) or (byte1 shl 8) or byte0
}

fun ByteArray.readUnsignedByte(offset: Int = 0): Int {
    val byte0 = this[offset].toInt() and 0xff
    return byte0
}

/**
 * The minimal bytes are right-aligned into four bytes, and the last two are returned. For example,
 * 300 gives [0x01, 0x2C], then [0, 0, 0x01, 0x2C], then [0x01, 0x2C].
 */
fun Int.intToBytes2(): ByteArray {
    val bytes = ByteArray(4)
    for (i in 0..<4) {
        bytes[i] = 0
    }
    val bytes1 = this.intToMinBytes()
    bytes1.copyInto(bytes, bytes.size - bytes1.size, 0, bytes1.size)
    return bytes.copyOfRange(2, bytes.size)
}

/**
 * The minimal bytes are right-aligned into eight bytes with leading zeros.
 */
fun Long.longToBytes8(): ByteArray {
    val bytes = ByteArray(8)
    for (i in 0..<8) {
        bytes[i] = 0
    }
    val bytes1 = this.longToMinBytes()
    bytes1.copyInto(bytes, bytes.size - bytes1.size, 0, bytes1.size)
    return bytes
}


/**
 * BigInteger gives the shortest two's complement form, so 128 needs a leading zero byte: [0x00,
 * 0x80].
 */
fun Int.intToMinBytes(): ByteArray {
    var bi = BigInteger(this.toString())
    return bi.toByteArray()
}

fun Long.longToMinBytes(): ByteArray {
    var bi = BigInteger(this.toString())
    return bi.toByteArray()
}

/**
 * 将hex字符串转为byte数组
 */
fun String.hexStringToBytes(): ByteArray {
    val hex = this
    val len = hex.length
    if (len == 0)
        return byteArrayOf()
    // Each pair of characters becomes one byte, and an odd trailing character is dropped, so "abc"
    // yields one byte, 0xAB. A non-hex pair makes toInt throw NumberFormatException.
    val size = hex.length / 2
    val b = ByteArray(size)
    for (i in 0 until size) {
        b[i] =
            hex.substring(2 * i, 2 * i + 2).toInt(16).toByte()
    }
    return b
}

fun Byte.byteToPrefixedHex(): String {
    // Masking with 0xFF makes -1 print as "0xFF". There is no zero padding, so 5 gives "0x5".
    return "0x" + Integer.toHexString(this.toInt() and 0xFF).uppercase()
}

fun ByteArray.bytesToHexString(): String {
    // Each byte becomes two lowercase digits, so [-1, 10] gives "ff0a".
    return this.joinToString(separator = "") { byte -> byte.toUByte().toString(16).padStart(2, '0') }
}

fun ByteArray.bytesToInt(): Int = BigInteger(this).toInt()

fun Byte.toBooleanByte(): Boolean {
    return this != 0.toByte()
}

fun Int.toBooleanInt(): Boolean {
    return this != 0
}
