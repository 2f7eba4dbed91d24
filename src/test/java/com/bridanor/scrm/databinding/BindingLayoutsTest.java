/*
 * Finds every binding class by listing the source files of the databinding package. It then calls
 * each one's static inflate(LayoutInflater) through reflection, using an inflater taken from a
 * logged-in screen. Failures are gathered rather than thrown, so one run reports every layout that
 * breaks.
 */
package com.bridanor.scrm.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.AppTest;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every screen, dialog and row layout inflates through its binding class, as the screens do. */
public class BindingLayoutsTest extends AppTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Some views read the logged-in user or need the app's activity as their context.
        Activity host = login("13800000001", "sales123");
        LayoutInflater inflater = LayoutInflater.from(host);
        // The path is relative to the working directory, so the test expects to run from the
        // module root.
        File[] sources = new File("src/main/java/com/bridanor/scrm/databinding").listFiles();
        List<String> failed = new ArrayList<>();
        for (File source : sources) {
            String name = source.getName().replace(".java", "");
            Class<?> type = Class.forName("com.bridanor.scrm.databinding." + name);
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertTrue(binding.getRoot() != null);
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            }
        }
        // Fixing the count makes adding or removing a binding class fail here until the number is
        // updated.
        assertEquals(130, sources.length);
        assertEquals("", String.join("\n", failed));
    }
}
