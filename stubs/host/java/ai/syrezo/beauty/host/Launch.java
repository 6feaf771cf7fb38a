package ai.syrezo.beauty.host;

import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.module.splash.SplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.aries.ui.view.tab.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host stand-in for the device's launcher and its user: starts the backend stand-in (where the user has logged in
 * before, so the mine tab can show), launches SplashActivity under
 * App as the launcher does, grants the permissions the splash asks for, lets the clock run until MainActivity shows,
 * opens each tab and writes a PNG of each screen under target/screens/.
 * Not named like a test: run it with {@code mvn -B test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Launch {

    @Test
    public void start() throws IOException {
        TestSupport.startBackend();
        TestSupport.login("13800000000");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        shot(splash, "1-splash");
        TestSupport.waitFor(() -> shadowSplash.getLastRequestedPermission() != null);
        String[] asked = shadowSplash.getLastRequestedPermission().requestedPermissions;
        shadowOf(splash.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(shadowSplash.getLastRequestedPermission().requestCode, asked, granted);
        TestSupport.waitFor(() -> shadowSplash.peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowSplash.getNextStartedActivity()).setup().get();
        TestSupport.settle(3000);
        shot(main, "2-main");
        CommonTabLayout tabs = main.findViewById(ai.syrezo.beauty.R.id.tabLayout_commonFastLib);
        String[] names = {"3-tab-home", "4-tab-mainkey", "5-tab-track", "6-tab-mine"};
        for (int i = 0; i < names.length; i++) {
            tabs.getChildAt(i).performClick();
            TestSupport.settle(3000);
            shot(main, names[i]);
        }
    }

    private static void shot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
