/*
 * Drives the main window's shareware, licence and help behaviour through Swing. It checks which
 * controls are enabled without a stored licence, that the register dialog refuses bad codes, that
 * one shareware dialog is reused, that help links end in the launcher's AllButtonsException, and
 * that the about window closes on a click. Forms' own main methods and File > Exit run in a child
 * JVM started by child(), which reruns this class's main. Controls are found by the text the
 * "messages" bundle gives a key, so those texts must be unique. Each dialog handler is registered
 * before the click that opens it, because a modal dialog blocks the click until it closes.
 */
package ab3.view;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import ab3.Gui;
import ab3.exception.AllButtonsException;
import ab3.view.dialog.RegisterDialog;
import ab3.view.splash.AboutWindow;
import ab3.view.splash.SharewareDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import unnamed.AppSession;
import unnamed.ResourceFiles;

public class LicenceAndHelpTest {

    /**
     * Expected texts come from the same bundle the lookups use, so the assertions follow the
     * bundle rather than fixed strings.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("messages");

    @Test
    public void startsInTheSharewareStateWithoutAValidStoredLicence() {
        MainFrame frame = Gui.app();
        // The test asserts the precondition of no licence file rather than creating that state
        // itself.
        assertFalse(ResourceFiles.getLicenseFile().exists());
        assertFalse(AppSession.getInstance().isReady());
        for (String key : new String[] {"mainframe.menu.file.openproject", "mainframe.menu.file.saveproject",
                "mainframe.menu.file.saveasproject", "main.menu.tools.export"}) {
            assertFalse(key, menuItem(frame, key).isEnabled());
        }
        // button() searches the content pane while menuItem() searches the menu bar, so the same
        // key can name both a menu item and a toolbar button.
        for (String key : new String[] {"mainframe.menu.file.openproject", "mainframe.button.save",
                "mainframe.menu.tools.generatemenu"}) {
            assertFalse(key, button(frame, key).isEnabled());
        }
        // Creating a project, buying and registering stay enabled in the shareware state.
        assertTrue(menuItem(frame, "mainframe.menu.file.newproject").isEnabled());
        assertTrue(menuItem(frame, "mainframe.menu.help.buyNow").isEnabled());
        assertTrue(menuItem(frame, "mainframe.menu.help.register").isEnabled());
    }

    @Test
    public void registerRefusesAWrongOrAnEmptyCodeAndChangesNothing() throws Exception {
        MainFrame frame = Gui.app();
        // One-element arrays let the handler lambda hand values back to the test, since a lambda
        // cannot assign local variables.
        String[] results = new String[2];
        boolean[] buttonEnabled = new boolean[1];
        boolean[] fits = new boolean[1];
        CompletableFuture<String> shown = Gui.answer(d -> {
            // Rows from the top: email, licence code, result.
            List<JTextField> fields = all(d, JTextField.class);
            // getComponents returns components in the order they were added, so sorting by Y makes
            // index 0 the top row.
            fields.sort(Comparator.comparingInt(Component::getY));
            List<JLabel> labels = all(d, JLabel.class);
            labels.sort(Comparator.comparingInt(Component::getY));
            // The third label from the top is taken as the result row, so the dialog needs at
            // least three labels ordered as the comment above says.
            JLabel result = labels.get(2);
            // The first JButton in depth-first order is taken as the register button.
            JButton register = all(d, JButton.class).get(0);
            fields.get(0).setText("user@example.com");
            fields.get(1).setText("0123456789abcdef");
            register.doClick();
            results[0] = result.getText();
            // The dialog can't be resized, so the whole text must fit where pack() put the label.
            fits[0] = result.getX() + result.getPreferredSize().width <= result.getParent().getWidth();
            // The label is cleared so the second read shows only what the empty code produced, not
            // text left over from the first attempt.
            result.setText("");
            fields.get(1).setText("");
            register.doClick();
            results[1] = result.getText();
            // The button must stay enabled after a refusal so the user can try again.
            buttonEnabled[0] = register.isEnabled();
            // Disposing closes the modal dialog, so the click below can return.
            d.dispose();
        });
        Gui.edt(() -> menuItem(frame, "mainframe.menu.help.register").doClick());

        // The handler's future yields the dialog title, here the bundle title followed by ": ",
        // and the wait is capped at 20 seconds.
        assertEquals(bundle.getString("register.title") + ": ", shown.get(20, SECONDS));
        assertEquals(bundle.getString("register.label.register.fail"), results[0]);
        assertEquals(bundle.getString("register.label.register.fail"), results[1]);
        assertTrue(fits[0]);
        assertTrue(buttonEnabled[0]);
        // A refused code writes no licence file, leaves the session not ready and keeps Open
        // Project disabled.
        assertFalse(ResourceFiles.getLicenseFile().exists());
        assertFalse(AppSession.getInstance().isReady());
        assertFalse(menuItem(frame, "mainframe.menu.file.openproject").isEnabled());
    }

    @Test
    public void aClickOnADisabledControlShowsTheOneSharewareDialog() throws Exception {
        MainFrame frame = Gui.app();
        int[] showing = new int[1];
        // A list acts as a mutable holder: the handler swaps the placeholder future for the real
        // one, which a lambda could not do with a local variable.
        List<CompletableFuture<String>> register = new ArrayList<>(List.of(new CompletableFuture<>()));
        CompletableFuture<SharewareDialog> shareware = onShareware(d -> {
            // A second click while it shows opens nothing more.
            click(menuItem(frame, "mainframe.menu.file.saveproject"), MouseEvent.MOUSE_PRESSED);
            for (Window w : Window.getWindows()) if (w instanceof SharewareDialog && w.isShowing()) showing[0]++;
            // The answer is registered before Enter Licence opens the register dialog, which is
            // then disposed at once.
            register.set(0, Gui.answer(JDialog::dispose));
            buttonOf(d, "shareware.button.enterlicense").doClick();
            buttonOf(d, "shareware.button.useshareware").doClick();
        });
        // Toolbar buttons get MOUSE_CLICKED and menu items MOUSE_PRESSED, so both event kinds open
        // the dialog.
        Gui.edt(() -> click(button(frame, "mainframe.menu.file.openproject"), MouseEvent.MOUSE_CLICKED));

        assertEquals(bundle.getString("shareware.title"), shareware.get(20, SECONDS).getTitle());
        assertEquals(bundle.getString("register.title") + ": ", register.get(0).get(20, SECONDS));
        assertEquals(1, showing[0]);
        assertFalse(shareware.get().isShowing());

        // Shown again from another disabled control, it is the same dialog.
        CompletableFuture<SharewareDialog> again =
                onShareware(d -> buttonOf(d, "shareware.button.useshareware").doClick());
        Gui.edt(() -> click(menuItem(frame, "main.menu.tools.export"), MouseEvent.MOUSE_CLICKED));
        // Identity, not equality, proves the same window object is shown again.
        assertSame(shareware.get(), again.get(20, SECONDS));
    }

    @Test
    public void faqBuyNowAndEmailGoThroughTheBrowserLauncher() throws Exception {
        // Where the system could really browse, nothing is clicked: no browser may open in a test.
        assumeFalse(Desktop.isDesktopSupported() && (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)
                || Desktop.getDesktop().isSupported(Desktop.Action.MAIL)));
        MainFrame frame = Gui.app();
        // launch() returns the link that follows "Unable to open ", so only the end of the URL is
        // checked.
        assertTrue(launch(() -> menuItem(frame, "mainframe.menu.help.faq").doClick()).endsWith("/faq.html"));
        assertTrue(launch(() -> menuItem(frame, "mainframe.menu.help.buyNow").doClick()).endsWith("/buy.html"));
        assertTrue(launch(() -> button(frame, "mainframe.menu.help.email").doClick()).startsWith("mailto:"));

        // Buy now in the shareware dialog.
        String[] message = new String[1];
        List<CompletableFuture<String>> error = new ArrayList<>(List.of(new CompletableFuture<>()));
        CompletableFuture<SharewareDialog> shareware = onShareware(d -> {
            // The answer to the error dialog is registered inside the shareware handler, just
            // before the Buy click that raises the error.
            error.set(0, Gui.answer(Gui.option(JOptionPane.OK_OPTION)));
            try {
                buttonOf(d, "shareware.button.buy").doClick();
            } catch (AllButtonsException e) {
                message[0] = e.getMessage();
            }
            buttonOf(d, "shareware.button.useshareware").doClick();
        });
        Gui.edt(() -> click(menuItem(frame, "mainframe.menu.file.saveasproject"), MouseEvent.MOUSE_PRESSED));
        // The handler replaces the placeholder future only after the shareware dialog has been
        // found, so that wait comes before reading error.get(0).
        shareware.get(20, SECONDS);
        assertTrue(error.get(0).get(20, SECONDS).contains(bundle.getString("error.default")));
        assertTrue(message[0], message[0].matches("Unable to open http://\\S+/buy\\.html"));
    }

    @Test
    public void aboutShowsTitleVersionLicenceStateAndBuildTimeAndAClickClosesIt() {
        MainFrame frame = Gui.app();
        Gui.edt(() -> menuItem(frame, "mainframe.menu.help.about").doClick());
        AboutWindow[] about = new AboutWindow[1];
        // If no AboutWindow is showing, about[0] stays null and the next line fails with a
        // NullPointerException.
        for (Window w : Window.getWindows()) if (w instanceof AboutWindow && w.isShowing()) about[0] = (AboutWindow) w;
        // The second label in depth-first order holds the combined title, version, licence and
        // build-time text.
        String text = all(about[0], JLabel.class).get(1).getText();
        for (String key : new String[] {"application.title", "application.version", "application.unlicensed",
                "application.buildtime"}) {
            assertTrue(text, text.contains(bundle.getString(key)));
        }
        // A press anywhere on the window must close it.
        Gui.edt(() -> click(about[0], MouseEvent.MOUSE_PRESSED));
        assertFalse(about[0].isShowing());
    }

    @Test
    public void theFormsOwnLaunchersOpenTheirForms() throws Exception {
        String out = child("forms");
        // Each expected entry matches a line printed at 226: a dialog's class name is followed by
        // ": " and its title, a frame's class name stands alone.
        for (String form : new String[] {"ab3.view.MainFrame", "ab3.view.NewMainFrame",
                "ab3.view.dialog.RegisterDialog: " + bundle.getString("register.title"),
                "ab3.view.splash.SharewareDialog: " + bundle.getString("shareware.title"),
                "ab3.view.dialog.OptionsDialog: " + bundle.getString("options.title")}) {
            assertTrue(out, out.contains("open " + form));
        }
        assertTrue(out, out.contains("first item Home"));
        // Error output is merged into the captured text, so any stack trace printed by the child
        // fails here.
        assertFalse(out, out.contains("Exception"));

        File png = new File("test.png");
        // The file must not exist beforehand, so the image read below is the one the writer has
        // just produced.
        assertFalse(png.exists());
        unnamed.GradientPngWriter.main(new String[0]);
        try {
            assertEquals(100, javax.imageio.ImageIO.read(png).getHeight());
        } finally {
            // The image is deleted even when reading it or the height check fails.
            png.delete();
        }
    }

    @Test
    public void fileExitEndsTheProgram() throws Exception {
        // Run in a program of its own: System.exit would end the test run.
        assertTrue(child("exit").contains("exit clicked"));
    }

    /** In a child program: opens each form by its main method, or clicks File > Exit. */
    public static void main(String[] args) throws Exception {
        // In the exit mode the method never reaches the form loop: either Exit ends the JVM or
        // halt(3) does.
        if (args[0].equals("exit")) {
            MainFrame.main(args);
            Window frame = await(MainFrame.class);
            // The line is printed before the click, because a working Exit ends the JVM and
            // nothing printed afterwards would appear.
            System.out.println("exit clicked");
            // The click is queued on the event thread while the main thread goes on to sleep.
            EventQueue.invokeLater(() -> menuItem((MainFrame) frame, "mainframe.menu.file.exit").doClick());
            Thread.sleep(20000);
            // If Exit has not ended the program after 20 seconds, halt(3) gives a non-zero status
            // that child() reports through its exitValue check.
            Runtime.getRuntime().halt(3);
        }
        // The options form first: a main window made before would hear the preferences it loads.
        for (Class<?> form : new Class<?>[] {ab3.view.dialog.OptionsDialog.class, MainFrame.class,
                NewMainFrame.class, RegisterDialog.class, SharewareDialog.class}) {
            // The array is cast to Object so it is passed as main's single argument rather than
            // spread out as varargs.
            form.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            Window w = await(form);
            System.out.println("open " + form.getName() + (w instanceof JDialog ? ": " + ((JDialog) w).getTitle() : ""));
            // invokeAndWait makes the tree line print before the loop moves on to the next form.
            if (w instanceof MainFrame) EventQueue.invokeAndWait(() -> {
                TreeModel tree = Gui.find(((MainFrame) w).getMenuItemPreferencesPanel(), JTree.class).getModel();
                System.out.println("first item " + tree.getChild(tree.getRoot(), 0));
            });
            // Disposal is queued without waiting, so the next form can open while this one closes.
            EventQueue.invokeLater(w::dispose);
        }
        // halt ends the child at once with status 0, without waiting for non-daemon threads or
        // running shutdown hooks.
        Runtime.getRuntime().halt(0);
    }

    private static Window await(Class<?> type) throws InterruptedException {
        // Up to 400 scans, 50 ms apart, give about 20 seconds; the sleep sits in the update clause
        // so it follows each scan that finds nothing.
        for (int i = 0; i < 400; i++, Thread.sleep(50)) {
            // Only an exact class match counts, so a subclass window of the same type is not
            // accepted.
            for (Window w : Window.getWindows()) if (w.getClass() == type && w.isShowing()) return w;
        }
        // In the child this error is uncaught, so the JVM exits with a non-zero status and the
        // parent's exitValue check fails.
        throw new AssertionError("not shown: " + type);
    }

    private String child(String mode) throws Exception {
        // The temporary home lives under target and becomes the child's user.home, so files the
        // child writes stay out of the real home directory.
        File home = Files.createTempDirectory(new File("target").toPath(), "home").toFile();
        // The child uses the same java executable and classpath; the --add-opens flags open those
        // packages to classpath code for reflective access.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + home, "--add-opens", "java.base/java.text=ALL-UNNAMED",
                "--add-opens", "java.desktop/java.awt.font=ALL-UNNAMED", "--add-opens", "java.desktop/javax.swing=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), getClass().getName(), mode).redirectErrorStream(true)
                .redirectOutput(new File(home, "out.txt")).start();
        // ended becomes false if the child is still running after 90 seconds.
        boolean ended = p.waitFor(90, TimeUnit.SECONDS);
        // The forced kill is harmless after a normal end, and the wait that follows is what keeps
        // exitValue from throwing IllegalThreadStateException.
        p.destroyForcibly().waitFor();
        // The output is read before the home directory is deleted.
        String out = FileUtils.readFileToString(new File(home, "out.txt"), StandardCharsets.UTF_8);
        FileUtils.deleteQuietly(home);
        // The assertions come after cleanup, so a failure still removes the temporary directory,
        // and the child's output becomes the failure message.
        assertTrue(out, ended);
        assertEquals(out, 0, p.exitValue());
        return out;
    }

    /** Runs a handler that opens a link, answers the error the launcher raises and gives the link. */
    private String launch(Runnable handler) throws Exception {
        CompletableFuture<String> shown = Gui.answer(Gui.option(JOptionPane.OK_OPTION));
        try {
            Gui.edt(handler);
            // A handler that returns normally has opened nothing through the launcher, so the test
            // fails.
            fail();
        } catch (AllButtonsException expected) {
            assertTrue(shown.get(20, SECONDS).contains(bundle.getString("error.default")));
            return expected.getMessage().substring("Unable to open ".length());
        }
        return null;
    }

    /** Like Gui.answer, for the shareware dialog: one window, shown again on each click. */
    private static CompletableFuture<SharewareDialog> onShareware(Consumer<SharewareDialog> answer) {
        return CompletableFuture.supplyAsync(() -> {
            for (int i = 0; i < 400; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof SharewareDialog && w.isShowing()) {
                        // The handler is queued on the event thread and the dialog is returned at
                        // once, so the future can complete before the handler has run.
                        EventQueue.invokeLater(() -> answer.accept((SharewareDialog) w));
                        return (SharewareDialog) w;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt stops the polling and the future completes with null.
                    break;
                }
            }
            // After about 20 seconds without a shareware dialog the future yields null, and
            // callers then fail on a null dereference.
            return null;
        });
    }

    private static void click(Component c, int id) {
        // The event is a single left-button click at (5, 5) with no modifiers and no popup
        // trigger.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Only the direct components of each top-level menu are searched, so items inside nested
     * submenus are not found; the first text match wins.
     */
    private static JMenuItem menuItem(MainFrame frame, String key) {
        String text = ResourceBundle.getBundle("messages").getString(key);
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = frame.getJMenuBar().getMenu(i);
            for (Component c : menu.getMenuComponents()) {
                if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
            }
        }
        throw new AssertionError("no menu item " + key);
    }

    private static AbstractButton button(MainFrame frame, String key) {
        return buttonOf(frame.getContentPane(), key);
    }

    private static AbstractButton buttonOf(Container c, String key) {
        String text = ResourceBundle.getBundle("messages").getString(key);
        // The search is depth-first through all(), and the first button whose text matches wins.
        for (AbstractButton b : all(c, AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + key);
    }

    /**
     * Collection is recursive and depth-first, each parent before its descendants, in
     * getComponents order.
     */
    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }
}
