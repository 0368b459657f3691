/*
 * Maps a Kotlin class to its Java class, replacing each of the eight primitive types with its
 * boxed wrapper.
 */
@file:JvmName("a_2")

package a.c

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Returns the wrapper class for primitive types, otherwise the class itself.
fun <T : Any> KClass<T>.a(): Class<T> {
    val original = (this as ClassBasedDeclarationContainer).jClass
    // For example, Int::class gives the primitive whose name is "int", which becomes
    // java.lang.Integer; String passes through unchanged.
    val result = if (!original.isPrimitive) original else when (original.name) {
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "double" -> Double::class.javaObjectType
        else -> original
    }
    @Suppress("UNCHECKED_CAST")
    return result as Class<T>
}
