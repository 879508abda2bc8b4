/*
 * Checks the phone and password rules the account screens apply on the device, the sign-up
 * password eye, and how the login screen reports each kind of server answer. Screens are started
 * through AppTestBase.start, driven with the type and tap helpers, and judged by the top toast or
 * the error view. The last test points the JVM's default ProxySelector at a throwaway loopback
 * server and restores the saved selector in a finally block.
 */
package com.jalromex.android;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.jalromex.android.view.activity.InputPasswordActivity;
import com.jalromex.android.view.activity.InputTelActivity;
import com.jalromex.android.view.activity.LoginActivity;
import com.jalromex.android.view.activity.RegisterActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import static com.jalromex.android.AccountJobsTest.noScreen;
import static com.jalromex.android.AccountJobsTest.tap;
import static com.jalromex.android.AccountJobsTest.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks and answer branches the account jobs rest on. */
public class AccountRulesTest extends AppTestBase {

    @Test
    public void badPhoneNumbersAndMissingPasswordsAreRefusedOnTheDevice() {
        Intent add = new Intent().putExtra("action", "add");
        InputTelActivity tel = start(InputTelActivity.class, add);
        // Each number breaks one rule: 10 digits, 12 digits, 11 digits not starting with 1, and a
        // letter in place of a digit.
        for (String number : new String[]{"1390000000", "139000000011", "23900000001", "1390000000a"}) {
            type(tel, R.id.username, number);
            tap(tel, R.id.next);
            // The number is the assertion message, so a failure names the case that got through.
            assertTrue(number, tel.findViewById(R.id.tv_error).isShown());
        }
        noScreen(tel);
        // There is no tap here: typing a valid 11-digit number alone must hide the error left by
        // the last bad number.
        type(tel, R.id.username, "13900000009");
        assertFalse(tel.findViewById(R.id.tv_error).isShown());

        // The checks run in a fixed order: a blank number first, then the number's format, and
        // only then a missing password.
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login);
        waitForToast(login, "请输入手机号");
        type(login, R.id.username, "1390000000");
        tap(login, R.id.login);
        waitForToast(login, "手机号码格式不正确");
        type(login, R.id.username, "13900000001");
        tap(login, R.id.login);
        waitForToast(login, "请输入密码");
        noScreen(login);
    }

    /** The eye on the one-screen sign-up form shows the password as text, and the next tap hides it. */
    @Test
    public void theSignUpEyeShowsAndHidesThePassword() {
        RegisterActivity register = start(RegisterActivity.class);
        EditText password = register.findViewById(R.id.password);
        // The loop runs twice to show the toggle keeps working, not just the first time.
        for (int i = 0; i < 2; i++) {
            tap(register, R.id.iv);
            // The transformation is no longer a PasswordTransformationMethod, so the characters
            // show as plain text.
            assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
            tap(register, R.id.iv);
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    /** 6 to 20 characters after trimming reach the server, which refuses the made-up code. */
    @Test
    public void passwordsOf6To20CharactersAreSent() {
        InputPasswordActivity screen = start(InputPasswordActivity.class, new Intent()
                .putExtra("tel", "13900000009").putExtra("vcode", "000000").putExtra("action", "add"));
        // The leading and trailing spaces of "  abcde " are trimmed, leaving 5 characters, which
        // is refused. "abcdef" (6) and the 20-character string are sent. Adding "x" makes 21,
        // which is refused. The server rejects the code "000000" for the sent ones.
        String[][] cases = {{"  abcde ", "需输入6-20个字符"}, {"abcdef", "验证码错误"},
                {"abcdefghij0123456789x", "需输入6-20个字符"}, {"abcdefghij0123456789", "验证码错误"}};
        for (String[] c : cases) {
            type(screen, R.id.password, c[0]);
            tap(screen, R.id.next);
            // The cases alternate between the two toasts, so each wait cannot be met by the toast
            // still showing from the case before.
            waitForToast(screen, c[1]);
        }
        noScreen(screen);
    }

    /** HttpUtil's answer branches, through LoginPresenter, from a throwaway server in the stand-in's place. */
    @Test
    public void badAnswersAndNoServerShowTheirErrors() throws IOException {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username, "13900000001");
        type(login, R.id.password, "user123");
        // An HTML page is not JSON. The empty body gets its own toast. A JSON message field is
        // shown as is. {} has no message, so it gets the generic toast. null means no server at
        // all.
        loginAnswered(login, "<html>502 Bad Gateway</html>", "数据解析异常");
        loginAnswered(login, "", "无数据返回");
        loginAnswered(login, "{\"message\":\"系统维护中\"}", "系统维护中");
        loginAnswered(login, "{}", "未知错误！");
        loginAnswered(login, null, "网络连接异常，请检查网络");
        noScreen(login);
    }

    /**
     * Taps login while the app's requests go to a local server (as their proxy) that answers every
     * one with body, or, for null, to a closed port.
     */
    private static void loginAnswered(LoginActivity login, final String body, String toast) throws IOException {
        // Port 0 takes a free port on loopback. A backlog of 0 leaves the queue size to the
        // system.
        final HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/", ex -> {
            // When body is null this handler never runs, because the server is stopped below
            // before the tap.
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // In HttpServer, -1 means no response body, while 0 would mean chunked. This is why
            // the empty string is sent with -1.
            ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        bad.start();
        // The address is read before a null-body stop, so requests still go to that now-closed
        // port and fail to connect.
        final InetSocketAddress address = bad.getAddress();
        if (body == null) {
            bad.stop(0);
        }
        // The selector is saved so the finally block can put it back; otherwise later tests would
        // keep routing through a dead proxy.
        ProxySelector app = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI, including the StubServer's, goes through this HTTP proxy. The root
                // context answers whatever path is asked.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, address));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            tap(login, R.id.login);
            waitForToast(login, toast);
        } finally {
            // The selector is restored before the stop, and both run even when the toast never
            // appears.
            ProxySelector.setDefault(app);
            bad.stop(0);
        }
    }
}
