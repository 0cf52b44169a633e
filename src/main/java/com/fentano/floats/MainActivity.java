package com.fentano.floats;

import io.flutter.embedding.android.d_2;

/**
 * Adds no behavior of its own; everything comes from the superclass.
 */
public class MainActivity extends d_2 {
}
