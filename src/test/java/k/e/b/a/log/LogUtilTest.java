package k.e.b.a.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.v3d.android.library.logger.loggers.FileLogger;
import com.v3d.android.library.logger.loggers.Logger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The engine's log calls reach the file logger that the debug manager registers, filtered by its level. */
public class LogUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        LoggerRegistry.INSTANCE.removeAllLoggers();
    }

    @Test
    public void logsAtOrAboveTheLevelGoToTheFile() throws Exception {
        File logs = folder.newFolder("logs");
        LoggerRegistry.INSTANCE.addLogger(new FileLogger(Logger.LogLevel.WARNING, logs, 5000000L, ""));

        LogUtil.info("TEST", "not kept");
        LogUtil.warning("TEST", "kept warning");
        LogUtil.logException("TEST", new IllegalStateException("boom"), "kept error");
        LoggerRegistry.INSTANCE.removeAllLoggers();

        String text = new String(Files.readAllBytes(new File(logs, "current_log.log").toPath()), StandardCharsets.UTF_8);
        assertFalse(text.contains("not kept"));
        assertTrue(text.contains("[W][TEST] kept warning"));
        assertTrue(text.contains("[E][TEST] [EXCEPTION] kept error (boom)"));
    }
}
