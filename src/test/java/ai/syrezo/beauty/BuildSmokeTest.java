package ai.syrezo.beauty;

import ai.syrezo.beauty.util.KeySpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void appStartsAndLogsInAtTheBackend() {
        TestSupport.login("13900001111");
        assertTrue(KeySpManager.getInstance().isLogin());
    }
}
