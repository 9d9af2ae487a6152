/*
 * Checks UMeng.umevent's guard against a missing activity. Before each test, reflection clears
 * UMeng's static "activity" field, so each test starts as if no UMeng had been constructed. One
 * test constructs it through MainActivity and expects no warning; another expects exactly one
 * warning. A third checks that device info for a null context is a two-element array of nulls.
 */
package com.zalrarel.umeng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zalrarel.oppoly.MainActivity;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UMengTest {
    /**
     * Compared with equals, not contains, so the text must match UMeng's warning exactly.
     */
    private static final String WARNING = "activity is null when invoke UMeng.umevent()";

    private static long warnings() {
        return ShadowLog.getLogsForTag("UMeng").stream().filter(log -> log.msg.equals(WARNING)).count();
    }

    @Before
    public void noUMengYet() throws Exception {
        // Found by name, so renaming UMeng's static field makes this throw NoSuchFieldException
        // before any test runs.
        Field activity = UMeng.class.getDeclaredField("activity");
        activity.setAccessible(true);
        // A static field takes null as its target object; the second null is the cleared value.
        activity.set(null, null);
    }

    @Test
    public void umeventSendsOnceUMengIsStarted() throws Exception {
        // MainActivity's onCreate constructs UMeng, which is what this test relies on to set the
        // activity before umevent is called.
        Robolectric.setupActivity(MainActivity.class);
        UMeng.umevent("level_up", new JSONObject("{\"level\":\"3\",\"hero\":\"mage\"}"));
        assertEquals(0, warnings());
    }

    @Test
    public void umeventBeforeAnyUMengOnlyWarns() throws Exception {
        UMeng.umevent("level_up", new JSONObject("{\"level\":\"3\"}"));
        assertEquals(1, warnings());
    }

    @Test
    public void deviceInfoOfNullContextIsTwoNulls() {
        // new String[2] holds two nulls, so the result must have length 2 with both entries null.
        assertArrayEquals(new String[2], UMeng.getTestDeviceInfo(null));
    }
}
