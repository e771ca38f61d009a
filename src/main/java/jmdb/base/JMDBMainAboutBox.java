package jmdb.base;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About dialog: name, version, copyright and URL of the application, and the Java and operating
 * system it runs on.
 */
public class JMDBMainAboutBox extends javax.swing.JDialog {
	private static final long serialVersionUID = 3297043930264958157L;
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");

	public JMDBMainAboutBox(JMDBMain owner, boolean modal) {
		super(owner, resMessagesBundle.getString("JMDBMainAboutBox.title"), modal);
		setName("JMDBMainAboutBox");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// Zero rows with one column lets the grid grow by one row per added label, each 2 pixels
		// apart.
		JPanel textPanel = new JPanel(new GridLayout(0, 1, 0, 2));
		textPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 15, 10, 15));
		textPanel.add(new JLabel(JMDBMain.appName));
		textPanel.add(new JLabel(resMessagesBundle.getString("JMDBMainAboutBox.label.version") + " " + JMDBMain.appVersion));
		textPanel.add(new JLabel(JMDBMain.appCopyright));
		textPanel.add(new JLabel(JMDBMain.appURL));
		textPanel.add(new JLabel(resMessagesBundle.getString("JMDBMainAboutBox.label.java") + " " + System.getProperty("java.version")
			+ " (" + System.getProperty("java.vendor") + ")"));
		textPanel.add(new JLabel(resMessagesBundle.getString("JMDBMainAboutBox.label.os") + " " + JMDBMain.operatingSystemName + " "
			+ JMDBMain.operatingSystemVersion + " (" + JMDBMain.operatingSystemArchitecture + ")"));
		JButton closeButton = new JButton(resMessagesBundle.getString("JMDB.button.close"));
		closeButton.setName("JButtonClose");
		closeButton.setToolTipText(resMessagesBundle.getString("JMDB.button.close.tooltip"));
		// Only the first character of the mnemonic text is used, so the bundle entry must not be
		// empty.
		closeButton.setMnemonic(resMessagesBundle.getString("JMDB.button.close.mnemonic").charAt(0));
		closeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.add(closeButton);
		getContentPane().add(textPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Enter anywhere in the dialog presses the close button, so it disposes the dialog like a
		// click.
		getRootPane().setDefaultButton(closeButton);
		// Sizes the dialog to the preferred sizes of its labels and button; it is not made visible
		// here.
		pack();
	}
}
