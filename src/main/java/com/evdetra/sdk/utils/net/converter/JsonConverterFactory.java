/*
 * Retrofit factory that sends every request and response body through the JSON string converters
 * in this package, whatever the declared type or annotations, so bodies travel as raw JSON text.
 */
package com.evdetra.sdk.utils.net.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * ContentType为JSON类型的解析实现类
 */
public final class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // A new converter is built on each lookup and the type is not checked, so request bodies
        // must be declared as String.
        return new JsonRequestBodyConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter();
    }

}
