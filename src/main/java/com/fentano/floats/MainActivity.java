/*
 * Hosts the Flutter app through the standard Flutter embedding activity.
 */
package com.fentano.floats;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
