/*
 * Reads a whole response body into a String and closes the body afterwards, so callers receive the
 * raw JSON text.
 */
package com.evdetra.sdk.utils.net.converter;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

/**
 * 将ContentType为JSON类型的ResponseBody数据解析为String类型的Response数据
 */
public final class JsonResponseBodyConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody value) throws IOException {
        return readString(value);
    }

    /**
     * ResponseBody数据解析为String类型的Response数据
     * 
     * @param value
     *            ResponseBody
     * @return String类型的Response数据
     * @throws IOException
     *             异常
     */
    private static String readString(ResponseBody value) throws IOException {
        try {
            // string() decodes with the charset from the Content-Type header, falling back to
            // UTF-8.
            return value.string();
        } finally {
            // Runs even when reading throws, so the body and its connection are always released.
            value.close();
        }
    }

}
