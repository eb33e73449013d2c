/*
 * Creates a ReleaseInfo subclass through its no-argument constructor, then reads its eleven values
 * into an ordered map. showText prints them one per line. showInfo builds a two-column window on
 * the Swing event thread and waits until that is done.
 */
package velnono;

import com.spirit.releaseinfo.ReleaseInfo;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the properties of a ReleaseInfo class as text or in a window.
 */
class JReleaseInfoViewer
{
    private final ReleaseInfo info;

    JReleaseInfoViewer(Class<?> releaseInfoClass) throws Exception
    {
        // Throws if the class has no accessible no-argument constructor, or a ClassCastException
        // if it is not a ReleaseInfo.
        info = (ReleaseInfo) releaseInfoClass.getDeclaredConstructor().newInstance();
    }

    Map<String, Object> getProperties()
    {
        // LinkedHashMap keeps insertion order, so both the text and the window list the properties
        // in the order they are put here.
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("Project", info.getProject());
        props.put("Version", info.getVersion());
        props.put("Build Number", info.getBuildNumber());
        props.put("Build Date", info.getBuildDate());
        props.put("Build Time Stamp", info.getBuildTimeStamp());
        props.put("Build Revision", info.getBuildRevision());
        props.put("Build Host", info.getBuildHost());
        props.put("Company", info.getCompany());
        props.put("Copyright", info.getCopyright());
        props.put("Mail", info.getMail());
        props.put("Home", info.getHome());
        return props;
    }

    void showText()
    {
        for (Map.Entry<String, Object> prop : getProperties().entrySet())
            System.out.println(prop.getKey() + ": " + prop.getValue());
    }

    void showInfo() throws Exception
    {
        // Swing components are built on the event dispatch thread; invokeAndWait blocks the caller
        // until the frame is visible and must not be called from that thread.
        SwingUtilities.invokeAndWait(() -> {
            // Zero rows means as many as needed, and two columns pair each label with its value,
            // with 12 pixel column gaps and 4 pixel row gaps.
            JPanel panel = new JPanel(new GridLayout(0, 2, 12, 4));
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            for (Map.Entry<String, Object> prop : getProperties().entrySet())
            {
                panel.add(new JLabel(prop.getKey() + ":"));
                panel.add(new JLabel(String.valueOf(prop.getValue())));
            }
            JFrame frame = new JFrame(info.getProject() + " " + info.getVersion());
            // Closing the window disposes of it without ending the program.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.add(panel);
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
