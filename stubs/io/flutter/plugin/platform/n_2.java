/* Stand-in for Flutter's platform views controller: this app shows no platform views. */
package io.flutter.plugin.platform;

public final class n_2 {
}
