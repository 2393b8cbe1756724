// btnhost: an example host standing in for a browser, which no longer hosts
// applets. it gives btn its parameters, code base and images, shows it in a
// frame, and prints the pages the applet asks to show.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class btnhost implements AppletStub, AppletContext
{
	// parameters by lower-case name, as HTML matches them
	Hashtable<String, String> htParams = new Hashtable<String, String>();
	Frame frmHost = new Frame("btn");
	btn appletButton = new btn();
	URL urlCodeBase;

	// load the applet as a page does: parameters, stub, frame, init
	btn loadApplet(String[] args) throws MalformedURLException
	{
		for (int i = 0; i < args.length; i++)
		{
			int nEquals = args[i].indexOf('=');
			// an argument with no '=' or with an empty name is skipped.
			if (nEquals > 0)
				htParams.put(args[i].substring(0, nEquals).toLowerCase(), args[i].substring(nEquals + 1));
		}
		// code base: the folder or jar that holds btn.class
		urlCodeBase = new URL(btn.class.getResource("btn.class"), ".");
		// the stub goes in before init, which reads its parameters through it; the applet is in
		// the frame first so a resize from init packs the frame around it.
		appletButton.setStub(this);
		frmHost.add(appletButton);
		appletButton.init();
		return appletButton;
	}

	public static void main(String[] args) throws MalformedURLException
	{
		btnhost host = new btnhost();
		final btn applet = host.loadApplet(args);

		// applet info, as a viewer's Info shows it
		System.out.println(applet.getAppletInfo());
		String[][] parmInfo = applet.getParameterInfo();
		for (int i = 0; i < parmInfo.length; i++)
			System.out.println(parmInfo[i][0] + " -- " + parmInfo[i][1] + " -- " + parmInfo[i][2]);

		host.frmHost.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// stop before destroy, in the applet's life-cycle order.
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		host.frmHost.setVisible(true);
		applet.start();
	}

	// AppletStub

	public String getParameter(String name)
	{
		// lower-cased here too, so Width and width both match; an unknown name gives null.
		return htParams.get(name.toLowerCase());
	}

	public URL getCodeBase()
	{
		return urlCodeBase;
	}

	public URL getDocumentBase()
	{
		return urlCodeBase;
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
		// fit the frame around the applet
		appletButton.setPreferredSize(new Dimension(width, height));
		frmHost.pack();
	}

	public boolean isActive()
	{
		// always reports the applet as inactive.
		return false;
	}

	// AppletContext

	public Image getImage(URL url)
	{
		// the image loads lazily; callers that need it whole must wait, as the tests do.
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public void showDocument(URL url, String target)
	{
		// stands in for the browser's navigation
		System.out.println("showDocument " + url + " " + target);
	}

	/**
	 * only the two-argument form prints; this one does nothing.
	 */
	public void showDocument(URL url)
	{
	}

	public void showStatus(String status)
	{
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return null;
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return null;
	}
}
