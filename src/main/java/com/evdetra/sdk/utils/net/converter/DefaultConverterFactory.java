package com.evdetra.sdk.utils.net.converter;

import retrofit2.Converter;

/**
 * 不提供任何自定义解析的Converter.Factory
 */
public final class DefaultConverterFactory extends Converter.Factory {
}
