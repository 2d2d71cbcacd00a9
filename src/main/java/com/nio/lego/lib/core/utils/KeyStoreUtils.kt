/*
 * Encrypts and decrypts strings with keys held in the Android KeyStore and with a "fast" AES key
 * and IV pair kept in shared preferences. The alias path gets or creates an AES/CBC key through
 * getAesKey. encryptWithAlias writes a Base64 IV followed by Base64 cipher chunks, joined by
 * CIPHER_SEPARATOR, and decryptWithAlias splits that format back apart. The fast path loads its
 * key and IV once in initFastKeys, trying in turn AES-wrapped copies in prefs, older RSA-wrapped
 * copies (which it rewraps with AES) and freshly generated random values, with a retry counter
 * saved in prefs. The KeyStore and SpUtils objects are created lazily and reused, AES keys are
 * cached in a companion map, and the single instance is reached through instance.
 */
package com.nio.lego.lib.core.utils

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.core.AppContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal
import kotlin.math.abs

class KeyStoreUtils private constructor() {
    /**
     * Read once when the instance is built, so the choice made in encryptFast/decryptFast stays
     * fixed for the life of this object.
     */
    private val shouldUseEncryptedSp = LgABTestHelper.getBoolean("app-lego", "should_use_encrypted_sp", true)

    /**
     * Created on first need inside initFastKeys and only used there, under that method's lock.
     */
    private var spUtils: SpUtils? = null

    /**
     * Null until initKeyStore runs; every method that dereferences it with !! calls initKeyStore
     * first.
     */
    private var keyStore: KeyStore? = null

    /**
     * Plain fast key held in memory after initFastKeys; together with fastAesIv it must be
     * non-empty for the fast path to skip loading.
     */
    private var fastAesKey: String? = null

    private var fastAesIv: String? = null

    /**
     * decrypt bytes with the RSA private key of the given alias
     * returns null for null or empty input
     */
    @Throws(GeneralSecurityException::class)
    @Deprecated("部分小米安卓13机型启动Crash")
    @Synchronized
    private fun rsaDecrypt(alias: String?, encrypted: ByteArray?): ByteArray? {
        // The private key comes from getRsaKey, which generates a new pair when the alias is
        // missing or damaged. Null or empty input returns null without touching the KeyStore.
        var result: ByteArray? = null
        if (encrypted != null && encrypted.isNotEmpty()) {
            val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
            val privateKey = getRsaKey(alias).privateKey
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            result = cipher.doFinal(encrypted)
        }
        return result
    }

    @Throws(GeneralSecurityException::class)
    @Deprecated("部分小米安卓13机型启动Crash")
    @Synchronized
    private fun rsaEncrypt(alias: String?, payload: ByteArray?): String? {
        // Uses the public key from the alias certificate and returns the result Base64-encoded;
        // null or empty payload gives null.
        var result: String? = null
        if (payload != null && payload.isNotEmpty()) {
            val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
            val publicKey = getRsaKey(alias).certificate.publicKey
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            result = CryptoUtils.base64Encode(cipher.doFinal(payload))
        }
        return result
    }

    /**
     * Lookup order is the in-memory cache, then the KeyStore entry, then a newly generated key.
     * Checked KeyStore errors are rethrown as RuntimeException, so callers declaring
     * GeneralSecurityException do not see them as that type.
     */
    private fun getAesKey(alias: String): SecretKey {
        // maybe cached
        var key = secretKeyCache[alias]
        if (key != null) {
            return key
        }
        initKeyStore()
        try { // recover AES key from KeyStore, instance cached at this point
            // An entry that is not a SecretKey is deleted so the alias can be reused for a new AES
            // key; anything encrypted under the deleted entry can no longer be decrypted.
            if (keyStore!!.containsAlias(alias)) {
                // if failed to recover AES key, delete(recreate) entry
                val maybeAesKey = keyStore!!.getKey(alias, null)
                if (maybeAesKey is SecretKey) {
                    key = maybeAesKey
                } else {
                    keyStore!!.deleteEntry(alias)
                }
            }
            if (key == null) { //gen a fresh AES key and save it to the KeyStore
                val kgen = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES,
                        ANDROID_KEY_STORE)
                // The key is limited to CBC with PKCS7 padding, so it only works with
                // AES_TRANSFORMATION. Encryption lets the cipher pick the IV, which
                // encryptWithAlias then reads from cipher.iv.
                val builder = KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setKeySize(256)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                kgen.init(builder.build())
                // Generating through the AndroidKeyStore provider also stores the key under the
                // alias, so later calls find it with containsAlias.
                key = kgen.generateKey()
            }
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to retrieve AES key in Keystore", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to retrieve AES key in Keystore", e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException("Failed to retrieve AES key in Keystore", e)
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to retrieve AES key in Keystore", e)
        } catch (e: UnrecoverableKeyException) {
            throw RuntimeException("Failed to retrieve AES key in Keystore", e)
        }
        // Non-null here because the key was either recovered or generated above.
        secretKeyCache[alias] = key!!
        return key
    }

    @Deprecated("部分小米安卓13机型启动Crash")
    @Synchronized
    private fun getRsaKey(alias: String?): KeyStore.PrivateKeyEntry {
        // A null or empty alias falls back to AES_KEY_ALIAS. getRsaKey deletes entries that are
        // not private keys and getAesKey deletes entries that are not secret keys, so the two must
        // be used with different aliases.
        val aliasFinal = if (alias.isNullOrEmpty()) AES_KEY_ALIAS else alias
        var entry = entryCache[aliasFinal]
        if (entry != null) {
            return entry
        }
        initKeyStore()
        try {
            if (keyStore!!.containsAlias(aliasFinal)) {
                val maybePrivate = keyStore!!.getKey(aliasFinal, null)
                val maybeCert = keyStore!!.getCertificate(aliasFinal)
                if (maybePrivate is PrivateKey && maybeCert != null) {
                    entry = KeyStore.PrivateKeyEntry(maybePrivate, arrayOf(maybeCert))
                } else {
                    keyStore!!.deleteEntry(aliasFinal)
                }
            }
            if (entry == null) {
                // Self-signed certificate valid from now for 30 years, with a serial number taken
                // from the absolute hash of the alias.
                val start = GregorianCalendar()
                val end = GregorianCalendar()
                end.add(Calendar.YEAR, 30)
                val spec = KeyPairGeneratorSpec.Builder(AppContext.getApp())
                        .setAlias(aliasFinal)
                        .setSubject(X500Principal("CN=" + aliasFinal))
                        .setSerialNumber(BigInteger.valueOf(abs(aliasFinal.hashCode()).toLong()))
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .setKeySize(2048)
                        .build()
                // The generated pair is stored in the KeyStore, and the code below reads it back
                // rather than using the return value.
                with(KeyPairGenerator.getInstance(RSA_ALGORITHM, ANDROID_KEY_STORE)) {
                    initialize(spec)
                    generateKeyPair()
                }
            }
            // Reading back here gives found entries and newly generated entries the same return
            // path; a missing key or certificate raises RuntimeException.
            val privateKey = keyStore!!.getKey(aliasFinal, null)
            val cert = keyStore!!.getCertificate(aliasFinal)
            if (privateKey !is PrivateKey || cert == null) {
                throw RuntimeException("Failed to retrieve AES key in Keystore")
            } else {
                return KeyStore.PrivateKeyEntry(privateKey, arrayOf(cert))
            }
        } catch (e: GeneralSecurityException) {
            throw RuntimeException("Failed to retrieve AES key in Keystore", e)
        }
    }

    @Synchronized
    private fun initKeyStore() {
        // load(null) is how the AndroidKeyStore is opened, since it needs no stream. The instance
        // is created once and shared.
        try {
            if (keyStore == null) {
                keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
                keyStore!!.load(null)
            }
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to load Keystore", e)
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to load Keystore", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to load Keystore", e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to load Keystore", e)
        }
    }

    @Synchronized
    private fun initFastKeys() {
        if (!TextUtils.isEmpty(fastAesKey) && !TextUtils.isEmpty(fastAesIv)) {
            return  // already loaded
        }
        // consider initializing SpUtils at Application.onCreate?
        if (spUtils == null) {
            spUtils = SpUtils(AppContext.getApp(), SP_FILE_NAME)
        }
        // try load encrypted fast AES key
        val keyCipher2 = spUtils!!.getString(SP_KEY_FAST_KEY2)
        val ivCipher2 = spUtils!!.getString(SP_KEY_FAST_IV2)
        // The counter is saved in prefs, so it counts failures across calls and launches. It is
        // reset to 0 after any successful load.
        var retryCount = spUtils!!.getInt(SP_KEY_RETRY_COUNTER)
        if (!TextUtils.isEmpty(keyCipher2) && !TextUtils.isEmpty(ivCipher2)) {
            try { // AES encrypted fast keys are valid
                fastAesKey = decryptWithAlias(AES_KEY_ALIAS, keyCipher2)
                fastAesIv = decryptWithAlias(AES_KEY_ALIAS, ivCipher2)
                if (retryCount != 0) spUtils!!.putInt(SP_KEY_RETRY_COUNTER, 0)
                return
            } catch (e: GeneralSecurityException) { // invalid AES encrypted fast keys
                e.printStackTrace()
                // Worked count: starting from 0, the first failure stores 1 and throws, the second
                // stores 2 and throws, and the third reaches 3, which is not below
                // MAX_RETRY_COUNT, so prefs are cleared and loading falls through to the later
                // stages.
                if (++retryCount < MAX_RETRY_COUNT) {
                    spUtils!!.putInt(SP_KEY_RETRY_COUNTER, retryCount)
                    throw RuntimeException("Failed to load fast AES key2", e)
                }
                // retry exhausted, reset fast AES keys then
                spUtils!!.clear()
            }
        }

        // try load RSA encrypted fast AES key
        val keyCipher = spUtils!!.getString(SP_KEY_FAST_KEY)
        val ivCipher = spUtils!!.getString(SP_KEY_FAST_IV)
        if (!TextUtils.isEmpty(keyCipher) && !TextUtils.isEmpty(ivCipher)) {
            try { // RSA fast keys are valid
                // The older RSA-wrapped values are decrypted, then rewrapped with the AES key
                // under the *2 names, so the next load succeeds at the first stage. The old RSA
                // values are left in prefs.
                fastAesKey = StringUtils.bytesToString(rsaDecrypt(FAST_KEY_ALIAS, CryptoUtils.base64Decode(keyCipher)))
                fastAesIv = StringUtils.bytesToString(rsaDecrypt(FAST_KEY_ALIAS, CryptoUtils.base64Decode(ivCipher)))
                // encrypt fastAesKey with new generated AES key then save to SP
                val keyCipher2Saved = encryptWithAlias(AES_KEY_ALIAS, fastAesKey)
                val ivCipher2Saved = encryptWithAlias(AES_KEY_ALIAS, fastAesIv)
                spUtils!!.putString(SP_KEY_FAST_KEY2, keyCipher2Saved)
                spUtils!!.putString(SP_KEY_FAST_IV2, ivCipher2Saved)
                if (retryCount != 0) spUtils!!.putInt(SP_KEY_RETRY_COUNTER, 0)
                return
            } catch (e: GeneralSecurityException) { // invalid RSA encrypted fast AES keys
                e.printStackTrace()
                // Same retry rule as the first stage, with the same counter. Failures from
                // getRsaKey arrive as RuntimeException, so they propagate without changing the
                // counter.
                if (++retryCount < MAX_RETRY_COUNT) {
                    spUtils!!.putInt(SP_KEY_RETRY_COUNTER, retryCount)
                    throw RuntimeException("Failed to load fast AES key", e)
                }
                // retry exhausted, reset fast AES keys then
                spUtils!!.clear()
            }
        }

        // no fast AES keys found in SP, maybe first launch of app
        fastAesKey = CryptoUtils.randomAlphanumeric(32)
        fastAesIv = CryptoUtils.randomAlphanumeric(16)
        try { // encrypt fastAesKey with new generated AES key then save to SP
            val keyCipher2Saved = encryptWithAlias(AES_KEY_ALIAS, fastAesKey)
            val ivCipher2Saved = encryptWithAlias(AES_KEY_ALIAS, fastAesIv)
            spUtils!!.putString(SP_KEY_FAST_KEY2, keyCipher2Saved)
            spUtils!!.putString(SP_KEY_FAST_IV2, ivCipher2Saved)
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
            throw RuntimeException("Failed to encrypt fast AES key2", e)
        }
    }

    @Throws(GeneralSecurityException::class)
    private fun checkBytes(data: ByteArray?, message: String) {
        if (data == null || data.isEmpty()) {
            throw GeneralSecurityException(message)
        }
    }

    /**
     * encrypt a plain text with the fast AES key
     * For targets encrypted by this function, decrypt with decryptFast
     */
    @Throws(GeneralSecurityException::class)
    fun encryptFast(plainText: String): String? {
        // The flag and the brand string together choose EncryptedKeyUtils over the local fast key.
        // The same test appears in decryptFast, and the two must stay in step.
        if (shouldUseEncryptedSp && AppContext.getBrand() == "alps") {
            return EncryptedKeyUtils.Companion.getInstance().encrypt(plainText);
        } else {
            // Loading only happens when either value is empty; on the first two failed loads
            // initFastKeys throws RuntimeException out of this method.
            if (TextUtils.isEmpty(fastAesKey) || TextUtils.isEmpty(fastAesIv)) {
                initFastKeys()
            }
            // The key and IV are both derived from the stored strings in the same way as in
            // decryptFast, so a value encrypted here decrypts only with the same fast key and IV
            // pair.
            val aesKey = CryptoUtils.deriveAesKey(fastAesKey!!)
            val iv = fastAesIv!!.toByteArray()
            val plainTextBytes = plainText.toByteArray()
            val aesCipherBytes: ByteArray = CryptoUtils.encryptBytes(aesKey, iv, plainTextBytes)
            return CryptoUtils.base64Encode(aesCipherBytes)
        }
    }

    /**
     * encrypt a plain text with default AES key
     * for decryption, decrypt with decrypt
     */
    @Throws(GeneralSecurityException::class)
    fun encrypt(plainText: String): String {
        return encryptWithAlias(AES_KEY_ALIAS, plainText)
    }

    /**
     * encrypt a plain text with the AES key stored under the given alias
     * a new key is generated if none exists
     * for decryption, decrypt with decryptWithAlias
     */
    @Throws(GeneralSecurityException::class)
    fun encryptWithAlias(alias: String, plainText: String?): String {
        // Null or empty text returns "" without touching the KeyStore, and decryptWithAlias maps
        // "" back to "".
        if (TextUtils.isEmpty(plainText)) {
            return ""
        }
        val key = getAesKey(alias)
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // segments: [0] for iv, then one segment per 4096-char block of plain text
        val sb = StringBuilder(CryptoUtils.base64Encode(cipher.iv))
        val content = StringBuilder(plainText!!)
        // Chunks are counted in characters, not bytes. update can hold back a partial block, which
        // doFinal adds to a later segment, so only the joined bytes form a full ciphertext.
        for (pos in content.indices step 4096) {
            val end = pos + 4096
            if (end < content.length) {
                val str = content.substring(pos, end)
                val encrypted = cipher.update(str.toByteArray(StandardCharsets.UTF_8))
                val encoded = CryptoUtils.base64Encode(encrypted)
                sb.append(CIPHER_SEPARATOR).append(encoded)
            } else {
                val str = content.substring(pos, content.length)
                val encrypted = cipher.doFinal(str.toByteArray(StandardCharsets.UTF_8))
                val encoded = CryptoUtils.base64Encode(encrypted)
                sb.append(CIPHER_SEPARATOR).append(encoded)
                break
            }
        }
        return sb.toString()
    }

    @Throws(GeneralSecurityException::class)
    fun decryptFast(dataEncrypted: String?): String? {
        // Null or empty input returns "" before any key loading or delegation.
        if (dataEncrypted.isNullOrEmpty()) {
            return ""
        }
        if (shouldUseEncryptedSp && AppContext.getBrand() == "alps") {
            return EncryptedKeyUtils.Companion.getInstance().decrypt(dataEncrypted)
        } else {
            if (TextUtils.isEmpty(fastAesKey) || TextUtils.isEmpty(fastAesIv)) {
                initFastKeys()
            }
            val aes = CryptoUtils.deriveAesKey(fastAesKey!!)
            val iv = fastAesIv!!.toByteArray()
            val plaintextBytes = CryptoUtils.decryptBytes(
                aes,
                iv,
                CryptoUtils.base64Decode(dataEncrypted),
            )
            return StringUtils.bytesToString(plaintextBytes)
        }
    }

    /**
     * decrypt a cipher text with default AES key
     * for encryption, encrypt with encrypt
     */
    @Throws(GeneralSecurityException::class)
    fun decrypt(cipherText: String?): String {
        return decryptWithAlias(AES_KEY_ALIAS, cipherText)
    }

    /**
     * decrypt a cipher text with the AES key stored under the given alias
     * for encryption, encrypt with encryptWithAlias
     */
    @Throws(GeneralSecurityException::class)
    fun decryptWithAlias(alias: String, cipherText: String?): String {
        if (TextUtils.isEmpty(cipherText)) {
            return ""
        }
        // Splitting depends on CIPHER_SEPARATOR never appearing inside an encoded segment. Fewer
        // than two parts means there is no cipher segment.
        val data = cipherText!!.split(CIPHER_SEPARATOR).toTypedArray()
        if (data.size < 2) {
            throw GeneralSecurityException("Input data seems to be corrupt.")
        }

        // 1st segment for iv
        val iv = CryptoUtils.base64Decode(data[0])
        checkBytes(iv, "Invalid IV")
        val aesKey = getAesKey(alias)
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(iv))
        val sb = StringBuilder()
        // Single-segment input comes from text of at most 4096 characters and is finished with one
        // doFinal.
        if (data.size == 2) {
            val segment = data[1]
            val blockData = CryptoUtils.base64Decode(segment)
            checkBytes(blockData, "Invalid cipher bytes")
            val key = cipher.doFinal(blockData)
            checkBytes(key, "AES decryption failed")
            sb.append(StringUtils.bytesToString(key))
            return sb.toString()
        }

        // 2nd segment is the first encrypted data block
        val out = ByteArrayOutputStream()
        for (i in 1 until data.size - 1) {
            val segment = data[i]
            val blockData = CryptoUtils.base64Decode(segment)
            checkBytes(blockData, "Invalid cipher bytes")
            val blockAes = cipher.update(blockData)
            checkBytes(blockAes, "AES decryption failed")
            out.write(blockAes)
        }
        // last encrypted data block
        val segment = data[data.size - 1]
        val blockData = CryptoUtils.base64Decode(segment)
        checkBytes(blockData, "Invalid cipher bytes")
        val blockAes = cipher.doFinal(blockData)
        checkBytes(blockAes, "AES decryption failed")
        out.write(blockAes)
        sb.append(StringUtils.bytesToString(out.toByteArray()))
        return sb.toString()
    }

    /**
     * Checks only the default alias and does not create a key.
     */
    fun hasAesKey(): Boolean {
        return containsAlias(AES_KEY_ALIAS)
    }

    // detect if encryption key already exists, return false if the KeyStore check fails
    fun containsAlias(alias: String?): Boolean {
        // initKeyStore can still throw RuntimeException here; only a KeyStoreException from the
        // lookup itself becomes false.
        initKeyStore()
        return try {
            keyStore!!.containsAlias(alias)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The holder object builds the single instance once, on first access to instance.
     */
    object KeyStoreUtilsHolder {
        val keyStoreUtils = KeyStoreUtils()
    }

    companion object {
        const val AES_KEY_ALIAS = "NioAesKeyAlias"
        const val FAST_KEY_ALIAS = "NioKeyAliasFast"
        const val RSA_ALGORITHM = "RSA"
        const val ANDROID_KEY_STORE = "AndroidKeyStore"

        /**
         * Separates the Base64 IV and the cipher chunks in encryptWithAlias output.
         */
        private const val CIPHER_SEPARATOR = "]"
        /**
         * Must match the block mode and padding given to the key in getAesKey, or cipher.init
         * rejects the key.
         */
        private const val AES_TRANSFORMATION =
                KeyProperties.KEY_ALGORITHM_AES + "/" +
                        KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
        private const val RSA_TRANSFORMATION =
                KeyProperties.KEY_ALGORITHM_RSA + "/" +
                        KeyProperties.BLOCK_MODE_ECB + "/" + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1

        // Keys for Shared Preference
        private const val SP_FILE_NAME = "keystore_utils"
        /**
         * The FAST_AES_* entries hold the older RSA-wrapped fast key and IV, and the *2 entries
         * hold the AES-wrapped copies that initFastKeys tries first.
         */
        private const val SP_KEY_FAST_IV = "FAST_AES_IV"
        private const val SP_KEY_FAST_KEY = "FAST_AES_KEY"
        private const val SP_KEY_FAST_IV2 = "FAST_AES_IV2"
        private const val SP_KEY_FAST_KEY2 = "FAST_AES_KEY2"
        private const val SP_KEY_RETRY_COUNTER = "ERROR_RETRY_COUNTER"
        /**
         * Number of consecutive failed loads after which initFastKeys clears prefs instead of
         * throwing.
         */
        private const val MAX_RETRY_COUNT = 3
        /**
         * Kept in the companion, so it is shared process-wide. A cached key is returned without
         * checking that its KeyStore entry still exists.
         */
        private val secretKeyCache = ConcurrentHashMap<String, SecretKey>()
        private val entryCache = ConcurrentHashMap<String, KeyStore.PrivateKeyEntry>()

        /**
         * Exposed as a static getter for Java callers, and it always returns the holder's single
         * instance.
         */
        @JvmStatic
        val instance: KeyStoreUtils
            get() = KeyStoreUtilsHolder.keyStoreUtils
    }
}
