/*
 * Robolectric tests that drive SplashActivity through its first-launch agreement dialog and its
 * returning-user path. Each test launches the activity fully, then inspects shown dialogs through
 * ShadowDialog, started activities through shadowOf, and the "data" preferences, where "isApply"
 * records the user's answer. The Extend stub is steered with system properties. The static
 * GameApplication.isGameCenter is shared across tests, so both are cleared after every test.
 */
package com.telrorix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miquwan.sgzz.R;

import org.cocos2dx.lua.ActivityCollector;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameLoginDialog;
import org.cocos2dx.utils.CommonClickableSpan;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * System properties and static fields outlive a single Robolectric test, so without this a
     * channel set by one test would leak into the next.
     */
    @After
    public void reset() {
        System.clearProperty("channel.type");
        System.clearProperty("channel.function.301");
        GameApplication.isGameCenter = "";
    }

    /**
     * The same preferences file the activity uses. "isApply" true means consent was given, false
     * means it was refused, and an absent key means it was never asked.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * setup() takes the activity through create, start and resume, and the tests expect either the
     * dialog or the game start to be observable as soon as it returns.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity consumes the first pending intent, and a null there throws
     * NullPointerException instead of failing the assertion.
     */
    private static void assertStartedGame(SplashActivity activity) {
        assertEquals(AppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The tests expect index 0 to be the terms link and index 1 the privacy link.
     */
    private static CommonClickableSpan[] links(Dialog dialog) {
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.option_content_tv)).getText();
        return text.getSpans(0, text.length(), CommonClickableSpan.class);
    }

    @Test
    public void firstLaunchShowsAgreementDialogWithTwoLinks() {
        SplashActivity activity = launch();
        assertTrue(ActivityCollector.activities.contains(activity));
        // The stub splash base paints the window with getBackgroundColor(), so this checks that
        // SplashActivity answers black.
        assertEquals(Color.BLACK, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameLoginDialog);
        assertTrue(dialog.isShowing());
        // Back cannot dismiss the dialog, so the user has to accept or decline.
        assertFalse(shadowOf(dialog).isCancelable());
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams size = dialog.getWindow().getAttributes();
        // Size is half the display width and the height minus a fifth, using integer division:
        // 1080x1920 gives 540 by 1920-384=1536.
        assertEquals(display.getWidth() / 2, size.width);
        assertEquals(display.getHeight() - display.getHeight() / 5, size.height);

        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.option_content_tv)).getText();
        CommonClickableSpan[] links = links(dialog);
        assertEquals(2, links.length);
        // The span covers the whole bracketed title, brackets included.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        TextPaint paint = new TextPaint();
        links[0].updateDrawState(paint);
        // updateDrawState must set this colour and switch off the underline that a ClickableSpan
        // draws by default.
        assertEquals(Color.parseColor("#4a90d6"), paint.getColor());
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void returningUserStartsGameWithoutDialogAndChecksPrivacy() {
        prefs().edit().putBoolean("isApply", true).commit();
        SplashActivity activity = launch();
        assertStartedGame(activity);
        assertNull(ShadowDialog.getLatestDialog());
        // No channel property is set, so isGameCenter keeps its empty value.
        assertEquals("", GameApplication.isGameCenter);
        assertTrue(ShadowLog.getLogsForTag("xxsgAndroid").stream().anyMatch(l -> l.msg.equals("乐变方法调用成功")));
    }

    @Test
    public void acceptNeedsTickedBox() {
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.setting_tv_btn).performClick();
        assertEquals("请先勾选用户协议和隐私政策后进行游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // contains rather than getBoolean, because nothing at all may be written before the box is
        // ticked.
        assertFalse(prefs().contains("isApply"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) dialog.findViewById(R.id.option_content_cb)).setChecked(true);
        dialog.findViewById(R.id.setting_tv_btn).performClick();
        assertTrue(prefs().getBoolean("isApply", false));
        assertFalse(dialog.isShowing());
        assertStartedGame(activity);
    }

    @Test
    public void declineStoresRefusalAndExits() {
        SplashActivity activity = launch();
        SecurityManager old = System.getSecurityManager();
        // System.exit would end the test JVM, so checkExit turns it into an exception, and
        // checkPermission is emptied so that every other check, including restoring the manager,
        // still passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.center_tv_btn).performClick();
            // Reached only if the click returned without trying to exit.
            throw new AssertionError("System.exit was not called");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so a failed assertion cannot leave exit blocked for later
            // tests.
            System.setSecurityManager(old);
        }
        // A refusal is stored as an explicit false, unlike the absent key of a first launch.
        assertTrue(prefs().contains("isApply"));
        assertFalse(prefs().getBoolean("isApply", true));
        // The exit threw, so nothing after it ran; finish() therefore had to be called before
        // System.exit.
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks one link of the latest agreement dialog with a null view, which the span has to
     * tolerate. It then checks the page dialog's title, that JavaScript is enabled, the loaded
     * URL, and that its close button dismisses only the page and leaves the agreement showing.
     */
    private static void assertLinkOpensPage(int link, String title, String url) {
        Dialog agreement = ShadowDialog.getLatestDialog();
        links(agreement)[link].onClick(null);
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web instanceof GameLoginDialog);
        assertEquals(title, ((TextView) web.findViewById(R.id.dialog_title)).getText().toString());
        WebView page = (WebView) web.findViewById(R.id.content_tv);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.sdf_tv).performClick();
        assertFalse(web.isShowing());
        assertTrue(agreement.isShowing());
    }

    /**
     * The unset channel, which the Extend stub reads as 0, and channel 23 each use their own
     * policy host. The second launch shows a new agreement dialog, which getLatestDialog then
     * picks.
     */
    @Test
    public void linksOpenTheChannelsPolicyPages() {
        launch();
        assertLinkOpensPage(0, "用户协议", "http://www.policy-a.example/terms.html");

        System.setProperty("channel.type", "23");
        launch();
        assertLinkOpensPage(1, "隐私政策", "http://www.policy-b.example/privacy.html");
    }

    /**
     * An answer other than true or false must leave "false"; since the previous launch already set
     * "false", this passes whether "other" is mapped to false or simply ignored.
     */
    @Test
    public void gameCenterTakesOnlyTrueOrFalseFromFunction301() {
        // Consent is stored so that the game path runs without the dialog.
        prefs().edit().putBoolean("isApply", true).commit();
        System.setProperty("channel.type", "23");
        System.setProperty("channel.function.301", "true");
        launch();
        assertEquals("true", GameApplication.isGameCenter);

        System.setProperty("channel.function.301", "false");
        launch();
        assertEquals("false", GameApplication.isGameCenter);

        System.setProperty("channel.function.301", "other");
        launch();
        assertEquals("false", GameApplication.isGameCenter);
    }
}
