/*
 * Declares an empty final class with no fields or methods.
 */
package com.aldador;

public final class MapLocationConfig {
}
