// Stand-in for the Flutter embedding (io.flutter): no Flutter engine here; a plain Activity.
package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Adds no methods: unlike Flutter's FlutterActivity, it has no getFlutterEngine or
 * configureFlutterEngine, so code that overrides or calls them does not compile against this stub.
 */
public class FlutterActivity extends Activity {
}
