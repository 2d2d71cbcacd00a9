/*
 * Combines a source key and a signature key into one cache key. Equality, hash code and the
 * disk-cache digest all depend on both parts, so entries with the same source but different
 * signatures stay apart.
 */
package com.nio.lego.lib.glide.apm;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

final class DataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    /**
     * Neither argument is checked for null, but equals, hashCode and updateDiskCacheKey
     * dereference both, so each must be non-null.
     */
    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    public Key getSourceKey() {
        return this.sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal;
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            if (this.sourceKey.equals(other.sourceKey) && this.signature.equals(other.signature)) {
                equal = true;
                return equal;
            }
        }

        equal = false;
        return equal;
    }

    @Override
    public int hashCode() {
        int result = this.sourceKey.hashCode();
        result = result * 31 + this.signature.hashCode();
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }

    /**
     * The source key is fed first, then the signature; swapping the order would change every
     * resulting digest.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.sourceKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }
}
