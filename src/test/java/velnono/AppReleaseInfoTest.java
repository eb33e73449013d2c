/*
 * Tests that AppReleaseInfo.main prints each release property as a "Name: value" line when given
 * "-t". With no arguments, main should show one visible Swing window whose labels, read in order,
 * pair up into those same lines. Both tests compare against expected(), which is built from the
 * getters.
 */
package velnono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class AppReleaseInfoTest
{
    private final AppReleaseInfo info = new AppReleaseInfo();

    private List<String> expected() {
        return Arrays.asList("Project: " + info.getProject(), "Version: " + info.getVersion(),
                "Build Number: " + info.getBuildNumber(), "Build Date: " + info.getBuildDate(),
                "Build Time Stamp: " + info.getBuildTimeStamp(), "Build Revision: " + info.getBuildRevision(),
                "Build Host: " + info.getBuildHost(), "Company: " + info.getCompany(),
                "Copyright: " + info.getCopyright(), "Mail: " + info.getMail(), "Home: " + info.getHome());
    }

    @Test
    void textPrintsEveryPropertyOneLineEach() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Capture what main prints, and put the real stream back in the finally block so later
        // tests still print normally even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            AppReleaseInfo.main(new String[] {"-t"});
        } finally {
            System.setOut(stdout);
        }
        // Splitting on \R accepts any line break, so this check holds whatever line separator the
        // platform uses.
        assertEquals(expected(), Arrays.asList(out.toString().split("\\R")));
        assertTrue(out.toString().contains("Project: VelnoNo\nVersion: TS-3.2.0\nBuild Number: 1141\n"));
    }

    @Test
    void windowShowsEveryProperty() throws Exception {
        AppReleaseInfo.main(new String[0]);
        List<Frame> windows = new ArrayList<>();
        // getFrames lists every frame in the JVM, so keep only visible JFrames, of which there
        // must be exactly one.
        for (Frame frame : Frame.getFrames())
            if (frame instanceof JFrame && frame.isVisible()) windows.add(frame);
        assertEquals(1, windows.size());
        try {
            assertEquals("VelnoNo TS-3.2.0", windows.get(0).getTitle());
            List<String> shown = new ArrayList<>();
            labels(windows.get(0), shown);
            List<String> pairs = new ArrayList<>();
            // Assumes the labels alternate name then value. An odd count would throw at
            // shown.get(i + 1).
            for (int i = 0; i < shown.size(); i += 2)
                pairs.add(shown.get(i) + " " + shown.get(i + 1));
            assertEquals(expected(), pairs);
        } finally {
            windows.get(0).dispose();
        }
    }

    /**
     * Collects label texts depth-first in component order. JLabel is tested first because it is
     * itself a Container, so its children are never walked.
     */
    private static void labels(Container container, List<String> texts) {
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel) texts.add(((JLabel) c).getText());
            else if (c instanceof Container) labels((Container) c, texts);
        }
    }
}
