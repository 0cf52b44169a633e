package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Stand-in for Flutter's host activity (the embedding's FlutterActivity, under the obfuscated name
 * the app uses). The Flutter engine and its renderer are not rebuilt: this is a plain Activity.
 */
public class d_2 extends Activity {
}
