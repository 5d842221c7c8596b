package ab3;

import ab3.view.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import unnamed.ApplicationStarter;
import unnamed.MainFrameHolder;

/**
 * Test helpers: start the program once per test JVM, run code on the Swing thread and answer the
 * modal dialogs it opens.
 */
public final class Gui {

    private static final Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Starts the program as ab3.Main does, once, and returns its main window. */
    public static synchronized MainFrame app() {
        if (MainFrameHolder.getInstance().getMainFrame() == null) {
            edt(new ApplicationStarter());
        }
        return MainFrameHolder.getInstance().getMainFrame();
    }

    /** Runs the code on the Swing thread and waits for it; what it throws is thrown here. */
    public static void edt(Runnable code) {
        Throwable[] thrown = new Throwable[1];
        try {
            EventQueue.invokeAndWait(() -> {
                try {
                    code.run();
                } catch (Throwable t) {
                    thrown[0] = t;
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        if (thrown[0] instanceof RuntimeException) throw (RuntimeException) thrown[0];
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
    }

    /**
     * Waits in the background for the next modal dialog to show, and answers it on the Swing
     * thread. The future gives the dialog's title and message.
     */
    public static CompletableFuture<String> answer(Consumer<JDialog> answer) {
        synchronized (seen) {
            for (Window w : Window.getWindows()) if (w.isShowing()) seen.add(w);
        }
        return CompletableFuture.supplyAsync(() -> {
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
                for (Window w : Window.getWindows()) {
                    synchronized (seen) {
                        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && seen.add(w)) {
                            JDialog d = (JDialog) w;
                            JOptionPane pane = find(d, JOptionPane.class);
                            String text = d.getTitle() + ": " + (pane == null ? "" : pane.getMessage());
                            EventQueue.invokeLater(() -> answer.accept(d));
                            return text;
                        }
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            return null;
        });
    }

    /** An answer that presses an option of a JOptionPane, e.g. JOptionPane.YES_OPTION. */
    public static Consumer<JDialog> option(int value) {
        return d -> find(d, JOptionPane.class).setValue(value);
    }

    /** An answer that chooses the file in a file chooser, or cancels it for null. */
    public static Consumer<JDialog> choose(File file) {
        return d -> {
            JFileChooser chooser = find(d, JFileChooser.class);
            if (file == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        };
    }

    /** The first component of the type inside the container, depth first. */
    public static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
