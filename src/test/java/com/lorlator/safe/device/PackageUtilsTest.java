/*
 * Robolectric tests of PackageUtils against a shadowed package manager. setUp installs one fake
 * package, com.example.other, with a label, version, uid and one requested permission; each test
 * queries it and also a name never installed, for which the result must be null or false. The
 * component test registers an activity, a service and a receiver under the app's own package and
 * checks that the int type argument only matches the kind it names. The archive test reads a
 * sample APK from the test resources and an empty temp file.
 */
package com.lorlator.safe.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {

    private Context context;
    private ShadowPackageManager pm;

    @Before
    public void setUp() {
        // Robolectric supplies the application context; its package manager is the shadowed one
        // configured below.
        context = RuntimeEnvironment.getApplication();
        pm = shadowOf(context.getPackageManager());
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.other";
        pi.versionName = "2.5";
        pi.requestedPermissions = new String[]{"android.permission.INTERNET"};
        // nonLocalizedLabel gives a fixed label without a string resource; the test expects
        // appName "Other" and uid 10077 to come from this ApplicationInfo.
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Other";
        pi.applicationInfo.uid = 10077;
        // Runs before every test method, so each test starts with this one package installed.
        pm.installPackage(pi);
    }

    @Test
    public void getAppInfo() {
        AppInfo info = PackageUtils.getAppInfo(context, "com.example.other", false);
        assertEquals("Other", info.appName);
        assertEquals("2.5", info.versionName);
        assertEquals(10077, info.uid);
        // An unknown package must yield null, not an exception.
        assertNull(PackageUtils.getAppInfo(context, "com.example.missing", false));
    }

    @Test
    public void isPackageInstalled() {
        assertTrue(PackageUtils.isPackageInstalled(context, "com.example.other"));
        assertFalse(PackageUtils.isPackageInstalled(context, "com.example.missing"));
    }

    @Test
    public void hasComponentFindsEachTypeOnlyUnderItsOwnType() {
        // Components go under the calling app's own package, since hasComponentNamed takes only a
        // class name and is expected to search there.
        String own = context.getPackageName();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = own;
        activity.name = "a.Screen";
        pm.addOrUpdateActivity(activity);
        ServiceInfo service = new ServiceInfo();
        service.packageName = own;
        service.name = "a.Work";
        pm.addOrUpdateService(service);
        // The Android API describes receivers with ActivityInfo, so the receiver reuses that type.
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = own;
        receiver.name = "a.Listener";
        pm.addOrUpdateReceiver(receiver);

        // Type codes as exercised here: 1 activity, 2 service, 3 receiver; hasComponent takes a
        // full ComponentName instead of a bare class name.
        assertTrue(PackageUtils.hasComponentNamed(context, "a.Screen", 1));
        assertTrue(PackageUtils.hasComponentNamed(context, "a.Work", 2));
        assertTrue(PackageUtils.hasComponent(context, new ComponentName(own, "a.Listener"), 3));
        // Each name is then looked up under a wrong type and must not match.
        assertFalse(PackageUtils.hasComponentNamed(context, "a.Screen", 2));
        assertFalse(PackageUtils.hasComponentNamed(context, "a.Work", 3));
        assertFalse(PackageUtils.hasComponentNamed(context, "a.Listener", 1));
    }

    @Test
    public void getRequestedPermissions() {
        assertArrayEquals(new String[]{"android.permission.INTERNET"},
                PackageUtils.getRequestedPermissions(context, "com.example.other"));
        assertNull(PackageUtils.getRequestedPermissions(context, "com.example.missing"));
    }

    @Test
    public void archiveInfoAndPackageNameOfAnApk() throws Exception {
        // toURI and File turn the classpath resource into a filesystem path, which both archive
        // calls take.
        String apk = new File(getClass().getResource("/sample.apk").toURI()).getPath();
        PackageInfo info = PackageUtils.getArchiveInfo(context, apk);
        assertEquals("com.example.sample", info.packageName);
        assertEquals("1.3", info.versionName);
        assertEquals("com.example.sample.MainActivity", info.activities[0].name);
        assertEquals("android.permission.INTERNET", info.requestedPermissions[0]);
        assertEquals("com.example.sample", PackageUtils.getArchivePackageName(context, apk));

        // An empty file with an .apk suffix is not a valid archive, so both calls must return
        // null; deleteOnExit removes it when the JVM exits.
        File notApk = File.createTempFile("plain", ".apk");
        notApk.deleteOnExit();
        assertNull(PackageUtils.getArchiveInfo(context, notApk.getPath()));
        assertNull(PackageUtils.getArchivePackageName(context, notApk.getPath()));
    }
}
