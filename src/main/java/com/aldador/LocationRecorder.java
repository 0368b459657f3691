package com.aldador;

/**
 * The recorder that LocationStateHolder keeps; nothing records through it yet.
 */
final class LocationRecorder {
}
