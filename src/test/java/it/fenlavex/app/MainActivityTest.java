/*
 * Checks under Robolectric that the app's launch intent resolves to MainActivity, and that
 * starting the activity loads the local origin in the bridge's WebView; a WebView package is
 * registered first.
 */
package it.fenlavex.app;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherStartsBridgeOnWebApp() {
    var webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120";
    // Registered before the activity is built, so it is already in place during setup.
    ShadowWebView.setCurrentWebViewPackage(webView);
    var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("it.fenlavex.app");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup() runs create, start and resume, so the bridge and its WebView exist before the URL is
    // read.
    var activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals("https://localhost", activity.getBridge().getWebView().getUrl());
  }
}
