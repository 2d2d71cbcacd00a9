/*
 * Converts Parcelable objects and lists to and from byte arrays through a pooled Parcel, and wraps
 * Parcel reads and writes for nullable boxed numbers, dates, strings and maps. Each read must
 * mirror its matching write: toBytes pairs with fromBytes through writeParcelable and
 * readParcelable, and listToBytes pairs with listFromBytes through writeList and readArrayList.
 * The boxed write helpers turn null into zero, so their read counterparts return 0 rather than
 * null.
 */
package com.nio.pe.niopower.niopowerlibrary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelUtils {
    public static final int FLAG_SET = 1;
    public static final int FLAG_UNSET = 0;

    /**
     * Return a type from byte array.
     *
     * @param bytes Byte array
     * @param clazz Class type of the Parcelable
     * @return A Parcelable instance
     */
    public static <T extends Parcelable> T fromBytes(final byte[] bytes,
                                                     final Class<T> clazz) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        final Parcel p = Parcel.obtain();
        // unmarshall leaves the position after the copied bytes, so the position is reset to 0
        // before reading; otherwise the read would start past the data.
        p.unmarshall(bytes, 0, bytes.length);
        p.setDataPosition(0);
        final T result = readParcelable(p, clazz);
        // The Parcel goes back to the pool only after the result has been fully read out of it.
        p.recycle();
        return result;
    }

    public static <T extends Parcelable> List<T> listFromBytes(final byte[] bytes,
                                                               final Class<T> clazz) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        final Parcel p = Parcel.obtain();
        p.unmarshall(bytes, 0, bytes.length);
        p.setDataPosition(0);
        // Elements come back as whatever types writeList stored; nothing checks them against
        // clazz.
        final ArrayList<T> result = readArrayList(p, clazz);
        p.recycle();
        return result;
    }

    /**
     * Convert list elements to byte array.
     *
     * @param list List to convert
     * @return Parcelable byte array.
     */
    public static byte[] listToBytes(final List<? extends Parcelable> list) {
        if (list == null) {
            return null;
        } else {
            final Parcel parcel = Parcel.obtain();
            writeList(parcel, list);
            // marshall copies the raw parcel contents, including the type markers that writeList
            // wrote, so only listFromBytes can read them back.
            return parcel.marshall();
        }
    }

    /**
     * Convert type to byte array.
     *
     * @param type Type to convert
     * @return Parcelable byte array.
     */
    public static byte[] toBytes(final Parcelable type) {
        if (type == null) {
            return null;
        } else {
            final Parcel parcel = Parcel.obtain();
            writeParcelable(parcel, type);
            return parcel.marshall();
        }
    }

    public static Date readDate(final Parcel source) {
        final long time = source.readLong();
        // A stored 0 reads back as null, matching how writeDate encodes null. A Date at exactly
        // epoch millisecond 0 therefore also comes back as null.
        return time != 0 ? new Date(time) : null;
    }

    public static Double readDouble(final Parcel source) {
        // The value is autoboxed, so these boxed readers never return null, even when null was
        // written.
        return source.readDouble();
    }

    public static Float readFloat(final Parcel source) {
        return source.readFloat();
    }

    public static <T extends Parcelable> T readParcelable(final Parcel source, final Class<T> clazz) {
        T result = source.readParcelable(clazz.getClassLoader());
        return result;
    }

    public static String readString(final Parcel source) {
        return source.readString();
    }

    public static Integer readInteger(final Parcel source) {
        return source.readInt();
    }

    public static <T> ArrayList<T> readArrayList(final Parcel source, final Class<T> clazz) {
        return source.readArrayList(clazz.getClassLoader());
    }

    public static Long readLong(final Parcel source) {
        return source.readLong();
    }

    public static Map readMap(final Parcel source) {
        return source.readHashMap(HashMap.class.getClassLoader());
    }

    public static void writeList(Parcel dest, List<?> list) {
        dest.writeList(list);
    }

    public static <T extends Parcelable> void writeParcelable(final Parcel dest, final T value) {
        dest.writeParcelable(value, 0);
    }

    public static void writeDouble(final Parcel dest, final Double value) {
        // A primitive slot has no null marker, so null is written as 0 and reads back as 0.
        dest.writeDouble(value != null ? value : 0d);
    }

    public static void writeFloat(final Parcel dest, final Float value) {
        dest.writeFloat(value != null ? value : 0.0f);
    }

    public static void writeInteger(final Parcel dest, final Integer value) {
        dest.writeInt(value != null ? value : 0);
    }

    public static void writeLong(final Parcel dest, final Long value) {
        dest.writeLong(value != null ? value : 0L);
    }

    public static void writeString(final Parcel dest, final String value) {
        dest.writeString(value);
    }

    public static void writeDate(final Parcel dest, final Date value) {
        dest.writeLong(value != null ? value.getTime() : 0L);
    }

    public static <T extends List<?>> void writeTypedList(Parcel parcel, T tList) {
        parcel.writeList(tList);
    }

    public static void writeMap(Parcel dest, Map map) {
        dest.writeMap(map);
    }
}
