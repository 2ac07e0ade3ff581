/*
 * Tests EfunAF's AppsFlyer events against an AppsFlyerLib that records into static fields: event
 * names, the dev key, the currency code, a start-tracking count and the user id. Some events may
 * be sent only once per type or once ever, and the next-day login depends on a first-login time
 * stored through AFUtil. Together these tests check which repeated calls send again and which are
 * dropped. The static recorder is reset before each test.
 */
package com.talnora.ads.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.appsflyer.AppsFlyerLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EfunAFTest {
    /**
     * One day in milliseconds, 86,400,000; it is long so sums with currentTimeMillis stay long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A singleton shared by every test; only the AppsFlyerLib statics are reset here.
     */
    private final EfunAF af = EfunAF.getInstance();

    @Before
    public void setUp() {
        // These statics outlive a single test, so they are cleared to count only this test's
        // events.
        AppsFlyerLib.events.clear();
        AppsFlyerLib.trackingSent = 0;
        AppsFlyerLib.appsFlyerKey = null;
    }

    @Test
    public void registrationIsSentOncePerType() {
        af.addRegisterEvent(context, EfunAF.AF_FB_REGISTER);
        af.addRegisterEvent(context, EfunAF.AF_FB_REGISTER);
        af.addRegisterEvent(context, EfunAF.AF_GOOGLE_REGISTER);
        af.addRegisterEvent(context, "");
        af.addRegisterEvent(context, null);
        // Two Facebook registrations collapse into one and Google adds a second; empty and null
        // types send nothing.
        assertEquals(Arrays.asList("registration", "registration"), AppsFlyerLib.events);
    }

    @Test
    public void nextDayLoginIsSentOnceOnTheDayAfterTheFirstLogin() {
        af.addNextDayLoginEvent(context);
        // The first call only stores the first-login time and sends no event.
        assertTrue(AFUtil.getNextDayLoginTime(context) > 0);
        af.addNextDayLoginEvent(context);
        assertTrue(AppsFlyerLib.events.isEmpty());

        // Moving the stored time back exactly one day makes the next call qualify; the call after
        // that finds it already sent.
        AFUtil.setNextDayLoginTime(context, System.currentTimeMillis() - DAY);
        af.addNextDayLoginEvent(context);
        af.addNextDayLoginEvent(context);
        assertEquals(Collections.singletonList("next_day_login"), AppsFlyerLib.events);
    }

    @Test
    public void nextDayRuleAtItsEdges() {
        long now = System.currentTimeMillis();
        // Only a stored time exactly one day back satisfies the rule; the same moment, two days
        // back and one day ahead all fail.
        assertFalse(AFUtil.isTimeSatisfy(context, now));
        assertTrue(AFUtil.isTimeSatisfy(context, now - DAY));
        assertFalse(AFUtil.isTimeSatisfy(context, now - 2 * DAY));
        assertFalse(AFUtil.isTimeSatisfy(context, now + DAY));
    }

    @Test
    public void gameEventsAreSentEachTime() {
        af.addGameTrackingEvent(context, EfunAF.EVENT_CREATE_ROLE);
        af.addGameTrackingEvent(context, EfunAF.EVENT_CREATE_ROLE);
        af.addGameTrackingEvent(context, "");
        // Game events are not deduplicated, but an empty name sends nothing.
        assertEquals(Arrays.asList("create_character", "create_character"), AppsFlyerLib.events);
    }

    @Test
    public void actionBIsSentOnceEver() {
        af.addReTortTrackingEvent(context);
        af.addReTortTrackingEvent(context);
        assertEquals(Collections.singletonList("actionB"), AppsFlyerLib.events);
    }

    @Test
    public void startTrackingUsesTheDevKeyResource() {
        assertTrue(af.isAppsflyer(context));
        af.startTracking(context);
        assertEquals(context.getString(com.talnora.twwxzz.R.string.efunAppsflyerDevKey), AppsFlyerLib.appsFlyerKey);
        // Tracking starts with the string resource as dev key, USD as currency and exactly one
        // start call.
        assertEquals("USD", AppsFlyerLib.currencyCode);
        assertEquals(1, AppsFlyerLib.trackingSent);

        String userId = AppsFlyerLib.appUserId;
        af.startTracking(context);
        // A second start keeps the user id, which persists in the app's saved data.
        assertEquals(userId, AppsFlyerLib.appUserId);
        // A new install starts with no saved flags and reports another user.
        context.getSharedPreferences("efun_appsflyer", Context.MODE_PRIVATE).edit().clear().commit();
        af.startTracking(context);
        // Clearing the "efun_appsflyer" preferences makes the next start report a different user
        // id.
        assertFalse(userId.equals(AppsFlyerLib.appUserId));
    }

    @Test
    public void noDevKeyNoTracking() {
        // A context that reports the system package name, for which isAppsflyer returns false and
        // startTracking sends nothing.
        Context withoutKey = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "android";
            }
        };
        assertFalse(af.isAppsflyer(withoutKey));
        af.startTracking(withoutKey);
        assertEquals(0, AppsFlyerLib.trackingSent);
    }
}
