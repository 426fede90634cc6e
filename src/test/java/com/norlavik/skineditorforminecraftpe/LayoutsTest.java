/*
 * Finds the binding classes by listing the source folder of the databinding package, then loads
 * each one by name. Each is inflated through its static inflate under the app theme, into a
 * FrameLayout made for that binding. A binding with no three-argument inflate, as generated for a
 * merge root, falls back to the two-argument form, which attaches to the parent. Failures thrown
 * inside inflate are collected and reported together, so one broken layout does not hide the
 * others.
 */
package com.norlavik.skineditorforminecraftpe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates through its binding class: a missing id or a wrong view class fails. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String pkg = "com.norlavik.skineditorforminecraftpe.databinding";
        // A relative path, so the test must run with the module folder as its working directory;
        // every entry must be a .java file named after its class.
        File dir = new File("src/main/java/" + pkg.replace('.', '/'));
        String[] names = dir.list();
        // list() returns null when the folder is missing, which fails here rather than passing
        // with no layouts checked.
        assertNotNull(names);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> binding = Class.forName(pkg + "." + name.replace(".java", ""));
            FrameLayout parent = new FrameLayout(inflater.getContext());
            try {
                Object result;
                try {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    result = inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    result = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                assertNotNull(((ViewBinding) result).getRoot());
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        if (!failures.isEmpty()) {
            fail(String.join("\n", failures));
        }
    }
}
