/*
 * Draws a clickable image button with a centred text title, set up from applet parameters that
 * init reads once. Mouse events change the shared bButtonUp flag and call repaint, and paint uses
 * that flag to choose the up or down image and where the title goes. While the pointer is inside
 * the applet, a thread started by mouseEnter switches clrTitleColor between red and black every
 * 300 ms. mouseExit and stop end that thread and reset the colour to black. A press opens parmURL,
 * when one is given, in the named target window through the applet context.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

public class btn extends Applet implements Runnable
{
	// PARAMETERS

	private String parmWidth = "80";
	/**
	 * Each parm field holds a raw string default. init overwrites it only when the page supplies
	 * the matching parameter, and the typed fields below are derived from these strings.
	 */
	private String parmHeight = "20";
	private String parmImageUp = "btnup.gif";
	private String parmImageDn = "btndn.gif";
	private String parmAnimate = "true";
	private String parmTitle = "Button";
	private String parmShadowValue = "1";
	private String parmTitleFont = "Helvetica";
	private String parmTitleFontSize = "12";
	private String parmTitleBold = "true";
	private String parmTitleItalic = "false";
	/**
	 * Null means no parameter was given, so a press repaints the button but navigates nowhere.
	 */
	private String parmURL = null;
	private String parmURLWindow = "_self";

	// APPLICATION

	// size and flags
	int nWidth = 80;
	int nHeight = 20;
	boolean bAnimate = true;
	// images
	Image imgButtonUp;
	Image imgButtonDn;
	// title	
	int nShadowValue;
	boolean bTitleBold;
	boolean bTitleItalic;
	/**
	 * The window size is cached once after resize, and paint centres the title with these cached
	 * values.
	 */
	Dimension dimAppletWindow;
	int nWindowWidth;
	int nWindowHeight;
	int nTitleFontSize;
	// status
	boolean bButtonUp = true;
	// thread
	Thread threadAnimate = null;
	/**
	 * Written by the animation thread and by mouseExit and stop, and read by paint only in the up
	 * state.
	 */
	Color clrTitleColor = Color.black;
	
	// PARAMETER NAMES

	private final String name_parmWidth = "Width";
	private final String name_parmHeight = "Height";
	private final String name_parmImageUp = "ImageUp";
	private final String name_parmImageDn = "ImageDn";
	private final String name_parmAnimate = "Animate";
	private final String name_parmTitle = "Title";
	private final String name_parmShadowValue = "ShadowValue";
	private final String name_parmTitleFont = "TitleFont";
	private final String name_TitleFontSize = "TitleFontSize";
	private final String name_TitleBold = "TitleBold";
	private final String name_TitleItalic = "TitleItalic";
	private final String name_URL = "URL";
	private final String name_URLWindow = "URLWindow";

	/**
	 * Each row gives the parameter name, its type and a description; every entry is a string
	 * because init parses the values itself.
	 */
	public String[][] getParameterInfo()
	{
		String[][] paramInfo =
			{
				{name_parmWidth, "String", "Button width"},
				{name_parmHeight, "String", "Button height"},
				{name_parmImageUp, "String", "Image when button is up"},
				{name_parmImageDn, "String", "Image when button is down"},
				{name_parmAnimate, "String", "Animation used"},
				{name_parmTitle, "String", "Button title"},
				{name_parmShadowValue, "String", "Shadow value in pixels"},
				{name_parmTitleFont, "String", "Title font"},
				{name_TitleFontSize, "String", "Title font size"},
				{name_TitleBold, "String", "Title font is bold"},
				{name_TitleItalic, "String", "Title font is italic"},
				{name_URL, "String", "URL link"},
				{name_URLWindow, "String", "URL window"}
			};
		return paramInfo;
	}

	public void init()
	{
		// Get parameters from HTML page
		String parm;

		parm = getParameter(name_parmWidth);
		if (parm != null)
			parmWidth = parm;

		parm = getParameter(name_parmHeight);
		if (parm != null)
			parmHeight = parm;

		parm = getParameter(name_parmImageUp);
		if (parm != null)
			parmImageUp = parm;

		parm = getParameter(name_parmImageDn);
		if (parm != null)
			parmImageDn = parm;

		parm = getParameter(name_parmAnimate);
		if (parm != null)
			parmAnimate = parm;

		parm = getParameter(name_parmTitle);
		if (parm != null)
			parmTitle = parm;

		parm = getParameter(name_parmShadowValue);
		if (parm != null)
			parmShadowValue = parm;

		parm = getParameter(name_parmTitleFont);
		if (parm != null)
			parmTitleFont = parm;

		parm = getParameter(name_TitleFontSize);
		if (parm != null)
			parmTitleFontSize = parm;

		parm = getParameter(name_TitleBold);
		if (parm != null)
			parmTitleBold = parm;

		parm = getParameter(name_TitleItalic);
		if (parm != null)
			parmTitleItalic = parm;

		parm = getParameter(name_URL);
		if (parm != null)
			parmURL = parm;

		parm = getParameter(name_URLWindow);
		if (parm != null)
			parmURLWindow = parm;

		// String --> Integer
		try
		{
			// A value that is not an integer is ignored, so the field keeps its initial value: 80
			// for width, 20 for height, and 0 for shadow and font size, which have no initializer.
			nWidth = Integer.parseInt(parmWidth);
		}
		catch (Exception e)
		{}
		try
		{
			nHeight = Integer.parseInt(parmHeight);
		}
		catch (Exception e)
		{}
		try
		{
			nShadowValue = Integer.parseInt(parmShadowValue);
		}
		catch (Exception e)
		{}

		// String --> boolean
		if (parmAnimate.equals("true"))
			bAnimate = true;
		else
			bAnimate = false;

		// Only the exact lowercase text "true" counts. Bold and italic are only ever set to true
		// here, so any other text leaves them false.
		if (parmTitleBold.equals("true"))
			bTitleBold = true;
		if (parmTitleItalic.equals("true"))
			bTitleItalic = true;

		try
		{
			nTitleFontSize = Integer.parseInt(parmTitleFontSize);
		}
		catch (Exception e)
		{}

		// get images
		imgButtonUp = getImage(getCodeBase(), parmImageUp);
		// Both image names are resolved against the code base.
		imgButtonDn = getImage(getCodeBase(), parmImageDn);

		// The size is read back after resize, so centring uses the size the applet actually has.
		resize(nWidth, nHeight);
		// get applet window size
		dimAppletWindow = size();
		nWindowWidth = dimAppletWindow.width;
		nWindowHeight = dimAppletWindow.height;
	}

	public String getAppletInfo()
	{
		return "Name: Rich Button, (C) Peter Sample, 1998";
	}

	public void paint(Graphics g)
	{
		int nFontStyle = Font.PLAIN;

		// Style flags are ORed, so bold plus italic gives BOLD|ITALIC.
		if (bTitleBold)
			nFontStyle |= Font.BOLD;
		if (bTitleItalic)
			nFontStyle |= Font.ITALIC;

		// get parm font;
		g.setFont(new Font(parmTitleFont, nFontStyle, nTitleFontSize));
		FontMetrics fm = g.getFontMetrics();

		// title width
		int nTitleWidth = fm.stringWidth(parmTitle);
		// title height
		int nTitleHeight = (fm.getAscent() - fm.getLeading() - fm.getDescent());
		// start point
		int xTitle = (nWindowWidth - nTitleWidth) / 2;
		// yTitle is a baseline. For example, a window height of 20 and a title height of 8 give
		// (20-8)/2+8 = 14, and a width of 80 with a title width of 40 gives xTitle = 20.
		int yTitle = ((nWindowHeight - nTitleHeight) / 2) + nTitleHeight;

		// Draw normal button
		if (bButtonUp)
		{
			g.drawImage(imgButtonUp, 0, 0, this);
			g.setColor(clrTitleColor);
			g.drawString(parmTitle, xTitle, yTitle);
		}
		// Draw pressed button
		else
		{
			// When pressed, the title is drawn in blue and shifted up and left by nShadowValue;
			// with the value 1 it moves from (20,14) to (19,13).
			g.drawImage(imgButtonDn, 0, 0, this);
			g.setColor(Color.blue);
			g.drawString(parmTitle, (xTitle - nShadowValue), (yTitle - nShadowValue));

		}

	}

	public boolean mouseDown(Event ev, int x, int y)
	{
		// The flag guard fires the action only once per press, until mouseUp or mouseExit sets the
		// button up again.
		if (bButtonUp)
		{
			bButtonUp = false;
			repaint();

			// do action
			doButtonAction();
		}
		return true;
	}

	public boolean mouseUp(Event ev, int x, int y)
	{
		if (!bButtonUp)
		{
			bButtonUp = true;
			repaint();
		}
		return true;
	}

	public boolean mouseEnter(Event ev, int x, int y)
	{
		// The null check stops repeated enter events from starting a second animation thread.
		if ((bAnimate) && (threadAnimate == null))
		{
			threadAnimate = new Thread(this);
			threadAnimate.start();
		}
		return true;
	}

	public boolean mouseExit(Event ev, int x, int y)
	{
		if ((bAnimate) && (threadAnimate != null))
		{
			threadAnimate.stop();
			threadAnimate = null;
			clrTitleColor = Color.black;
		}
		// Leaving the applet always releases the button, so dragging out while pressed does not
		// leave it drawn down.
		bButtonUp = true;
		repaint();
		return true;
	}

	public void stop()
	{
		// Does the same thread teardown as mouseExit but leaves bButtonUp unchanged.
		if ((bAnimate) && (threadAnimate != null))
		{
			threadAnimate.stop();
			threadAnimate = null;
			clrTitleColor = Color.black;
		}
	}

	public void run()
	{
		boolean bFlipFlop = true;
		// The loop never ends by itself; it runs until mouseExit or stop halts the thread.
		while (true)
		{
			//repaint with diff color
			if (bFlipFlop)
			{
				clrTitleColor = Color.red;
				bFlipFlop = false;
			}
			else
			{
				clrTitleColor = Color.black;
				bFlipFlop = true;
			}
			repaint();
			try
			{
				Thread.sleep(300);
			}
			catch (InterruptedException e)
			{
				stop();
			}
		}
	}

	void doButtonAction()
	{
		// if URL is defined, open URL
		if (parmURL != null)
		{
			URL url = null;
			AppletContext appletContext = getAppletContext();

			try
			{
				url = new URL(parmURL);
			}
			catch (MalformedURLException e)
			{
			}

			// A malformed URL leaves url null, so the press does nothing more.
			if (url != null)
			{
				appletContext.showDocument(url, parmURLWindow);
			}
		}
	}
}
