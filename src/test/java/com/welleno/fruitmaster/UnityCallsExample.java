package com.welleno.fruitmaster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's scripts. Launches MainActivity, then makes the calls of a calls file (system
 * property "calls", default example-calls.txt) on MainActivity.m_instance by reflection, one a line: a
 * method name, then, after the first space, its one string argument.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example-calls.txt")),
                StandardCharsets.UTF_8)) {
            if (line.isEmpty()) {
                continue;
            }
            int space = line.indexOf(' ');
            Object result;
            Method method;
            if (space < 0) {
                method = MainActivity.m_instance.getClass().getMethod(line);
                result = method.invoke(MainActivity.m_instance);
            } else {
                method = MainActivity.m_instance.getClass().getMethod(line.substring(0, space), String.class);
                result = method.invoke(MainActivity.m_instance, line.substring(space + 1));
            }
            System.out.println("> " + line + (method.getReturnType() == void.class ? "" : " = " + result));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
