package ai.syrezo.beauty.module.splash;

import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.module.main.MainActivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Launches the splash as the launcher does and answers its permission request once the animation asked it. */
    private SplashActivity launchAndAnswer(int... results) {
        TestSupport.startBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The request can arrive after setup() returns, so the test must wait for the shadow to
        // record it; reading it straight away could give null.
        TestSupport.waitFor(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The splash asks for exactly three permissions, so every caller passes three results, one
        // per requested permission in the same order.
        assertEquals(3, request.requestedPermissions.length);
        // Empties the started-activity queue, so the later getNextStartedActivity sees only what
        // the answer caused; the denial test's assertNull depends on this.
        shadow.clearNextStartedActivities();
        // Robolectric shows no system dialog, so the answer is delivered by calling the callback
        // directly with the recorded request code.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        TestSupport.settle(1000);
        return splash;
    }

    @Test
    public void grantingThePermissionsOpensTheMainScreen() {
        int granted = PackageManager.PERMISSION_GRANTED;
        SplashActivity splash = launchAndAnswer(granted, granted, granted);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void denyingAPermissionKeepsTheSplash() {
        // Only the second of the three is denied: one denial among grants is enough to keep the
        // splash open.
        SplashActivity splash = launchAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aPermissionOnceDeniedIsExplainedBeforeItIsAskedAgain() {
        TestSupport.startBackend();
        // Makes shouldShowRequestPermissionRationale true for the camera, which sends the splash
        // to its explanation dialog before any request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("相机权限"));
        // While the dialog is open no request has been made yet; the explanation strictly comes
        // first.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button requests the whole SplashActivity.permissions array in its order,
        // not only the camera permission.
        assertArrayEquals(SplashActivity.permissions, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }
}
