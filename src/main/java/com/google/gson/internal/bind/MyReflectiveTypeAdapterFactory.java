/*
 * For concrete application classes, create builds one map from every accepted JSON name to a
 * BoundField and wraps it in an Adapter. boundFields walks the class and its superclasses once to
 * fill that map, asking fieldNames for each field's names. Adapter.read looks up each incoming
 * name in the map and sets the field reflectively. Adapter.write emits each distinct BoundField
 * once under its writeName. The map is built once per create call and not changed afterwards.
 */
package com.google.gson.internal.bind;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.ReflectionAccessFilterHelper;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reflective adapter for the app's own classes that reads a field under the name each of several
 * naming policies gives it (for example both "chargeType" and "charge_type") and writes it under the
 * name of the first policy. A {@link SerializedName} on a field replaces the policy names.
 */
public final class MyReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    /**
     * Order matters: the first policy supplies the write name. Must hold at least one policy, or a
     * field without SerializedName gets no names and names.get(0) in boundFields throws.
     */
    private final FieldNamingPolicy[] namingPolicies;
    private final Excluder excluder;
    private final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
    private final List<ReflectionAccessFilter> reflectionFilters;

    public MyReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                          FieldNamingPolicy[] namingPolicies, Excluder excluder,
                                          JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory,
                                          List<ReflectionAccessFilter> reflectionFilters) {
        this.constructorConstructor = constructorConstructor;
        this.namingPolicies = namingPolicies;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
        this.reflectionFilters = reflectionFilters;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Platform, Gson and annotated types, and those Gson has built-in adapters for, stay with Gson.
        if (raw.isPrimitive() || raw.isInterface() || raw.isArray() || raw.isEnum()
                || Modifier.isAbstract(raw.getModifiers())
                || ReflectionAccessFilterHelper.isAnyPlatformType(raw)
                || raw.getName().startsWith("com.google.gson.")
                || raw.getAnnotation(JsonAdapter.class) != null) {
            // Returning null makes Gson ask its next factory for this type.
            return null;
        }
        // A BLOCK_ALL filter stops here with JsonIOException instead of falling back to another
        // adapter.
        if (ReflectionAccessFilterHelper.getFilterResult(reflectionFilters, raw)
                == ReflectionAccessFilter.FilterResult.BLOCK_ALL) {
            throw new JsonIOException("ReflectionAccessFilter does not permit using reflection for " + raw);
        }
        // Provides the new instance that read fills field by field.
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new Adapter<>(constructor, boundFields(gson, type, raw));
    }

    /**
     * Returns the field's names in order, without duplicates. Example: field chargeType with
     * policies IDENTITY then LOWER_CASE_WITH_UNDERSCORES gives ["chargeType", "charge_type"]; two
     * policies that agree give one entry. With SerializedName, value comes first, then the
     * alternates.
     */
    private List<String> fieldNames(Field field) {
        Set<String> names = new LinkedHashSet<>();
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        if (annotation != null) {
            names.add(annotation.value());
            for (String alternate : annotation.alternate()) names.add(alternate);
        } else {
            for (FieldNamingPolicy policy : namingPolicies) names.add(policy.translateName(field));
        }
        return new ArrayList<>(names);
    }

    @SuppressWarnings("unchecked")
    private Map<String, BoundField> boundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        // Insertion order here becomes the write order of fields.
        Map<String, BoundField> result = new LinkedHashMap<>();
        Type declaredType = type.getType();
        // Walks from the requested class up through its superclasses, stopping at Object.
        while (raw != Object.class && raw != null) {
            for (Field field : raw.getDeclaredFields()) {
                boolean serialize = !excluder.excludeField(field, true);
                boolean deserialize = !excluder.excludeField(field, false);
                // Fields excluded in one direction only are still bound, with the matching flag
                // set false.
                if (!serialize && !deserialize) continue;
                // Allows private fields to be read and set.
                ReflectionHelper.makeAccessible(field);
                // Resolves type variables against the concrete type. Example: for Sub extends
                // Base<String>, a List<T> field in Base becomes List<String>.
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                TypeToken<?> fieldToken = TypeToken.get(fieldType);
                JsonAdapter jsonAdapter = field.getAnnotation(JsonAdapter.class);
                TypeAdapter<Object> adapter;
                if (jsonAdapter != null) {
                    // A JsonAdapter annotation on the field overrides the adapter Gson would pick.
                    adapter = (TypeAdapter<Object>) jsonAdapterFactory.getTypeAdapter(constructorConstructor, gson, fieldToken, jsonAdapter);
                } else {
                    // The wrapper can use the adapter of a value's runtime type when writing,
                    // rather than only the declared one.
                    adapter = new TypeAdapterRuntimeTypeWrapper<>(gson, (TypeAdapter<Object>) gson.getAdapter(fieldToken), fieldType);
                }
                List<String> names = fieldNames(field);
                // One BoundField per Java field, shared by all its names and writing under the
                // first.
                BoundField bound = new BoundField(field, names.get(0), adapter, serialize, deserialize);
                // putIfAbsent keeps the first binding of a name; subclass fields are visited
                // first, so they win over a same-named superclass field.
                for (String name : names) result.putIfAbsent(name, bound);
            }
            // Resolves the superclass's generic form against the current type, so inherited fields
            // see concrete type arguments.
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    /**
     * Ties one reflected field to its write name, its adapter and its per-direction flags.
     */
    static final class BoundField {
        final Field field;
        final String writeName;
        final TypeAdapter<Object> adapter;
        final boolean serialized, deserialized;

        BoundField(Field field, String writeName, TypeAdapter<Object> adapter, boolean serialized, boolean deserialized) {
            this.field = field;
            this.writeName = writeName;
            this.adapter = adapter;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }
    }

    /**
     * Reads and writes one object through the name-to-field map built by boundFields.
     */
    static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> fields;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> fields) {
            this.constructor = constructor;
            this.fields = fields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // JSON null yields a null object without calling the constructor.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            T instance = constructor.construct();
            try {
                in.beginObject();
                while (in.hasNext()) {
                    // Any of a field's names finds the same BoundField. If the JSON carries two of
                    // them, the later value wins.
                    BoundField bound = fields.get(in.nextName());
                    if (bound == null || !bound.deserialized) {
                        // Unknown names and read-excluded fields are skipped whole, nested values
                        // included.
                        in.skipValue();
                        continue;
                    }
                    Object value = bound.adapter.read(in);
                    // A null read for a primitive field is not set, so the field keeps its
                    // constructed default.
                    if (value != null || !bound.field.getType().isPrimitive()) {
                        bound.field.set(instance, value);
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors, such as a token of the wrong kind, surface as
                // JsonSyntaxException.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                // The map holds a BoundField once per name. The set, which compares BoundFields by
                // identity, keeps each once in its first-inserted order.
                for (BoundField bound : new LinkedHashSet<>(fields.values())) {
                    if (!bound.serialized) continue;
                    Object fieldValue = bound.field.get(value);
                    // A field pointing back to its own object is left out, so writing does not
                    // recurse into itself.
                    if (fieldValue == value) continue;
                    out.name(bound.writeName);
                    bound.adapter.write(out, fieldValue);
                }
            } catch (IllegalAccessException e) {
                throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
            }
            out.endObject();
        }
    }
}
