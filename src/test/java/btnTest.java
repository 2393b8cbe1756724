// btnTest: drives btn through the example host, as its main does
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Vector;

import org.junit.Test;

/**
 * Tests load btn through a btnhost, paint it into an image and read pixels back, so most checks
 * are on drawn output or on calls made to the host.
 */
public class btnTest
{
	/**
	 * expected colour of pixel (1,1) while the up image is drawn, compared with alpha masked off
	 */
	static final int UP_GREY = 0xC0C0C0;
	/**
	 * expected colour of that pixel while the button is held down
	 */
	static final int DOWN_GREY = 0x808080;

	// host that notes the names asked and the pages shown
	static class recordhost extends btnhost
	{
		/**
		 * names in the order the applet asks them, duplicates kept
		 */
		Vector<String> vecAsked = new Vector<String>();
		/**
		 * each entry is the url and target joined by a space, so the vector prints as "[url
		 * target]"
		 */
		Vector<String> vecShown = new Vector<String>();

		public String getParameter(String name)
		{
			vecAsked.add(name);
			return super.getParameter(name);
		}

		public void showDocument(URL url, String target)
		{
			// records instead of printing, so a test can tell whether a press navigated
			vecShown.add(url + " " + target);
		}
	}

	static btn load(btnhost host, String... args) throws Exception
	{
		btn applet = host.loadApplet(args);
		// both images share id 0, so waitForAll returns once each has fully loaded or failed, and
		// any failure fails the test before painting
		MediaTracker mt = new MediaTracker(applet);
		mt.addImage(applet.imgButtonUp, 0);
		mt.addImage(applet.imgButtonDn, 0);
		mt.waitForAll();
		assertFalse(mt.isErrorAny());
		return applet;
	}

	static BufferedImage paint(btn applet)
	{
		// RGB with no alpha; the white fill keeps unpainted pixels apart from the greys and title
		// colours
		BufferedImage img = new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		applet.paint(g);
		return img;
	}

	// bounds of the pixels in one colour, the title's
	static Rectangle box(BufferedImage img, Color clr)
	{
		Rectangle rc = null;
		// the first match seeds the rectangle and later ones grow it, e.g. matches at (3,4) and
		// (7,9) give x 3, y 4, width 5, height 6
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if ((img.getRGB(x, y) & 0xFFFFFF) == (clr.getRGB() & 0xFFFFFF))
				{
					if (rc == null)
						rc = new Rectangle(x, y, 1, 1);
					else
						rc.add(new Rectangle(x, y, 1, 1));
				}
		assertNotNull("no title in " + clr, rc);
		return rc;
	}

	static int pixel(BufferedImage img)
	{
		// (1,1) sits just inside the corner, clear of a centred title
		return img.getRGB(1, 1) & 0xFFFFFF;
	}

	@Test
	public void renderDrawsUpImageAndCentredBlackTitle() throws Exception
	{
		btn applet = load(new btnhost(), "Width=120", "Height=30", "Title=Home");
		assertEquals(120, applet.getWidth());
		assertEquals(30, applet.getHeight());
		BufferedImage img = paint(applet);
		assertEquals(UP_GREY, pixel(img));
		Rectangle rc = box(img, Color.black);
		// within 2 of 60, half the 120 width, and within 3 of 15, half the 30 height
		assertEquals(60.0, rc.getCenterX(), 2.0);
		assertEquals(15.0, rc.getCenterY(), 3.0);
	}

	@Test
	public void badWidthKeepsDefaultSize() throws Exception
	{
		btn applet = load(new btnhost(), "Width=abc");
		assertEquals(80, applet.getWidth());
		assertEquals(20, applet.getHeight());
	}

	@Test
	public void pressDrawsDownImageAndShiftedBlueTitle() throws Exception
	{
		btn applet = load(new btnhost(), "ShadowValue=3");
		Rectangle rcUp = box(paint(applet), Color.black);

		applet.mouseDown(null, 1, 1);
		BufferedImage img = paint(applet);
		assertEquals(DOWN_GREY, pixel(img));
		Rectangle rcDn = box(img, Color.blue);
		// with ShadowValue=3 the pressed title is the up one moved 3 left and 3 up; translating
		// back restores rcUp for the release check
		rcUp.translate(-3, -3);
		assertEquals(rcUp, rcDn);

		applet.mouseUp(null, 1, 1);
		img = paint(applet);
		assertEquals(UP_GREY, pixel(img));
		rcUp.translate(3, 3);
		assertEquals(rcUp, box(img, Color.black));
	}

	@Test
	public void pressOpensOnlyAWellFormedUrl() throws Exception
	{
		recordhost host = new recordhost();
		// only the well-formed URL reaches showDocument, with its window as target
		load(host, "URL=http://localhost/next.html", "URLWindow=_blank").mouseDown(null, 1, 1);
		assertEquals("[http://localhost/next.html _blank]", host.vecShown.toString());

		host = new recordhost();
		load(host, "URL=no url").mouseDown(null, 1, 1);
		assertTrue(host.vecShown.isEmpty());

		host = new recordhost();
		load(host).mouseDown(null, 1, 1);
		assertTrue(host.vecShown.isEmpty());
	}

	@Test
	public void hoverFlashesTitleUntilExit() throws Exception
	{
		btn applet = load(new btnhost());
		applet.mouseEnter(null, 1, 1);
		Thread thread = applet.threadAnimate;
		assertNotNull(thread);
		// polls every 50 ms, up to 100 times, about five seconds, for the animation to reach red
		for (int i = 0; i < 100 && applet.clrTitleColor != Color.red; i++)
			Thread.sleep(50);
		assertEquals(Color.red, applet.clrTitleColor);

		applet.mouseExit(null, 1, 1);
		// join waits at most 5 seconds; exit must end the thread, clear the field and restore
		// black
		thread.join(5000);
		assertFalse(thread.isAlive());
		assertNull(applet.threadAnimate);
		assertEquals(Color.black, applet.clrTitleColor);

		applet = load(new btnhost(), "Animate=false");
		applet.mouseEnter(null, 1, 1);
		assertNull(applet.threadAnimate);
	}

	@Test
	public void parameterInfoNamesWhatInitAsks() throws Exception
	{
		recordhost host = new recordhost();
		String[][] parmInfo = load(host).getParameterInfo();
		// each listed name must have been asked for during loading and carry a description
		for (int i = 0; i < parmInfo.length; i++)
		{
			assertTrue(parmInfo[i][0], host.vecAsked.contains(parmInfo[i][0]));
			assertTrue(parmInfo[i][0], parmInfo[i][2].length() > 0);
		}
		assertEquals("Image when button is up", parmInfo[2][2]);
		assertEquals("Image when button is down", parmInfo[3][2]);
	}
}
