package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Stand-in for Flutter's host activity. The Flutter engine and its renderer are not rebuilt: this
 * is a plain Activity.
 */
public class FlutterActivity extends Activity {
}
