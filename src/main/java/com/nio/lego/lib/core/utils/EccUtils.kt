/*
 * Provides elliptic-curve helpers on the secp256r1 (P-256) curve: key-pair generation, ECDH
 * shared-secret agreement, loading keys from PEM, DER and X.509 certificates, and SHA256withECDSA
 * signing and verification. getRawKey and parseRawPublicKey are inverse conversions between an EC
 * public key and a 65-byte uncompressed form: a 0x04 byte, then X and then Y, each 32 bytes
 * big-endian. The object holds no state, and each call creates its own JCA instance.
 */
package com.nio.lego.lib.core.utils

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import java.io.ByteArrayInputStream
import java.io.StringReader
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import javax.crypto.KeyAgreement

object EccUtils {

    fun generateKeyPair(): KeyPair {
        return KeyPairGenerator.getInstance("EC").apply {
            initialize(ECGenParameterSpec("secp256r1"))
        }.generateKeyPair()
    }

    /**
     * Inits with our private key, then runs a single doPhase with the peer key flagged as the last
     * phase; both keys must be on the same curve, and for P-256 the secret is 32 bytes.
     */
    fun computeSharedSecret(myPrivateKey: PrivateKey, yourPublicKey: PublicKey): ByteArray {
        return KeyAgreement.getInstance("ECDH").apply {
            init(myPrivateKey)
            doPhase(yourPublicKey, true)
        }.generateSecret()
    }

    fun PublicKey.getRawKey(): ByteArray {
        if (this !is ECPublicKey) throw IllegalArgumentException("Invalid ECC public key")

        // BigInteger.toByteArray is two's complement, so a coordinate whose top bit is set gets a
        // leading 0x00 sign byte: 0x80.. becomes 33 bytes [0x00, 0x80, ..], and keeping the last
        // 32 drops that byte.
        var xBytes = this.w.affineX.toByteArray().let {
            if (it.size > 32) it.copyOfRange(it.size - 32, it.size) else it
        }
        var yBytes = this.w.affineY.toByteArray().let {
            if (it.size > 32) it.copyOfRange(it.size - 32, it.size) else it
        }

        val rawKey = ByteArray(65)
        Arrays.fill(rawKey, 0, 65, 0.toByte())
        rawKey[0] = 0x04.toByte()

        // Shorter coordinates are right-aligned: a 31-byte X starts at offset 2 and leaves byte 1
        // zero, so X always occupies bytes 1..32 and Y occupies bytes 33..64.
        System.arraycopy(xBytes, 0, rawKey, 33 - xBytes.size, xBytes.size)
        System.arraycopy(yBytes, 0, rawKey, 65 - yBytes.size, yBytes.size)

        return rawKey
    }


    /**
     * Only the first PEM object is read; PEMKeyPair covers the traditional EC key-pair block and
     * PrivateKeyInfo covers PKCS#8; empty input reads null and reaches the else branch.
     */
    fun parsePrivateKey(pem: String): ECPrivateKey {
        val parser = PEMParser(StringReader(pem))
        return when (val key = parser.readObject()) {
            is PEMKeyPair -> {
                val converter = JcaPEMKeyConverter()
                val keyPair = converter.getKeyPair(key)
                keyPair.private as ECPrivateKey
            }

            is PrivateKeyInfo -> {
                val converter = JcaPEMKeyConverter()
                converter.getPrivateKey(key) as ECPrivateKey
            }

            else -> {
                throw IllegalArgumentException("pem type is mismatch")
            }
        }
    }

    /**
     * Expects DER SubjectPublicKeyInfo bytes; a non-EC key fails at the cast with
     * ClassCastException.
     */
    fun parsePublicKey(der: ByteArray): ECPublicKey {
        val keySpec = X509EncodedKeySpec(der)
        val keyFactory = KeyFactory.getInstance("EC")
        val publicKey = keyFactory.generatePublic(keySpec)
        return publicKey as ECPublicKey
    }

    // 从PEM格式的X.509证书中加载公钥
    fun loadPublicKeyFromCertificate(pem: String): ECPublicKey {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        // trimIndent strips common indentation so a PEM block pasted into an indented multi-line
        // string literal still parses.
        val stream = ByteArrayInputStream(pem.trimIndent().toByteArray())
        val certificate = certificateFactory.generateCertificate(stream) as X509Certificate
        IoUtils.closeQuietly(stream)
        return certificate.publicKey as ECPublicKey
    }

    /**
     * Reads the layout written by getRawKey and skips byte 0; an array shorter than 65 bytes
     * throws from copyOfRange. BigInteger(1, ..) treats each half as a positive magnitude.
     */
    fun parseRawPublicKey(rawKey: ByteArray): ECPublicKey {
        val spec = AlgorithmParameters.getInstance("EC").apply {
            init(ECGenParameterSpec("secp256r1"))
        }
        val params = spec.getParameterSpec(ECParameterSpec::class.java)
        val keyFactory = KeyFactory.getInstance("EC")
        val x = rawKey.copyOfRange(1, 33)
        val y = rawKey.copyOfRange(33, 65)
        val point = ECPoint(BigInteger(1, x), BigInteger(1, y))
        val keySpec = ECPublicKeySpec(point, params)
        return keyFactory.generatePublic(keySpec) as ECPublicKey
    }

    /**
     * Returns a DER-encoded ECDSA signature whose length varies, and which differs on each call
     * for the same input.
     */
    fun sign2(input: ByteArray, privateKey: ECPrivateKey): ByteArray {
        val signature = Signature.getInstance("SHA256withECDSA").apply {
            initSign(privateKey)
            update(input)
        }
        return signature.sign()
    }

    /**
     * Returns false for a well-formed but non-matching signature; malformed signature bytes can
     * make verify throw SignatureException instead.
     */
    fun verify(input: ByteArray, signature: ByteArray, publicKey: ECPublicKey): Boolean {
        return Signature.getInstance("SHA256withECDSA").apply {
            initVerify(publicKey)
            update(input)
        }.verify(signature)
    }


}
