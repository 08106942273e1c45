/*
 * Holds one Gson instance whose Integer, Long, Float and Double adapters do not fail on a bad
 * value: each read tries the number and, on any exception, skips the value and returns -1 of that
 * type. Writing emits the number unchanged. fromJson parses a string with that instance and
 * returns null after printing the trace of a JsonSyntaxException.
 */
package com.talvavan.pay.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.lang.reflect.Type;

/**
 * 负责序列化与反序列化。
 * <p>
 * 定义了一个 GSON 实例，配置了类型适配器，使得在解析 JSON 数据时，对于某些数据类型（如 Integer、Long、Float、Double），在解析失败时能返回默认值 -1。
 * <p>
 * 提供了 fromJson(String json, Type classOfT) 方法，用于将 JSON 字符串转换为指定类型的对象，且在转换失败时捕获异常并打印堆栈
 */
public final class GsonUtil {

    /** Writes the number as it is; subclasses read it. */
    private abstract static class NumberAdapter<T extends Number> extends TypeAdapter<T> {
        @Override
        public void write(JsonWriter out, T value) throws IOException {
            out.value(value);
        }

        /** Consumes a value that could not be read as a number, so the next name can be read. */
        static void skipUnread(JsonReader jsonReader) {
            try {
                // A failed nextInt or nextDouble leaves the offending token unread, so without
                // this skip the enclosing object's next read would meet that same token instead of
                // the next name.
                jsonReader.skipValue();
            } catch (IOException e) {
                // Rethrown as a JSON syntax error so that fromJson below catches it and returns
                // null.
                throw new JsonSyntaxException(e);
            }
        }
    }

    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new NumberAdapter<Integer>() {
                @Override
                public Integer read(JsonReader jsonReader) throws JsonParseException {
                    try {
                        // For example 7 gives 7, while 1.5 or "abc" cannot be read as an int, so
                        // the value is skipped and -1 is returned.
                        return jsonReader.nextInt();
                    } catch (Exception ignored) {
                        skipUnread(jsonReader);
                        return -1;
                    }
                }
            })
            .registerTypeAdapter(Long.class, new NumberAdapter<Long>() {
                @Override
                public Long read(JsonReader jsonReader) throws JsonParseException {
                    try {
                        return jsonReader.nextLong();
                    } catch (Exception ignored) {
                        skipUnread(jsonReader);
                        return -1L;
                    }
                }
            })
            .registerTypeAdapter(Float.class, new NumberAdapter<Float>() {
                @Override
                public Float read(JsonReader jsonReader) throws JsonParseException {
                    try {
                        // Read as a double and narrowed, so 3.14159 becomes the nearest float
                        // value.
                        return (float) jsonReader.nextDouble();
                    } catch (Exception ignored) {
                        skipUnread(jsonReader);
                        return -1f;
                    }
                }
            })
            .registerTypeAdapter(Double.class, new NumberAdapter<Double>() {
                @Override
                public Double read(JsonReader jsonReader) throws JsonParseException {
                    try {
                        return jsonReader.nextDouble();
                    } catch (Exception ignored) {
                        skipUnread(jsonReader);
                        return -1d;
                    }
                }
            })
            .create();

    public static <T> T fromJson(String json, Type classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }


}
