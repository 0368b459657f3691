/*
 * Turns a String into a RequestBody tagged "application/json; charset=UTF-8" by writing it as
 * UTF-8 bytes into an okio Buffer.
 */
package com.evdetra.sdk.utils.net.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 将String类型的Request数据解析为ContentType为JSON类型的RequestBody数据
 */
public final class JsonRequestBodyConverter implements Converter<String, RequestBody> {

    /**
     * Retrofit的MediaType值
     */
    private static final MediaType MEDIA_TYPE = MediaType
            .parse("application/json; charset=UTF-8");

    /**
     * UTF_8
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Package-private, so instances come only from the factory in this package.
     */
    JsonRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(String value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        writer.write(value);
        // Closing the writer flushes its buffered characters into the Buffer; without it
        // readByteString could miss the tail of the text.
        writer.close();
        // readByteString drains the buffer into an immutable copy that becomes the body content.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
