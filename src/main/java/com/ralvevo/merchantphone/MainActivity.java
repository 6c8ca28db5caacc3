/*
 * Hosts the app's Flutter UI as an Android activity, adding no behavior beyond FlutterActivity's
 * own.
 */
package com.ralvevo.merchantphone;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {

}
