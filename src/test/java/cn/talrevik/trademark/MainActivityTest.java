/*
 * Robolectric tests that drive both plugins through the same native bridge a page's JavaScript
 * uses, then compare the replies and the toasts they raise. Each test starts the activity afresh,
 * completes the bridge handshake to learn its secret, and only then calls exec, since every bridge
 * call must present that secret.
 */
package cn.talrevik.trademark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;

import cn.talrevik.cordova.plugin.Apple.Apple;
import cn.talrevik.cordova.plugin.Pear.Pear;

import org.apache.cordova.ExposedJsApi;
import org.apache.cordova.PluginManager;
import org.apache.cordova.engine.SystemWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app and calls each plugin action as a page's JavaScript does, through the Cordova bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PAGE = "file:///android_asset/www/index.html";
    private static final String[] SERVICES = {"Apple", "Pear"};
    private static final String EMPTY = "F09 Expected one non-empty string argument.";

    private SystemWebView webView;
    private ExposedJsApi bridge;
    private int secret;

    @Before
    public void start() {
        // Setup() runs the activity through creation and resume, so the launch page is already
        // loaded when tests check it.
        webView = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(100);
        JsPromptResult result = new JsPromptResult(r -> { });
        // The "gap_init:0" prompt is the handshake that makes the bridge hand back its secret
        // through the prompt result.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, PAGE, "", "gap_init:0", result);
        secret = Integer.parseInt(result.getStringResult());
        bridge = (ExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");
    }

    /** Returns the status and text that the page's JavaScript receives, such as "S01 pie". */
    private String exec(String service, String action, String args) throws Exception {
        // A reply such as "12 S01 c1 spie" loses its leading number, the " c1 " callback id and
        // the "s" type mark, giving "S01 pie"; a reply not in this form comes back unchanged.
        return bridge.exec(secret, service, action, "c1", args).replaceFirst("^\\d+ (\\w+) c1 s", "$1 ");
    }

    @Test
    public void startLoadsLaunchPageAndRegistersPlugins() {
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        PluginManager plugins = webView.getCordovaWebView().getPluginManager();
        assertTrue(plugins.getPlugin("Apple") instanceof Apple);
        assertTrue(plugins.getPlugin("Pear") instanceof Pear);
    }

    @Test
    public void coolMethod000EchoesAndToastsNonEmptyString() throws Exception {
        for (String service : SERVICES) {
            assertEquals("S01 hi " + service, exec(service, "coolMethod000", "[\"hi " + service + "\"]"));
            assertEquals(service + ": Hello!hi " + service, ShadowToast.getTextOfLatestToast());
            // An empty string is rejected with the same error text by both plugins.
            assertEquals(EMPTY, exec(service, "coolMethod000", "[\"\"]"));
        }
    }

    @Test
    public void eatEchoesAndToastsNonEmptyString() throws Exception {
        for (String service : SERVICES) {
            assertEquals("S01 pie", exec(service, "eat", "[\"pie\"]"));
            assertEquals("In " + service + ".eat with message: pie", ShadowToast.getTextOfLatestToast());
            assertEquals(EMPTY, exec(service, "eat", "[\"\"]"));
            // An empty array fails as a JSON error, because it holds no first argument to read.
            assertEquals("F08 JSON error", exec(service, "eat", "[]"));
        }
    }

    @Test
    public void unknownActionIsInvalid() throws Exception {
        for (String service : SERVICES) {
            // Action names match case-sensitively, so "Eat" does not reach eat.
            assertEquals("F07 Invalid action", exec(service, "Eat", "[\"pie\"]"));
        }
    }
}
