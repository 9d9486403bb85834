/*
 * Builds and drives a Swing window for composing a regular expression and trying it on a loaded
 * text. A tree of constructs inserts pattern pieces into an input area, an HTML pane explains the
 * chosen construct, and the upper pane shows the text with each match selected in turn. Searching
 * runs off the event thread: search hands the pane text and the input to a PatternFinder, which
 * reports back through setMatches, and selectMatch then steps through the stored spans. With
 * instant search on, each key release runs startLoader, whose LoaderThread copies the text into a
 * new LoaderPane, swaps it in and then calls search. Window geometry, view options, usage mode,
 * file path, input and history are saved to user Preferences on close and read back while the
 * frame is built.
 */
package net.quanonor.regexassistant.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import net.quanonor.regexassistant.find.MatchList;
import net.quanonor.regexassistant.find.PatternFinder;
import net.quanonor.regexassistant.find.Span;
import net.quanonor.regexassistant.test.DemoRunner;
import net.quanonor.regexassistant.util.RegExpChecker;

public class JFrameRegExpAssistant extends JFrame implements TreeSelectionListener {

  // global Instance of this Frame
  private static JFrameRegExpAssistant mainFrame;
  /**
   * Each of these static fields holds the single instance handed out by its own factory method.
   * They are created lazily and are not reset anywhere in this class, so showing a demo again
   * reuses the same window with whatever state it had.
   */
  private static JFrameRegExpAssistant robotFrame;
  /**
   * Filled by getJemmyFrame, which first empties the main frame's text pane and input when a main
   * frame exists.
   */
  private static JFrameRegExpAssistant jemmyFrame;
  /**
   * Filled by getJunitFrame; runJunitDemo asks for it with exit-on-close true, so closing it only
   * hides it.
   */
  private static JFrameRegExpAssistant junitFrame;

  // important path, file and expression information
  private static String pendingFile;

  // Logger
  private Logger logger;

  // current Tree
  private JTree expressionTree;

  // The current File to match a selected regular expression to
  private String currentFile;

  // The current Expression to be Matche on
  private String partText;

  // The current text shown in the text pane
  private String expressionText;

  // the list of matches found that may be enumerated from te outside
  private MatchList matches;

  // the currently selected tree node
  private ResourceEntry selectedNode;

  // if false, System.exit(0) is called when the window is closed
  private boolean exitOnClose;

  // should embedded or simple regular expressions look displayed
  private boolean simpleMode;

  // the comp at the bottom panel to display the progress
  private JComponent resultPanel;

  // pane must allow highlighting
  private TextEditor textPane;

  // non-gui thread loading the text into a highlighting pane
  private LoaderThread loaderThread;

  // non-gui thread  walking over the entire text in textPane adding highlighed selections
  private PatternFinder searchThread;

  // do we search with the selection of the input area or with all of its text
  private boolean selectionOnly;

  // does the search run after each key stroke
  private boolean instantSearch;

  // From here generated Code
  private ButtonGroup usageGroup;
  private JButton findButton;
  private JButton findAgainButton;
  private JButton generateButton;
  private JButton openButton;
  private JButton clearButton;
  private JButton insertButton;
  private JButton selectButton;
  /**
   * Enabled while a finder or loader may be running: search and startLoader turn it on, and
   * setMatches, setTextPane and stopSearch turn it off again.
   */
  private JButton stopButton;
  /**
   * Its selected state, not the instantSearch field, decides whether handleKeyReleased starts a
   * search; the field only changes focus handling in selectMatch.
   */
  private JCheckBox instantCheck;
  private JCheckBoxMenuItem lineWrapItem;
  private JCheckBoxMenuItem monospacedItem;
  /**
   * Holds past expressions with the newest first. It is filled from preferences at start and grown
   * by updateHistory whenever a search finds at least one match; savePreferences writes back at
   * most 22 entries.
   */
  private JComboBox historyCombo;
  private JEditorPane helpPane;
  private JLabel foundLabel;
  private JMenuBar menuBar;
  private JMenu editMenu;
  private JMenu fileMenu;
  private JMenu helpMenu;
  private JMenuItem aboutItem;
  private JMenuItem closeItem;
  /**
   * Both the JUnit probe and the JFC-Unit probe disable this item when their library is missing,
   * and the constructor then hides it in every case.
   */
  private JMenuItem junitDemoItem;
  private JMenuItem findItem;
  private JMenuItem findAgainItem;
  private JMenuItem generatorItem;
  private JMenuItem helpItem;
  private JMenuItem openItem;
  private JMenuItem perlItem;
  private JMenuItem patternsItem;
  private JMenuItem robotDemoItem;
  private JMenuItem jemmyDemoItem;
  private JMenuItem tutorialItem;
  private JMenu toolsMenu;
  private JMenu viewMenu;
  private JPanel instantPanel;
  private JPanel mainPanel;
  private JPanel helpPanel;
  private JPanel inputPanel;
  private JPanel rightPanel;
  private JPanel buttonPanel;
  private JPanel headerPanel;
  private JPanel foundPanel;
  private JPanel formPanel;
  private JPanel innerPanel;
  private JPanel usagePanel;
  private JPanel bottomPanel;
  private JRadioButton allRadio;
  private JRadioButton simpleRadio;
  private JScrollPane treeScroll;
  private JScrollPane helpScroll;
  private JScrollPane inputScroll;
  private JScrollPane textScroll;
  private JSeparator menuSeparator1;
  private JSeparator menuSeparator2;
  private JSeparator menuSeparator3;
  private JSplitPane mainSplit;
  private JSplitPane treeSplit;
  /**
   * Holds the pattern being composed; its text, or its selection, is what search hands to the
   * finder and what validateExpression checks.
   */
  private JTextArea inputArea;
  private JToolBar toolBar;

  /**
   * Order matters here: initUi builds all widgets and, through loadPreferences, creates the first
   * text pane via setExpression, which the line-wrap and font settings applied next in setupFrame
   * require. The result panel is added only after that, so no loader can show progress before
   * construction ends. The tree is not built here; every factory method calls updateUsageMode
   * afterwards to build it.
   */
  private JFrameRegExpAssistant(boolean closeEntireVmOnFrameClose, boolean simpleUsage) {
    this.exitOnClose = closeEntireVmOnFrameClose;
    logger = Logger.getLogger(getClass().getName());
    initUi();
    createResultPanel();
    checkJemmyAvailable();
    checkJUnitAvailable();
    checkJfcUnitAvailable();
    junitDemoItem.setVisible(false);
    stopButton.setEnabled(false);
    // done with initial initialization
  }

  /**
   * Used by getMainFrame; passes false as the second argument.
   */
  private JFrameRegExpAssistant(boolean closeEntireVmOnFrameClose) {
    this(closeEntireVmOnFrameClose, false);
  }

  /**
   * Creates the main instance on the first call and reuses it afterwards. Each call overwrites the
   * close behaviour with the new argument and rebuilds the tree from the current radio selection.
   * With false, closing the window ends the VM (see closeWindow).
   */
  public static JFrameRegExpAssistant getMainFrame(boolean closeVmOnFrameClose) {
    if (mainFrame == null) {
      mainFrame = new JFrameRegExpAssistant(closeVmOnFrameClose);
    }
    mainFrame.exitOnClose = closeVmOnFrameClose;
    mainFrame.updateUsageMode();
    return mainFrame;
  }

  /**
   * Same lazy pattern for the window driven by the robot demo; the title is set again on every
   * call.
   */
  public static JFrameRegExpAssistant getRobotFrame(boolean closeVmOnFrameClose) {
    if (robotFrame == null) {
      robotFrame = new JFrameRegExpAssistant(closeVmOnFrameClose, true);
    }
    robotFrame.exitOnClose = closeVmOnFrameClose;
    robotFrame.updateUsageMode();
    robotFrame.setTitle("Regular Expression Assistant");
    return robotFrame;
  }

  /**
   * Empties the main frame's text pane and input, when a main frame exists, before creating or
   * reusing the Jemmy window and rebuilding its tree.
   */
  public static JFrameRegExpAssistant getJemmyFrame(boolean closeVmOnFrameClose) {
    if (mainFrame != null) {
      mainFrame.clearAll();
    }
    if (jemmyFrame == null) {
      jemmyFrame = new JFrameRegExpAssistant(closeVmOnFrameClose, true);
    }
    jemmyFrame.exitOnClose = closeVmOnFrameClose;
    jemmyFrame.updateUsageMode();
    return jemmyFrame;
  }

  /**
   * Empties the main frame's text pane and input, when a main frame exists, before creating or
   * reusing the JUnit window and rebuilding its tree.
   */
  public static JFrameRegExpAssistant getJunitFrame(boolean closeVmOnFrameClose) {
    if (mainFrame != null) {
      mainFrame.clearAll();
    }
    if (junitFrame == null) {
      junitFrame = new JFrameRegExpAssistant(closeVmOnFrameClose, true);
    }
    junitFrame.exitOnClose = closeVmOnFrameClose;
    junitFrame.updateUsageMode();
    return junitFrame;
  }

  /**
   * Builds the whole widget tree in one pass. The toolbar goes north; the centre holds a vertical
   * split with the text scroll pane on top and, below, a horizontal split of the usage radios plus
   * expression tree on the left and the form on the right (history combo, instant check box, input
   * area with its buttons, help pane). An empty panel goes south to take the progress display.
   * Every button and menu item forwards to a small private handler, and the frame is packed at the
   * end.
   */
  private void initComponents() {
    java.awt.GridBagConstraints gridBagConstraints;
    
    usageGroup = new ButtonGroup();
    toolBar = new JToolBar();
    openButton = new JButton();
    findButton = new JButton();
    findAgainButton = new JButton();
    generateButton = new JButton();
    stopButton = new JButton();
    mainPanel = new JPanel();
    mainSplit = new JSplitPane();
    textScroll = new JScrollPane();
    treeSplit = new JSplitPane();
    usagePanel = new JPanel();
    simpleRadio = new JRadioButton();
    allRadio = new JRadioButton();
    treeScroll = new JScrollPane();
    formPanel = new JPanel();
    innerPanel = new JPanel();
    headerPanel = new JPanel();
    foundPanel = new JPanel();
    foundLabel = new JLabel();
    historyCombo = new JComboBox();
    rightPanel = new JPanel();
    instantPanel = new JPanel();
    instantCheck = new JCheckBox();
    inputPanel = new JPanel();
    inputScroll = new JScrollPane();
    inputArea = new JTextArea();
    buttonPanel = new JPanel();
    insertButton = new JButton();
    selectButton = new JButton();
    clearButton = new JButton();
    helpPanel = new JPanel();
    helpScroll = new JScrollPane();
    helpPane = new JEditorPane();
    bottomPanel = new JPanel();
    menuBar = new JMenuBar();
    fileMenu = new JMenu();
    openItem = new JMenuItem();
    closeItem = new JMenuItem();
    editMenu = new JMenu();
    findItem = new JMenuItem();
    findAgainItem = new JMenuItem();
    viewMenu = new JMenu();
    monospacedItem = new JCheckBoxMenuItem();
    lineWrapItem = new JCheckBoxMenuItem();
    toolsMenu = new JMenu();
    generatorItem = new JMenuItem();
    helpMenu = new JMenu();
    helpItem = new JMenuItem();
    aboutItem = new JMenuItem();
    menuSeparator1 = new JSeparator();
    tutorialItem = new JMenuItem();
    patternsItem = new JMenuItem();
    menuSeparator2 = new JSeparator();
    perlItem = new JMenuItem();
    menuSeparator3 = new JSeparator();
    jemmyDemoItem = new JMenuItem();
    robotDemoItem = new JMenuItem();
    junitDemoItem = new JMenuItem();

    // Closing through the window decoration takes the same path as File, Close, so preferences are
    // saved either way.
    addWindowListener(new WindowAdapter() {
      public final void windowClosing(WindowEvent event) {
        onWindowCloseRequested();
      }
    });

    // Toolbar icons are loaded as classpath resources from the package's img folder.
    openButton.setIcon(new ImageIcon(getClass().getResource("/net/quanonor/regexassistant/ressources/img/Open16.gif")));
    openButton.setToolTipText("<html>Open a new File<br>(The text where the regular expressions should find something.)</html>");
    openButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onOpenFromToolbar();
      }
    });
    toolBar.add(openButton);

    findButton.setIcon(new ImageIcon(getClass().getResource("/net/quanonor/regexassistant/ressources/img/Find16.gif")));
    findButton.setToolTipText("Find Ctrl-F");
    findButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onFindButtonPressed();
      }
    });
    toolBar.add(findButton);

    findAgainButton.setIcon(new ImageIcon(getClass().getResource("/net/quanonor/regexassistant/ressources/img/FindAgain16.gif")));
    findAgainButton.setToolTipText("Find Again F3");
    findAgainButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        findNext();
      }
    });
    toolBar.add(findAgainButton);

    generateButton.setIcon(new ImageIcon(getClass().getResource("/net/quanonor/regexassistant/ressources/img/Edit16.gif")));
    generateButton.setToolTipText("Generates a regular Expression from selected Text");
    generateButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onGenerateClicked();
      }
    });
    toolBar.add(generateButton);

    stopButton.setIcon(new ImageIcon(getClass().getResource("/net/quanonor/regexassistant/ressources/img/Stop16.gif")));
    stopButton.setToolTipText("Stop searching");
    stopButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        stopSearch();
      }
    });
    toolBar.add(stopButton);

    getContentPane().add(toolBar, BorderLayout.NORTH);

    mainPanel.setLayout(new BorderLayout());

    // The text pane on top starts 100 pixels high; the tree and form split below take the
    // remaining height.
    mainSplit.setDividerLocation(100);
    mainSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
    mainSplit.setOneTouchExpandable(true);
    mainSplit.setTopComponent(textScroll);

    treeSplit.setDividerLocation(150);
    // A resize weight of 1 gives all extra width to the left side (radios and tree) when the
    // window grows.
    treeSplit.setResizeWeight(1);
    treeSplit.setOneTouchExpandable(true);
    usagePanel.setLayout(new GridBagLayout());

    // Both radios share usageGroup, so only one is selected at a time; each handler rereads
    // simpleRadio in updateUsageMode instead of relying on which button fired.
    usageGroup.add(simpleRadio);
    simpleRadio.setText("Simple");
    simpleRadio.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onSimpleUsageSelected();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    usagePanel.add(simpleRadio, gridBagConstraints);

    usageGroup.add(allRadio);
    allRadio.setText("All");
    allRadio.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onAllUsageSelected();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 0, 0, 12);
    usagePanel.add(allRadio, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    usagePanel.add(treeScroll, gridBagConstraints);

    treeSplit.setLeftComponent(usagePanel);

    formPanel.setLayout(new GridBagLayout());

    formPanel.setMinimumSize(new Dimension(350, 162));
    innerPanel.setLayout(new GridBagLayout());

    headerPanel.setLayout(new GridBagLayout());

    foundPanel.setLayout(new GridBagLayout());

    foundLabel.setText("Found Expressions");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 12);
    foundPanel.add(foundLabel, gridBagConstraints);

    // Picking an entry copies it into the input area. The listener also fires when entries are
    // added or removed in code, which happens in loadPreferences and updateHistory.
    historyCombo.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onHistorySelected();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    foundPanel.add(historyCombo, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    headerPanel.add(foundPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 5, 5, 0);
    innerPanel.add(headerPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(7, 0, 5, 12);
    formPanel.add(innerPanel, gridBagConstraints);

    rightPanel.setLayout(new GridBagLayout());

    instantPanel.setLayout(new GridBagLayout());

    instantCheck.setMnemonic('y');
    instantCheck.setText("Find immediatly");
    instantCheck.setToolTipText("<html>\nFind the expression as soon as you type something\n<br><br>\nWARNING: Search goes not over more than one line.\n</html>");
    instantCheck.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onInstantToggled();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 5, 5, 0);
    instantPanel.add(instantCheck, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    rightPanel.add(instantPanel, gridBagConstraints);

    inputPanel.setLayout(new GridBagLayout());

    inputArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    inputArea.setLineWrap(true);
    // Key releases, not presses, trigger instant search, so the area's text already contains the
    // typed character when startLoader reads it.
    inputArea.addKeyListener(new KeyAdapter() {
      public final void keyReleased(KeyEvent event) {
        handleKeyReleased(event);
      }
    });

    inputScroll.setViewportView(inputArea);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    inputPanel.add(inputScroll, gridBagConstraints);

    buttonPanel.setLayout(new GridBagLayout());

    insertButton.setIcon(new ImageIcon(getClass().getResource("/net/quanonor/regexassistant/ressources/img/Forward16.gif")));
    insertButton.setToolTipText("<html>Insert \"Regular-Expression Construct\" from selected Tree Node<br>at Caret Position</html>");
    insertButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        insertSelectedConstruct();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 7, 0);
    buttonPanel.add(insertButton, gridBagConstraints);

    selectButton.setIcon(new ImageIcon(getClass().getResource("/net/quanonor/regexassistant/ressources/img/Zoom16.gif")));
    selectButton.setToolTipText("Find selected text. Use \"F3\" for Find Again.");
    selectButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        findSelectedText();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 7, 0);
    buttonPanel.add(selectButton, gridBagConstraints);

    clearButton.setIcon(new ImageIcon(getClass().getResource("/net/quanonor/regexassistant/ressources/img/Remove16.gif")));
    clearButton.setToolTipText("Clear");
    clearButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        clearInput();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // The clear button sits in row 3, below the insert button in row 0 and the select button in
    // row 1.
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 7, 0);
    buttonPanel.add(clearButton, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(0, 7, 0, 5);
    inputPanel.add(buttonPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 0, 0, 12);
    rightPanel.add(inputPanel, gridBagConstraints);

    helpPanel.setLayout(new GridLayout(1, 0));

    // The help pane takes a button's background colour and is a read-only HTML view; valueChanged
    // loads the construct pages into it.
    helpPane.setBackground(clearButton.getBackground());
    helpPane.setEditable(false);
    helpPane.setContentType("text/html");
    helpScroll.setViewportView(helpPane);

    helpPanel.add(helpScroll);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(7, 0, 0, 0);
    rightPanel.add(helpPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    formPanel.add(rightPanel, gridBagConstraints);

    treeSplit.setRightComponent(formPanel);

    mainSplit.setBottomComponent(treeSplit);

    mainPanel.add(mainSplit, BorderLayout.CENTER);

    getContentPane().add(mainPanel, BorderLayout.CENTER);

    bottomPanel.setLayout(new BorderLayout());

    getContentPane().add(bottomPanel, BorderLayout.SOUTH);

    fileMenu.setMnemonic('F');
    fileMenu.setText("File");
    openItem.setMnemonic('O');
    openItem.setText("Open");
    openItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onOpenFromMenu();
      }
    });

    fileMenu.add(openItem);

    closeItem.setMnemonic('C');
    closeItem.setText("Close");
    closeItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onCloseMenuPressed();
      }
    });

    fileMenu.add(closeItem);

    menuBar.add(fileMenu);

    editMenu.setMnemonic('E');
    editMenu.setText("Edit");
    // Ctrl-F searches with the whole input; the toolbar find button reaches the same method
    // through onFindButtonPressed.
    findItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
    findItem.setMnemonic('F');
    findItem.setText("Find");
    findItem.setToolTipText("Find Ctrl-F");
    findItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        findInWholeText();
      }
    });

    editMenu.add(findItem);

    // F3 steps to the next stored match without searching again.
    findAgainItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    findAgainItem.setMnemonic('A');
    findAgainItem.setText("Find Again");
    findAgainItem.setToolTipText("Find Again F3");
    findAgainItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onFindAgainMenuPressed();
      }
    });

    editMenu.add(findAgainItem);

    menuBar.add(editMenu);

    viewMenu.setMnemonic('V');
    viewMenu.setText("View");
    monospacedItem.setMnemonic('M');
    monospacedItem.setText("Monospaced");
    monospacedItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        applyMonospaced();
      }
    });

    viewMenu.add(monospacedItem);

    lineWrapItem.setMnemonic('W');
    lineWrapItem.setText("Line Wrap");
    lineWrapItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        applyLineWrap();
      }
    });

    viewMenu.add(lineWrapItem);

    menuBar.add(viewMenu);

    toolsMenu.setMnemonic('T');
    toolsMenu.setText("Tools");
    generatorItem.setMnemonic('G');
    generatorItem.setText("Generator...");
    generatorItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        onGeneratorMenuClicked();
      }
    });

    toolsMenu.add(generatorItem);

    menuBar.add(toolsMenu);

    helpMenu.setMnemonic('H');
    helpMenu.setText("Help");
    helpItem.setMnemonic('H');
    helpItem.setText("Help...");
    helpItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        showHelp();
      }
    });

    helpMenu.add(helpItem);

    aboutItem.setMnemonic('A');
    aboutItem.setText("About...");
    aboutItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        showAbout();
      }
    });

    helpMenu.add(aboutItem);

    helpMenu.add(menuSeparator1);

    tutorialItem.setMnemonic('T');
    tutorialItem.setText("Tutorial...");
    tutorialItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        showTutorial();
      }
    });

    helpMenu.add(tutorialItem);

    patternsItem.setMnemonic('R');
    patternsItem.setText("Regular-Expression Patterns...");
    patternsItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        showPatternHelp();
      }
    });

    helpMenu.add(patternsItem);

    helpMenu.add(menuSeparator2);

    perlItem.setMnemonic('P');
    perlItem.setText("Comparison to Perl 5...");
    perlItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        showComparison();
      }
    });

    helpMenu.add(perlItem);

    helpMenu.add(menuSeparator3);

    jemmyDemoItem.setMnemonic('J');
    jemmyDemoItem.setText("Run Demo Jemmy");
    // The three demo items start disabled, and nothing in this class enables them; the
    // constructor's probes only set their tooltips and disable them again.
    jemmyDemoItem.setEnabled(false);
    jemmyDemoItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        runJemmyDemo();
      }
    });

    helpMenu.add(jemmyDemoItem);

    robotDemoItem.setMnemonic('D');
    robotDemoItem.setText("Run Demo Robot");
    robotDemoItem.setEnabled(false);
    robotDemoItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        runRobotDemo();
      }
    });

    helpMenu.add(robotDemoItem);

    junitDemoItem.setMnemonic('J');
    junitDemoItem.setText("Run JUnit Demo");
    junitDemoItem.setEnabled(false);
    junitDemoItem.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent event) {
        runJunitDemo();
      }
    });

    helpMenu.add(junitDemoItem);

    menuBar.add(helpMenu);

    setJMenuBar(menuBar);

    // pack sizes the frame to its preferred size; loadPreferences later replaces that size when a
    // stored one differs from the default 500 by 300.
    pack();
  }

  private void onOpenFromMenu() {
    openFile();
  }

  /**
   * Gets the JUnit window through its factory, which also assigns the static field, with
   * exit-on-close true. On the event thread it then shows that window and starts a RobotDemoThread
   * given this frame and that window.
   */
  private void runJunitDemo() {
    junitFrame = getJunitFrame(true);
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        getJunitFrame().show();
        RobotDemoThread demo = new RobotDemoThread(JFrameRegExpAssistant.this, getJunitFrame());
        demo.start();
      }
    });

  }

  /**
   * requestStop only sets each thread's stop flag, so a running loader or finder ends at its next
   * check. The references are dropped right away, the stop button is disabled and the progress bar
   * is removed from the result panel.
   */
  private void stopSearch() {
    if (loaderThread != null) {
      loaderThread.requestStop();
      loaderThread = null;
    }
    if (searchThread != null) {
      searchThread.requestStop();
      searchThread = null;
    }
    stopButton.setEnabled(false);
    resultPanel.removeAll();
    resultPanel.revalidate();
  }

  /** starts an instant search unless a modifier key was released. */
  private void handleKeyReleased(KeyEvent event) {
    if (!instantCheck.isSelected()) {
      return;
    }
    boolean modifierKey = isModifierKey(event);
    if (modifierKey) {
      return;
    }
    // Any key other than the four listed in isModifierKey, arrows and function keys included,
    // restarts the whole validate, reload and search cycle.
    startLoader();
  }

  /**
   * Turning instant search on disables the select-text button, since startLoader always searches
   * with the whole input, and runs one search immediately. Turning it off swaps back to a plain
   * editor that keeps the current text.
   */
  private void onInstantToggled() {
    boolean instantSearch = instantCheck.isSelected();
    if (instantSearch) {
      selectButton.setEnabled(false);
      this.instantSearch = true;
      startLoader();
    } else {
      selectButton.setEnabled(true);
      this.instantSearch = false;
      switchToDefaultPane();
    }
  }

  private void onGenerateClicked() {
    showGenerator();
  }

  private void onGeneratorMenuClicked() {
    showGenerator();
  }

  /**
   * Same steps as the JUnit demo, but the Jemmy window gets this frame's own close behaviour and a
   * DemoVisibleThread drives it.
   */
  private void runJemmyDemo() {
    jemmyFrame = getJemmyFrame(exitOnClose);
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        getJemmyFrame().show();
        DemoVisibleThread demo = new DemoVisibleThread(JFrameRegExpAssistant.this, getJemmyFrame());
        demo.start();
      }
    });
  }

  /**
   * Same steps again for the robot window, driven by a RobotHelpThread that receives this frame
   * and that window.
   */
  private void runRobotDemo() {
    robotFrame = getRobotFrame(exitOnClose);
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        getRobotFrame().show();
        RobotHelpThread demo = new RobotHelpThread(JFrameRegExpAssistant.this, getRobotFrame());
        demo.start();
      }
    });
  }

  /**
   * Each help dialog is fetched through its class's getInstance with the path of an HTML resource
   * and then shown.
   */
  private void showComparison() {
    ComparisonDialog dialog = ComparisonDialog.getInstance(JFrameRegExpAssistant.this, "/net/quanonor/regexassistant/ressources/html/ComparisonToPerl5.html");
    dialog.show();
  }

  private void showPatternHelp() {
    PatternDialog dialog = PatternDialog.getInstance(JFrameRegExpAssistant.this, "/net/quanonor/regexassistant/ressources/html/Pattern.html");
    dialog.show();
  }

  private void showTutorial() {
    TutorialFrame tut = TutorialFrame.getInstance(this, "/net/quanonor/regexassistant/ressources/html/tutorial.html");
    tut.show();
  }

  /**
   * Runs for user picks and for entries added or removed in code. When nothing is selected the
   * cast yields null, and setText(null) empties the input area.
   */
  private void onHistorySelected() {
    String selected = (String) this.historyCombo.getSelectedItem();
    this.inputArea.setText(selected);
  }

  /**
   * Both radio handlers simply rebuild the tree from the current radio state.
   */
  private void onAllUsageSelected() {
    updateUsageMode();
  }

  private void onSimpleUsageSelected() {
    updateUsageMode();
  }

  private void showHelp() {
    HelpDialog dialog = HelpDialog.getInstance(this, "/net/quanonor/regexassistant/ressources/html/help.html");
    dialog.show();
  }


  /**
   * Unlike the other help dialogs, a new About dialog is created on each call.
   */
  private void showAbout() {
    AboutDialog dialog = new AboutDialog(this, "/net/quanonor/regexassistant/ressources/html/about.html");
    dialog.show();
  }


  /**
   * Searches with only the selected part of the input; with no selection, search returns without
   * changing anything.
   */
  private void findSelectedText() {
    this.selectionOnly = true;
    search();
  }


  private void applyLineWrap() {
    applyLineWrapSetting();
  }

  private void applyMonospaced() {
    applyMonospacedSetting();
  }


  /**
   * Menu and toolbar Find Again both go straight to selectMatch, which advances through the
   * matches of the last search.
   */
  private void onFindAgainMenuPressed() {
    selectMatch();
  }

  /**
   * Searches with the whole input text rather than its selection.
   */
  private void findInWholeText() {
    this.selectionOnly = false;
    search();
  }

  private void onCloseMenuPressed() {
    closeWindow();
  }

  private void findNext() {
    selectMatch();
  }

  private void onFindButtonPressed() {
    findInWholeText();
  }

  private void onOpenFromToolbar() {
    openFile();
  }

  /**
   * Empties the input area and puts focus back into it so typing can continue.
   */
  private void clearInput() {
    inputArea.setText("");
    inputArea.requestFocus();
  }

  private void insertSelectedConstruct() {
    insertConstruct();
  }

  private void onWindowCloseRequested() {
    closeWindow();
  }

  /**
   * Preferences are saved before the frame is hidden. When exitOnClose is false the VM is ended
   * with System.exit(0); when it is true the frame is only hidden. main passes false, runJunitDemo
   * passes true.
   */
  private void closeWindow() {
    savePreferences();
    this.setVisible(false);
    if (!exitOnClose) {
      System.exit(0);
    }
  }

  /** save window and search preferences. */
  private void savePreferences() {
    int x = getX();
    int y = getY();
    Dimension d = getSize();
    int height = (int) d.getHeight();
    int width = (int) d.getWidth();
    // All keys live in the user node for this class's package, shared by all four instances, so
    // the values from the window closed last are the ones stored.
    Preferences mainNode = Preferences.userNodeForPackage(getClass());
    mainNode.putInt("frame_x", x);
    mainNode.putInt("frame_y", y);
    mainNode.putInt("frame_height", height);
    mainNode.putInt("frame_width", width);
    boolean selected = this.lineWrapItem.isSelected();
    mainNode.putBoolean("reg_expression_assistant_line_wrap", selected);
    selected = this.monospacedItem.isSelected();
    mainNode.putBoolean("reg_expression_assistant_monospaced", selected);
    selected = this.simpleRadio.isSelected();
    mainNode.putBoolean("reg_expression_assistant_usage_mode", selected);
    mainNode.put("reg_expression_assistant_file", currentFile);
    try {
      // Preferences.put rejects a value longer than Preferences.MAX_VALUE_LENGTH with an
      // exception; the input is then stored as an empty string and the failure logged at FINE.
      mainNode.put("reg_expression_assistant_part", this.inputArea.getText());
    } catch (Exception e) {
      mainNode.put("reg_expression_assistant_part", "");
      logger.log(Level.FINE, e.getMessage(), e);
    }
    // Entries are keyed by their combo index; an empty entry is skipped and its index is not
    // written in this pass. The check after each entry returns once index 21 has been handled, so
    // at most 22 entries, indices 0 to 21, are stored.
    int count = this.historyCombo.getItemCount();
    for (int i = 0; i < count; i++) {
      String item = (String) historyCombo.getItemAt(i);
      if (!"".equals(item)) {
        try {
          mainNode.put("reg_expression_assistant_reg_expression." + i, item);
        } catch (Exception e) {
          logger.log(Level.FINE, e.getMessage(), e);
        }
      }
      // limit the number of stored expressions

      if (i > 20) {
        // Ends the whole method, which is safe because the history is the last thing saved.
        return;
      }
    }
  }

  /** load stored preferences. */
  private void loadPreferences() {
    Preferences mainNode = Preferences.userNodeForPackage(getClass());
    // Each default also acts as a marker for no stored value, checked below.
    int x = mainNode.getInt("frame_x", 10);
    int y = mainNode.getInt("frame_y", 10);
    int height = mainNode.getInt("frame_height", 300);
    int width = mainNode.getInt("frame_width", 500);
    boolean wrap = mainNode.getBoolean("reg_expression_assistant_line_wrap", false);
    this.lineWrapItem.setSelected(wrap);
    boolean monospaced = mainNode.getBoolean("reg_expression_assistant_monospaced", false);
    this.monospacedItem.setSelected(monospaced);
    // Usage mode defaults to simple. The radios are set in code, which fires no action event, so
    // the tree is built later by the factory's call to updateUsageMode.
    this.simpleMode = mainNode.getBoolean("reg_expression_assistant_usage_mode", true);
    this.simpleRadio.setSelected(simpleMode);
    this.allRadio.setSelected(!simpleMode);
    // A stored size of exactly 500 by 300 is treated like no stored size and the frame is packed;
    // a stored position of exactly 10,10 is treated like none and the frame is centred on the
    // screen.
    if ((height == 300 && width == 500)) {
      pack();
    } else {
      Dimension newDim = new Dimension(width, height);
      setSize(newDim);
    }
    if (x == 10 && y == 10) {
      setLocationRelativeTo(null);
    } else {
      setLocation(x, y);
    }
    // The empty default keeps currentFile non-null for savePreferences and chooseFile.
    currentFile = mainNode.get("reg_expression_assistant_file", "");
    // setExpression with an empty text creates the first text pane, which applyLineWrapSetting and
    // applyMonospacedSetting in setupFrame need afterwards.
    setExpression("");
    String expr = null;
    // Reads history indices 0, 1, 2 and so on until the first one with no stored value. Adding the
    // first item to the empty combo selects it, which fires the combo's action listener and copies
    // that item into the input area; the stored input text is restored after the loop, over it.
    for (int i = 0;; i++) {
      expr = mainNode.get("reg_expression_assistant_reg_expression." + i, "");
      if ("".equals(expr)) {
        break;
      }
      historyCombo.addItem(expr);
    }
    // An empty argument makes setPartText read the stored input text.
    setPartText("");
  }

  /**
   * Only leaves carry a ResourceEntry. Selecting one remembers it for the insert button and shows
   * its HTML page in the help pane; selecting a category only moves focus back to the input area.
   */
  public final void valueChanged(TreeSelectionEvent event) {

    DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) expressionTree.getLastSelectedPathComponent();

    if (lastPathComponent == null) {
      /* Nothing is selected. */
      return;
    }

    Object nodeInfo = lastPathComponent.getUserObject();
    if (lastPathComponent.isLeaf()) {
      selectedNode = (ResourceEntry) nodeInfo;
      showPage(selectedNode.resource);

    }
    inputArea.requestFocus();
  }


  /**
   * Reads the mode from simpleRadio on each call, so the radios decide the mode, not an older
   * value of simpleMode. The whole tree is rebuilt, losing expansion and selection in the old one,
   * while selectedNode keeps pointing at the old entry until a new leaf is chosen.
   */
  private void updateUsageMode() {
    simpleMode = simpleRadio.isSelected();
    rebuildTree();
  }


  private void rebuildTree() {
    buildTree();
  }

  /**
   * Creates a new JTree on each call instead of changing a model. The selection listener is
   * attached only to the new tree, and setViewportView replaces whatever the scroll pane showed.
   * Simple mode fills the root through addSimpleNodes, the other mode through
   * addEmbeddedFlagNodes.
   */
  private void buildTree() {
    if (expressionTree != null) {
      treeScroll.remove(expressionTree);
      expressionTree = null;
    }
    //Create the root node
    DefaultMutableTreeNode topNode = new DefaultMutableTreeNode("A Choice of regular-expressions");
    if (!simpleMode) {
      addEmbeddedFlagNodes(topNode);
    } else {
      addSimpleNodes(topNode);
    }
    expressionTree = new JTree(topNode);
    expressionTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    expressionTree.addTreeSelectionListener(this);
    treeScroll.setViewportView(expressionTree);
  }


  /**
   * Each leaf holds a ResourceEntry built from a description, the pattern fragment that
   * insertConstruct writes into the input, and an HTML page path under base. The two flag entries
   * pass true where all other entries here pass false. Most quantified entries end in ? and are
   * therefore reluctant; for example \d{1,3}? against "12345" first matches just "1".
   */
  private void addSimpleNodes(DefaultMutableTreeNode topNode) {
    String base = "/net/quanonor/regexassistant/ressources/html/details/";
    DefaultMutableTreeNode parentOfUnknownDepth = null;
    DefaultMutableTreeNode generalNode = new DefaultMutableTreeNode("General");
    topNode.add(generalNode);
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Case insensitive", "(?i)", base + "flag_CASE_INSENSITIVE.html", true, true)));
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A dot '.' (any sign) matches a line terminatior too", "(?s)", base + "flag_DOATALL.html", true, true)));
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\"OR\"", "|", base + "logical_XorY.html", false, true)));
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A space or a tab: [ \\t]", "\\p{Blank}", base + "simple_space_or_tab.html", false, true)));
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A space or a tab: [ \\t], zero or more time", "\\p{Blank}.*?", base + "simple_space_or_tab_zero_or_more_time.html", false, true)));
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A space or a tab: [ \\t], one or more time", "\\p{Blank}.+?", base + "simple_space_or_tab_one_or_more_time.html", false, true)));
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A whitespace character: [ \\t\n\\x0B\\f\\r]", "\\s", base + "simple_white_space_char.html", false, true)));
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A whitespace character: [ \\t\n\\x0B\\f\\r], zero or more time", "\\s.*?", base + "simple_white_space_char_zero_or_more_time.html", false, true)));
    generalNode.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A whitespace character: [ \\t\n\\x0B\\f\\r], one or more time", "\\s.+?", base + "simple_white_space_char_one_or_more_time.html", false, true)));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Placehoder for any sign '.'");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Any character (sign)", ".", base + "simple_any_char.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Any character (sign), zero or more time", ".*?", base + "simple_any_char_zero_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Any character (sign), one or more time", ".+?", base + "simple_any_char_one_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Any character (sign), exactly 3 times", ".{3}?", base + "simple_any_char_exactly_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Any character (sign), at least 3 times", ".{3,}?", base + "simple_any_char_at_least_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Any character (sign), at least 1 but not more than 3 times", ".{1,3}?", base + "simple_any_char_1_to_3_times.html", false, true)));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Alphabetic characters / words");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A word boundary", "\\b", base + "boundary_b1.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "An alphabetic character [a-zA-Z]", "\\p{Alpha}", base + "simple_alphabetic_char.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "An alphabetic character [a-zA-Z], zero or more time", "\\p{Alpha}*?", base + "simple_alphabetic_char_zero_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "An alphabetic character [a-zA-Z], one or more time", "\\p{Alpha}+?", base + "simple_alphabetic_char_one_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "An alphabetic character [a-zA-Z], exactly 3 times", "\\p{Alpha}{3}?", base + "simple_alphabetic_char_exactly_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "An alphabetic character [a-zA-Z], at least 3 times", "\\p{Alpha}{3,}?", base + "simple_alphabetic_char_at_least_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "An alphabetic character [a-zA-Z], at least 1 but not more than 3 times", "\\p{Alpha}{1,3}?", base + "simple_alphabetic_char_1_to_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A lower-case alphabetic character: [a-z]", "\\p{Lower}", base + "simple_lower_case_char.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A lower-case alphabetic character: [a-z], one or more time", "\\p{Lower}+?", base + "simple_lower_case_char_one_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A lower-case alphabetic character: [a-z], exactly 3 times", "\\p{Lower}{3}?", base + "simple_lower_case_char_exactly_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A lower-case alphabetic character: [a-z], at least 3 times", "\\p{Lower}{3,}?", base + "simple_lower_case_char_at_least_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A lower-case alphabetic character: [a-z], at least 1 but not more than 3 times", "\\p{Lower}{1,3}?", base + "simple_lower_case_char_1_to_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "An upper-case alphabetic character:[A-Z]", "\\p{Upper}", base + "simple_upper_case_char.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "An upper-case alphabetic character:[A-Z], one or more time", "\\p{Upper}+?", base + "simple_upper_case_char_one_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A upper-case alphabetic character: [A-Z], exactly 3 times", "\\p{Upper}{3}?", base + "simple_upper_case_char_exactly_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A upper-case alphabetic character: [A-Z], at least 3 times", "\\p{Upper}{3,}?", base + "simple_upper_case_char_at_least_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A upper-case alphabetic character: [A-Z], at least 1 but not more than 3 times", "\\p{Upper}{1,3}?", base + "simple_upper_case_char_1_to_3_times.html", false, true)));

    // This group is matched case-sensitively, so it finds "hallo" but not "Hallo" unless (?i) is
    // also in the input.
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\"Hallo\", at least 1 but not more than 3 times", "(.*?hallo.*?){1,3}?", base + "simple_hallo_1_to_3_times.html", false, true)));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Numeric characters (numbers)");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A digit: [0-9]", "\\d", base + "simple_a_digit.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A digit: [0-9], zero or more time", "\\d*?", base + "simple_a_digit_zero_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A digit: [0-9], one or more time", "\\d+?", base + "simple_a_digit_one_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A digit: [0-9], exactly 3 times", "\\d{3}?", base + "simple_a_digit_exactly_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A digit: [0-9], at least 3 times", "\\d{3,}?", base + "simple_a_digit_at_least_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "A digit: [0-9], at least 1 but not more than 3 times", "\\d{1,3}?", base + "simple_a_digit_1_to_3_times.html", false, true)));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Alphanumeric characters");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Alphanumeric character: [a-zA-Z_0-9]", "\\w", base + "simple_alnum.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Alphanumeric character: [a-zA-Z_0-9], zero or more time", "\\w*?", base + "simple_alnum_zero_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Alphanumeric character: [a-zA-Z_0-9], one or more time", "\\w+?", base + "simple_alnum_one_or_more_time.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Alphanumeric character: [a-zA-Z_0-9], exactly 3 times", "\\w{3}?", base + "simple_alnum_exactly_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Alphanumeric character: [a-zA-Z_0-9], at least 3 times", "\\w{3,}?", base + "simple_alnum_at_least_3_times.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Alphanumeric character: [a-zA-Z_0-9], at least 1 but not more than 3 times", "\\w{1,3}?", base + "simple_alnum_1_to_3_times.html", false, true)));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Special characters (metacharacters)");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Parenthesis open", "\\(", base + "simple_metacharacter_parenthesis_open.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Parenthesis close", "\\)", base + "simple_metacharacter_parenthesis_close.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Square bracket open", "\\[", base + "simple_metacharacter_square bracket_open.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Square bracket close", "\\]", base + "simple_metacharacter_square bracket_close.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Brace open", "\\{", base + "simple_metacharacter_brace_open.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Brace close", "\\}", base + "simple_metacharacter_brace_close.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Backslash", "\\\\", base + "simple_metacharacter_backslash.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Caret", "\\^", base + "simple_metacharacter_caret.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Dollar", "\\$", base + "simple_metacharacter_dollar.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Pipe", "\\|", base + "simple_metacharacter_pipe.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Question mark", "\\?", base + "simple_metacharacter_questionmark.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Star", "\\*", base + "simple_metacharacter_star.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Plus", "\\+", base + "simple_metacharacter_plus.html", false, true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "Point", "\\.", base + "simple_metacharacter_point.html", false, true)));
  }

  /**
   * Lists construct syntax grouped by kind, using the shorter ResourceEntry constructors; the six
   * flag entries pass true as their last argument, the rest pass nothing more. \p{InGreek} appears
   * twice and \n appears under both Characters and Back references, each with its own page.
   */
  private void addEmbeddedFlagNodes(DefaultMutableTreeNode topNode) {
    final String base = "/net/quanonor/regexassistant/ressources/html/details/";
    DefaultMutableTreeNode parentOfUnknownDepth = null;
    parentOfUnknownDepth = new DefaultMutableTreeNode("Embedded Flags");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?i)", base + "flag_CASE_INSENSITIVE.html", true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?x)", base + "flag_COMMENTS.html", true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?m)", base + "flag_MULTILINE.html", true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?s)", base + "flag_DOATALL.html", true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?u)", base + "flag_UNICODE_CASE.html", true)));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?d)", base + "flag_UNIX_LINES.html", true)));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Characters");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "x", base + "character_x.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\\\", base + "character_backslash_backslash.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\0n", base + "character_octal_value_1.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\0nn", base + "character_octal_value_2.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\0mnn", base + "character_octal_value_3.html")));

    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\xhh", base + "character_hex_value_1.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\uhhhh", base + "character_hex_value_2.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\t", base + "character_tab.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\n", base + "character_new_line.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\r", base + "character_carriage_return.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\f", base + "character_formfeed.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\a", base + "character_alert_bell.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\e", base + "character_escape.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\cx", base + "character_control.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Character Classes");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "[abc]", base + "character_classes_abc.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "[^abc]", base + "character_classes_negation.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "[a-zA-Z]", base + "character_classes_range.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "[a-d[m-p]]", base + "character_classes_union.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "[a-z&&[def]]", base + "character_classes_intersection.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "[a-z&&[^bc]]", base + "character_classes_substraction1.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "[a-z&&[^m-p]]", base + "character_classes_substraction2.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Predefined character classes");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, ".", base + "predefined_character_classes_point.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\d", base + "predefined_character_classes_digit.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\D", base + "predefined_character_classes_non_digit.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\s", base + "predefined_character_classes_whitspace.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\S", base + "predefined_character_classes_non_whitespace.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\w", base + "predefined_character_classes_word.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\W", base + "predefined_character_classes_non_word.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("POSIX character classes (US-ASCII only)");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Lower}", base + "posix_Lower.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Upper}", base + "posix_Upper.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{ASCII}", base + "posix_ASCII.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Alpha}", base + "posix_Alpha.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Digit}", base + "posix_Digit.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Alnum}", base + "posix_Alnum.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Punct}", base + "posix_Punct.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Graph}", base + "posix_Graph.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Print}", base + "posix_Print.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Blank}", base + "posix_Blank.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Cntrl}", base + "posix_Cntrl.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{XDigit}", base + "posix_XDigit.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Space}", base + "posix_Space.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Classes for Unicode blocks and categories");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{InGreek}", base + "unicode_InGreek.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Lu}", base + "unicode_Lu.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{Sc}", base + "unicode_Sc.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\p{InGreek}", base + "unicode_InGreek_nectiotion.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "[\\p{L}&&[^\\p{Lu}]]", base + "unicode_uppercace_substraction.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Boundary matchers");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "^", base + "boundary_beginning.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "$", base + "boundary_end.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\b", base + "boundary_b1.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\B", base + "boundary_B2.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\A", base + "boundary_A.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\G", base + "boundary_G.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\Z", base + "boundary_Z1.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\z", base + "boundary_z2.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Greedy quantifiers");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X?", base + "greedy_quantifiers_once_or_not_at_all.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X*", base + "greedy_quantifiers_zero_or_more_times.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X+", base + "greedy_quantifiers_one_or_more_times.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n}", base + "greedy_quantifiers_exactly.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n,}", base + "greedy_quantifiers_at_least.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n,m}", base + "greedy_quantifiers_at_least_but_not_more.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Reluctant  quantifiers");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X??", base + "reluctant_quantifiers_once_or_not_at_all.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X*?", base + "reluctant_quantifiers_zero_or_more_times.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X+?", base + "reluctant_quantifiers_one_or_more_times.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n}?", base + "reluctant_quantifiers_exactly.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n,}?", base + "reluctant_quantifiers_at_least.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n,m}?", base + "reluctant_quantifiers_at_least_but_not_more.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Possessive quantifiers");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X?+", base + "posessive_quantifiers_once_or_not_at_all.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X*+", base + "posessive_quantifiers_zero_or_more_times.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X++", base + "posessive_quantifiers_one_or_more_times.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n}+", base + "posessive_quantifiers_exactly.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n,}+", base + "posessive_quantifiers_at_least.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X{n,m}+", base + "posessive_quantifiers_at_least_but_not_more.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Logical operators");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "XY", base + "logical_XY.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "X|Y", base + "logical_XorY.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(X)", base + "logical_X.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Back references");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\n", base + "back_references_n.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Quotation");
    topNode.add(parentOfUnknownDepth);
    // The fragment here is a single backslash character.
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\", base + "quotation_backslash_backslash.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\Q", base + "quotation_Q.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "\\E", base + "quotation_E.html")));

    parentOfUnknownDepth = new DefaultMutableTreeNode("Special constructs (non-capturing)");
    topNode.add(parentOfUnknownDepth);
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?:X)", base + "special_non_capturing.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?idmsux-idmsux) ", base + "special_nothing.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?idmsux-idmsux:X)", base + "special_1.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?=X)", base + "special_2.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?!X)", base + "special_3.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?<=X)", base + "special_4.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?<!X)", base + "special_5.html")));
    parentOfUnknownDepth.add(new DefaultMutableTreeNode(new ResourceEntry(this, "(?>X)", base + "special_6.html")));
  }


  /**
   * A null URL puts "File Not Found" into the help pane and shows an error dialog. An IOException
   * from setPage is logged at FINE and reported in a dialog naming the URL.
   */
  private void showPage(URL toDisplay) {
    String str = null;
    try {
      if (toDisplay != null) {
        helpPane.setPage(toDisplay);
      } else { //null url
        str = "File Not Found";
        helpPane.setText(str);
        showError("Attempted to display a null URL.");
      }
    } catch (IOException e) {
      //Got an exception reading in the file.
      logger.log(Level.FINE, e.getMessage(), e);
      str = "Attempted to read a bad URL: " + toDisplay;
      showError(str);
    }
  }


  private void showError(String message) {
    JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Package-level static access to this frame's error dialog and logger for the helper classes
   * that receive a frame.
   */
  static void showErrorFor(JFrameRegExpAssistant frame, String message) {
    frame.showError(message);
  }

  static Logger getLogger(JFrameRegExpAssistant frame) {
    return frame.logger;
  }

  /** the panel at the bottom where loaders show their progress. */
  final JComponent getResultPanel() {
    return resultPanel;
  }


  /**
   * pendingFile, when set, takes precedence over the last opened file as the chooser's starting
   * point. The pane is reset to a plain editor and instant search unchecked before loading, even
   * when the chooser is cancelled; loadFile then returns at once on the null path.
   */
  private void openFile() {
    String fromFile = null;
    if (pendingFile != null) {
      fromFile = chooseFile(pendingFile);
    } else {
      fromFile = chooseFile(currentFile);
    }
    switchToDefaultPane();
    instantCheck.setSelected(false);
    loadFile(fromFile);

  }

  /**
   * currentFile is updated before reading starts, so the path is saved even if loading fails. A
   * FileLoaderThread reads the file into the current text pane off the event thread.
   */
  private void loadFile(final String filePath) {
    if (filePath == null) {
      return;
    }

    currentFile = filePath;
    FileLoaderThread loader = new FileLoaderThread(this, new File(filePath), textPane);
    loader.start();
  }


  /**
   * Preselects the given path whenever it is non-empty, whether or not the file exists. Returns
   * the absolute path of the approved file, or null when the dialog is cancelled or closed.
   */
  private String chooseFile(final String currentFilePath) {
    File parent = null;
    File selected = null;
    if (currentFilePath != null && !"".equals(currentFilePath)) {
      selected = new File(currentFilePath);
      if (selected.exists()) {
        parent = selected.getParentFile();
      }
    }
    JFileChooser chooser = new JFileChooser();
    if (selected != null) {
      chooser.setSelectedFile(selected);
    } else if (parent != null) {
      chooser.setCurrentDirectory(parent);
    }

    chooser.setDialogTitle("Open File");
    int ok = chooser.showOpenDialog(this);
    String resultFileName = null;
    if (ok == JFileChooser.APPROVE_OPTION) {
      File file = chooser.getSelectedFile();
      resultFileName = file.getAbsolutePath();
    }
    return resultFileName;
  }


  /**
   * Both settings read the menu check boxes, so they also reapply the values loadPreferences
   * restored into those boxes.
   */
  private void applyLineWrapSetting() {
    textPane.setLineWrap(lineWrapItem.isSelected());
  }

  private void applyMonospacedSetting() {
    textPane.setMonospaced(monospacedItem.isSelected());
  }


  /**
   * Called from the menu, the buttons, and LoaderThread after a reload. A missing or empty input,
   * or selection in selection-only mode, returns before anything changes. A finder that is still
   * running is asked to stop and replaced, and the stop button stays enabled until setMatches
   * reports back.
   */
  public final void search() {

    String toMatch = null;
    if (selectionOnly) {
      toMatch = inputArea.getSelectedText();
    } else {
      toMatch = inputArea.getText();
    }

    if (toMatch == null || "".equals(toMatch)) {
      return;
    }

    // selectAll followed by getSelectedText reads the whole pane text, null for an empty pane,
    // which is searched as "". The selection is then collapsed so no old highlight stays, and
    // expression holds the document text rather than the pattern.
    textPane.selectAll();
    final String expression = Objects.toString(textPane.getSelectedText(), "");
    textPane.setSelectionStart(0);
    textPane.setSelectionEnd(0);

    if (searchThread != null) {
      searchThread.requestStop();
    }
    searchThread = new PatternFinder(expression, toMatch, this);
    stopButton.setEnabled(true);
    try {
      searchThread.start();
    } catch (Exception e) {
      String message = "Search failed.\n" + e.getMessage();
      logger.log(Level.FINE, message, e);
    }
  }

  /**
   * Advances the cursor of the stored MatchList and selects that span in yellow. With no list yet
   * it returns 0; with an exhausted list it clears the selection and also returns 0, so the result
   * alone does not tell no match from a match at offset 0.
   */
  private int selectMatch() {
    if (this.matches == null) {
      return 0;
    }
    textPane.requestFocus();
    textPane.setSelectionColor(Color.YELLOW);
    Span nextMatch = matches.nextMatch();
    if (nextMatch == null) {
      textPane.setSelectionStart(0);
      textPane.setSelectionEnd(0);
      return 0;
    }
    int start = nextMatch.getStart();
    int end = nextMatch.getEnd();
    // setCaretPosition collapses any selection at start, and setSelectionEnd then moves only the
    // dot, so the selection runs from start to end; a span of 4 to 9 selects characters 4 to 8.
    // Setting the end before the caret would lose the selection.
    textPane.setSelectionStart(start);
    textPane.setCaretPosition(start);
    textPane.setSelectionEnd(end);
    textPane.requestFocus();
    // In instant mode focus returns to the input so typing continues, and selection-only searching
    // is switched off.
    if (instantSearch) {
      inputArea.requestFocus();
      selectionOnly = false;
    }

    return start;
  }


  /**
   * Puts text at the front of the history. Only a repeat of the first entry is skipped; an equal
   * entry further down stays, so [b, a] plus a gives [a, b, a]. Rebuilding through removeAllItems
   * and addItem fires the combo listener, and adding to the emptied combo selects the new text, so
   * the input area is rewritten with that same text.
   */
  private void updateHistory(String text) {

    int count = historyCombo.getItemCount();

    if (count > 0) {
      String expr = (String) historyCombo.getItemAt(0);
      if (expr.equals(text)) {
        return;
      }
    }

    List<String> list = new ArrayList();
    for (int i = 0; i < count; i++) {
      list.add((String) historyCombo.getItemAt(i));
    }
    historyCombo.removeAllItems();
    // first remove all, then add new and then old
    historyCombo.addItem(text);
    for (String old : list) {
      historyCombo.addItem(old);
    }

  }


  /**
   * Does nothing until a leaf has been selected. When the entry's enabled flag is set, its
   * fragment is prepended once and skipped entirely if it already occurs anywhere in the input;
   * otherwise it is inserted at the caret and may repeat. Either way normalizeFlags runs, which
   * only moves text, so the caret set key.length() past its old position stays within the text:
   * caret 3 in "abc" plus \d gives "abc\d" with the caret at 5.
   */
  private void insertConstruct() {
    if (selectedNode == null) {
      return;
    }
    int caretPosition = inputArea.getCaretPosition();
    String key = selectedNode.key;
    if (selectedNode.enabled) {
      String text = inputArea.getText();
      if (text.indexOf(key) != -1) {
        return;
      }
      insertText(key);
      inputArea.requestFocus();
      int newPosition = caretPosition + key.length();
      inputArea.setCaretPosition(newPosition);
    } else {
      inputArea.insert(key, caretPosition);
      normalizeFlags(inputArea);
      inputArea.requestFocus();
      int newPosition = caretPosition + key.length();
      inputArea.setCaretPosition(newPosition);
    }
  }

  /**
   * Prepends the fragment at offset 0 only when it does not occur yet, then reorders the flags.
   */
  private void insertText(String toPrepend) {
    String text = inputArea.getText();
    if (text == null ) {
      text = "";
    }
    if (text.indexOf(toPrepend) != -1) {
      return;
    }
    inputArea.insert(toPrepend, 0);
    normalizeFlags(inputArea);
  }


  /**
   * Moves the first occurrence of each of the six flags to the front, in the order d, u, s, m, x,
   * i, so the result starts with (?i)(?x)(?m)(?s)(?u)(?d) for whichever are present. Presence is
   * tested on the text before moving, which moving does not change, while positions are looked up
   * again in the buffer. Example: "abc(?s)(?i)" becomes "(?s)abc(?i)" and then "(?i)(?s)abc".
   */
  private static void normalizeFlags(JTextArea area) {
    String text = area.getText();
    StringBuffer buf = new StringBuffer(text);
    int indexD = text.indexOf("(?d)");
    if (indexD != -1) {
      text = buf.toString();
      indexD = text.indexOf("(?d)");
      int end = indexD + 4;
      buf.delete(indexD, end);
      buf.insert(0, "(?d)");
    }

    int indexU = text.indexOf("(?u)");
    if (indexU != -1) {
      text = buf.toString();
      indexU = text.indexOf("(?u)");
      int end = indexU + 4;
      buf.delete(indexU, end);
      buf.insert(0, "(?u)");
    }

    int indexS = text.indexOf("(?s)");
    if (indexS != -1) {
      text = buf.toString();
      indexS = text.indexOf("(?s)");
      int end = indexS + 4;
      buf.delete(indexS, end);
      buf.insert(0, "(?s)");
    }


    int indexM = text.indexOf("(?m)");
    if (indexM != -1) {
      text = buf.toString();
      indexM = text.indexOf("(?m)");
      int end = indexM + 4;
      buf.delete(indexM, end);
      buf.insert(0, "(?m)");
    }


    int indexX = text.indexOf("(?x)");
    if (indexX != -1) {
      text = buf.toString();
      indexX = text.indexOf("(?x)");
      int end = indexX + 4;
      buf.delete(indexX, end);
      buf.insert(0, "(?x)");
    }


    int indexI = text.indexOf("(?i)");
    if (indexI != -1) {
      text = buf.toString();
      indexI = text.indexOf("(?i)");
      int end = indexI + 4;
      buf.delete(indexI, end);
      buf.insert(0, "(?i)");
    }

    area.setText(buf.toString());
  }


  /**
   * Probes by class name, so the frame still loads when Jemmy is absent; absence only disables the
   * menu item.
   */
  private void checkJemmyAvailable() {
    try {
      Class.forName("org.netbeans.jemmy.ClassReference");
      logger.finer("Jemmy was found.");
    } catch (ClassNotFoundException e) {
      jemmyDemoItem.setEnabled(false);
      jemmyDemoItem.setToolTipText("The GUI testing framework \"Jemmy\" was not found.");
      logger.finer("Jemmy was not found.");
    }
  }

  /**
   * Both this probe and checkJUnitAvailable disable the same item, so either missing library
   * leaves it disabled.
   */
  private void checkJfcUnitAvailable() {
    try {
      Class.forName("junit.extensions.jfcunit.xml.JFCXMLTestCase");
      logger.finer("JFC-Unit was found.");
    } catch (ClassNotFoundException e) {
      junitDemoItem.setEnabled(false);
      junitDemoItem.setToolTipText("The GUI testing framework \"JFC-Uni\" was not found.");
      logger.finer("JFC-Uni was not found.");
    }
  }


  private void checkJUnitAvailable() {
    try {
      Class.forName("junit.framework.TestCase");
      logger.finer("JUnit was found.");
    } catch (ClassNotFoundException e) {
      junitDemoItem.setEnabled(false);
      junitDemoItem.setToolTipText("The testing framework \"JUnit\" was not found.");
      logger.finer("JUnit was not found.");
    }
  }

  /**
   * Static entry point that hands control to a new DemoRunner with a null argument.
   */
  public static void runDemo() {
    DemoRunner runner = new DemoRunner();
    runner.runIt(null);
  }

  /**
   * Produces real input events: moves the mouse 5 pixels inside the text pane's top-left corner,
   * clicks, types two fixed key sequences with 100 ms between keys and pauses of one to two
   * seconds, and finally disposes this frame. The pane must be showing on screen for
   * getLocationOnScreen to work, and the Robot constructor throws in a headless environment. Keys
   * go to whichever component has focus at that moment.
   */
  public final void runRobotKeys() throws Exception {
    Robot robot = new Robot();
    // Taste "S"
    int[] keys = {KeyEvent.VK_S, KeyEvent.VK_T, KeyEvent.VK_A, KeyEvent.VK_R, KeyEvent.VK_T, KeyEvent.VK_I, KeyEvent.VK_N, KeyEvent.VK_G, KeyEvent.VK_SPACE, KeyEvent.VK_D, KeyEvent.VK_E, KeyEvent.VK_M, KeyEvent.VK_O, KeyEvent.VK_SPACE, KeyEvent.VK_SPACE, KeyEvent.VK_D, KeyEvent.VK_O, KeyEvent.VK_SPACE, KeyEvent.VK_N, KeyEvent.VK_O, KeyEvent.VK_T, KeyEvent.VK_SPACE, KeyEvent.VK_T, KeyEvent.VK_O, KeyEvent.VK_U, KeyEvent.VK_C, KeyEvent.VK_H};
    Point location = textPane.getLocationOnScreen();
    robot.mouseMove(location.x + 5, location.y + 5);
    robot.delay(1000);
    robot.mousePress(InputEvent.BUTTON1_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_MASK);
    robot.delay(1000);
    textPane.requestFocus();
    for (int i =
            0; i < keys.length; i++) {
      robot.keyPress(keys[i]);
      robot.keyRelease(keys[i]);
      robot.delay(100);
    }

    robot.delay(2000);
    keys = new int[]{KeyEvent.VK_SPACE, KeyEvent.VK_SPACE, KeyEvent.VK_SPACE, KeyEvent.VK_E, KeyEvent.VK_N, KeyEvent.VK_D};
    for (int i =
            0; i < keys.length; i++) {
      robot.keyPress(keys[i]);
      robot.keyRelease(keys[i]);
      robot.delay(100);
    }

    robot.delay(1000);


    this.dispose();
  }


  /**
   * Empties the text pane and the input; stored matches and history are left as they are.
   */
  public final void clearAll() {

    textPane.setText("");
    inputArea.setText("");
  }


  /**
   * A non-null text replaces the pane's contents, creating the first pane when none exists yet;
   * the caret is then put at the start of the text.
   */
  public final void setExpression(String text) {

    if (text != null) {
      expressionText = text;
      if (textPane == null) {
        showDefaultPane();
      }
      textPane.setText(expressionText);
    }

    textPane.setCaretPosition(0);
  }


  /**
   * A null or empty argument restores the input saved by savePreferences, or an empty input when
   * none was saved.
   */
  public final void setPartText(String text) {

    if (text != null && !"".equals(text)) {
      partText = text;
    } else {
      Preferences mainNode = Preferences.userNodeForPackage(getClass());
      partText = mainNode.get("reg_expression_assistant_part", "");
    }
    inputArea.setText(partText);
  }


  /**
   * Returns false without any other effect unless the path names an existing regular file;
   * otherwise it starts loading the file and records it as the current file.
   */
  public final boolean openIfFile(String path) {
    File file = new File(path);
    if (!file.isFile() || !file.exists()) {
      return false;
    }
    loadFile(path);
    currentFile = path;

    return true;
  }



  public final boolean isInstantSearch() {
    return instantCheck.isSelected();
  }

  /**
   * Returns true when there is a problem: RegExpChecker.check threw and an error dialog has been
   * shown. Returns false when the input passed the check.
   */
  private boolean validateExpression() {
    String expression = inputArea.getText();
    try {
      RegExpChecker.check(expression);
      return false;
    } catch (Exception e) {
      String message = "Can not compile regular expression\n\n" + e.getMessage();
      showError(message);
    }
    return true;
  }

  /**
   * Validates first, so an invalid pattern shows a dialog on every key release and leaves the pane
   * unchanged. The current pane text is captured before any swap; the new pane comes from
   * EditorFactory and must be a LoaderPane for the cast to succeed, and it gets the input as its
   * single expression. A previous loader is asked to stop and forgotten before the new one starts.
   */
  private void startLoader() {
    boolean problem = validateExpression();
    if (problem) {
      return;
    }
    // The search after loading uses the whole input, as the user types it.
    selectionOnly = false;
    if (loaderThread != null) {
      loaderThread.requestStop();
      loaderThread = null;
    }
    final String fileText = textPane.getText();
    String expression = inputArea.getText();
    List<String> list = new ArrayList();
    list.add(expression);
    LoaderPane pane = (LoaderPane) EditorFactory.createEditor(this);
    pane.setExpressions(list);
    loaderThread = new LoaderThread(pane, fileText);
    stopButton.setEnabled(true);
    pane.setBackground(textScroll.getBackground());
    loaderThread.start();
  }

  /**
   * Replaces the viewport's content with a fresh, empty editor from EditorFactory; callers copy
   * any text in afterwards.
   */
  private void showDefaultPane() {

    if (textPane != null) {
      textScroll.getViewport().removeAll();
    }
    textPane = EditorFactory.createEditor(this);
    textScroll.getViewport().add((JComponent) textPane);
  }

  /**
   * Called by LoaderThread when it finishes reading; swaps the loaded pane into the viewport,
   * returns focus to the input and disables the stop button. When no pane exists yet it returns
   * without swapping.
   */
  private void setTextPane(TextEditor pane) {
    logger.finer("Adding textPane from Loader");
    if (this.textPane != null) {
      textScroll.getViewport().removeAll();
    } else {
      return;
    }
    this.textPane = pane;
    this.textScroll.getViewport().add((JComponent) textPane);

    this.inputArea.requestFocus();
    stopButton.setEnabled(false);
  }

  /**
   * Keeps the current text across the swap. Unchecking the box with setSelected fires no action
   * event, so onInstantToggled is not entered again.
   */
  private void switchToDefaultPane() {
    String text = null;
    if (textPane != null) {
      text = textPane.getText();
      textScroll.getViewport().removeAll();
    }

    instantCheck.setSelected(false);
    showDefaultPane();
    if (text != null) {
      textPane.setText(text);
    }
  }


  public final boolean isMonospaced() {
    return this.monospacedItem.isSelected();
  }


  public final boolean isLineWrap() {
    return this.lineWrapItem.isSelected();
  }



  /**
   * Only Shift, Caps Lock, Alt and Control count; releasing Meta or AltGraph, for example, still
   * starts a search.
   */
  private static boolean isModifierKey(KeyEvent e) {
    int keyCode = e.getKeyCode();

    if (keyCode == KeyEvent.VK_SHIFT) {
      return true;
    }
    if (keyCode == KeyEvent.VK_CAPS_LOCK) {
      return true;
    }
    if (keyCode == KeyEvent.VK_ALT) {
      return true;
    }
    if (keyCode == KeyEvent.VK_CONTROL) {
      return true;
    }
    return false;
  }

  /** a progress bar becomes visible at the bottom. */
  protected final Component createResultPanel() {
    resultPanel = new JComponent() {

      {
        super.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      }

      public final void paint(Graphics g) {
        super.paint(g);
      }
    };
    bottomPanel.add(BorderLayout.CENTER, resultPanel);
    return resultPanel;
  }

  /** the founded matches by others are  pushed in here.
   * Now thee may be enumerated to handle the next selection.
   */
  public final void setMatches(MatchList list) {
    stopButton.setEnabled(false);
    this.matches = list;
    int size = 0;
    if (this.matches != null) {
      size = matches.size();
      if (size >= 1) {
        updateHistory(inputArea.getText());
      }
    }
    selectMatch();
  }


  /**
   * Seeds the generator dialog with the text selected in the text pane, or an empty string when
   * nothing is selected.
   */
  private void showGenerator() {
    String selectedText = textPane.getSelectedText();
    if (selectedText == null) {
      selectedText = "";
    }
    GeneratorDialog dialog = GeneratorDialog.getInstance(selectedText);
    dialog.show();
  }


  /**
   * A missing resource makes getResource return null and the getPath call throw, so the method
   * prints the stack trace and returns null instead of an image; setupFrame passes that result to
   * setIconImage.
   */
  public static Image loadIcon() {
    URL url = null;
    try {
      url = JFrameRegExpAssistant.class.getResource("/net/quanonor/regexassistant/ressources/img/quanonor24.jpg");
      String file = url.getPath();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return Toolkit.getDefaultToolkit().getImage(url);
  }


  /**
   * Copies a snapshot of text into a new editor off the event thread while showing progress in the
   * result panel, then swaps the editor in and searches. stopped is volatile because requestStop
   * is called on the event thread while run reads it on this thread.
   */
  private class LoaderThread extends Thread {

    TextEditor target;
    String content;
    volatile boolean stopped;

    LoaderThread(TextEditor target, String content) {
      // Priority 4 is one below Thread.NORM_PRIORITY (5), so typing on the event thread is
      // favoured over the copy.
      setPriority(4);
      this.target = target;
      this.content = content;
    }

    public final void requestStop() {
      this.stopped = true;
    }


    public final void run() {
      if (target == null) {
        return;
      }


      // Starting from an empty target means the pane holds only this snapshot.
      target.setText("");
      BufferedReader reader = null;
      try {
        String line = null;
        resultPanel.removeAll();
        final JProgressBar bar = new JProgressBar();
        bar.setMinimum(0);
        // The maximum is the full snapshot length, and each line advances the bar by its own
        // length.
        bar.setMaximum(content.length());
        resultPanel.add(bar);
        resultPanel.revalidate();
        reader = new BufferedReader(new StringReader(content));

        for (;;) {
          // readLine splits on \n, \r or \r\n, and appendText adds \n after every line, so all
          // terminators become \n and the result ends with one: "a\r\nb" becomes "a\nb\n".
          line = reader.readLine();
          if (line == null) {
            break;
          }
          // A stop request ends the copy before the next line is appended, and the half-filled
          // pane is not swapped in.
          if (stopped) {
            System.out.println("Loader was stopped.");
            return;
          }
          int length = line.length();
          target.appendText(line + "\n");
          bar.setValue(bar.getValue() + length);
        }
        resultPanel.removeAll();
        resultPanel.revalidate();
        // The pane is swapped in before the stop check, so a stop that arrives after the last line
        // still shows the loaded text but skips the search.
        setTextPane(target);
        if (stopped) {
          return;
        }
        search();

        if (stopped) {
          return;
        }
        inputArea.requestFocus();
      } catch (Exception e) {
        // Any failure while loading is logged and shown in a dialog; the reader is closed in
        // finally in every case.
        logger.log(Level.FINE, e.getMessage(), e);
        String message = "Failed to load Styled TextArea\n\n" + e.getMessage();
        showError(message);
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (Exception e) {
            logger.log(Level.FINE, e.getMessage(), e);
          }
        }
      }
    }
  }



  /**
   * Starts the main window with exit-on-close false, which ends the VM when the window is closed.
   */
  public static void main(String args[]) {
    JFrameRegExpAssistant facade = JFrameRegExpAssistant.getMainFrame(false);

    facade.show();

  }


  /**
   * Widgets must exist before setupFrame, because loading preferences sets their states and fills
   * the history combo.
   */
  private void initUi() {
    initComponents();
    setupFrame();
  }


  private void setupFrame() {
    // setDefaultLookAndFeelDecorated is a hint for JFrames created afterwards, so it affects
    // frames built later and not this one.
    JFrame.setDefaultLookAndFeelDecorated(true);
    setTitle("Regular Expression Assistant");
    setIconImage(loadIcon());
    // Preferences come before the view settings, because they set the check boxes those settings
    // read and create the pane they apply to.
    loadPreferences();
    applyLineWrapSetting();
    applyMonospacedSetting();
  }


  /**
   * Plain getters that never create a window; they return null until the matching factory has run.
   * The demo runnables call them only after that factory call.
   */
  static JFrameRegExpAssistant getJunitFrame() {
    return junitFrame;
  }


  static JFrameRegExpAssistant getJemmyFrame() {
    return jemmyFrame;
  }


  static JFrameRegExpAssistant getRobotFrame() {
    return robotFrame;
  }


}
