/*
 * Builds one button per level for the "category" group in the bundled XML resource and opens an
 * image viewer when a button is tapped. onCreate sets up a full-screen portrait window, then
 * parses the XML straight into the layout. Each entry's text is split on commas into five fields.
 * The first field picks the button's background drawable, and all five are handed to a Clicker.
 * Clicker beeps through one ToneGenerator that is created on the first tap and released in
 * onDestroy, then starts ImageDisplay with the last four fields as extras.
 */
package mellerel.spinner_test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Level extends Activity {

	String strInput;
	String[] tokens;
	/**
	 * Text that a "subelement" must hold for the entries after it to become buttons. onCreate sets
	 * it before parsing starts.
	 */
	String strCategory = null;
	String modelName = null;
	ToneGenerator tg;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_RIGHT_ICON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.level);
		
		this.setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, R.drawable.icon_36);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		strCategory = "category";

		try {
			// Parse errors are only printed, so a bad resource leaves the buttons added so far and
			// no others.
			getEventsFromAnXML(Level.this);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void getEventsFromAnXML(Activity activity)
			throws XmlPullParserException, IOException {
		int Id = 0;
		LinearLayout L1 = (LinearLayout) findViewById(R.id.linearlayout2);

		XmlResourceParser xpp = activity.getResources().getXml(R.xml.myxml);
		// Moves past START_DOCUMENT so the loop starts at the first real event.
		xpp.next();
		int eventType = xpp.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG
					&& xpp.getName().equalsIgnoreCase("subelement")) {
				// The event right after a "subelement" start tag must be its text, trimmed and
				// compared without regard to case, e.g. " Category " matches "category".
				if (xpp.next() == XmlPullParser.TEXT
						&& xpp.getText().trim()
								.equalsIgnoreCase(strCategory)) {
					eventType = xpp.next();
					// Only a run of "subsubelement" start tags right after the matching text is
					// read. The first other event ends the run and hands control back to the outer
					// loop.
					while (eventType == XmlPullParser.START_TAG
							&& xpp.getName().equalsIgnoreCase("subsubelement")) {
						if (xpp.next() == XmlPullParser.TEXT) {
							Button btn = new Button(getBaseContext());
							btn.setId(Id);
							btn.setTextSize(16);

							strInput = xpp.getText();

							// Each entry needs at least five comma-separated fields, as the
							// Clicker call below reads tokens 0 to 4. For example,
							// "lvl1,img,5,portrait,true" gives five fields.
							tokens = strInput.split(",");
														
							String Level_Image_Name = tokens[0].trim();
							
							if(Level_Image_Name != null)
							{	
								Log.i("Level_Image_Name"," " + Level_Image_Name);

								// getIdentifier returns 0 when no drawable has that name, and the
								// button then keeps its default background.
								final int Level_Image_ID = getResources().getIdentifier(Level_Image_Name, "drawable", "mellerel.spinner_test");

								if(Level_Image_ID != 0)
								{
									btn.setBackgroundResource(Level_Image_ID);

									Log.i("Level_Image_ID"," " + Level_Image_ID);
								}
							}
																											
							btn.setOnClickListener(new Clicker(tokens[0], tokens[1], tokens[2], tokens[3], tokens[4]));
							
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							L1.addView(btn, params);
							
							// Buttons get ids 0, 1, 2 and so on, in document order.
							Id += 1;
														
							// Consumes the subsubelement's end tag, so the next call reaches the
							// following sibling.
							xpp.next();
						}
						eventType = xpp.next();
					}
				}
			}
			eventType = xpp.next();
		}
		xpp.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tg != null) {
			tg.release();
		}
	}
	
	/**
	 * Stores its own copies of the fields, because the shared tokens array is overwritten for each
	 * entry and ends up holding only the last one.
	 */
	class Clicker implements OnClickListener
	{
		String strLevelName = "";
		String img_name = "";
		String n_image = "";
		String orient = "";
		String zoom = "";
		
		public Clicker(String btnName, String iname, String nimage, String or, String zm
		) {
			strLevelName = btnName;
			img_name = iname;
			n_image = nimage;
			orient = or;
			zoom = zm;
		}

		public void onClick(View v) 
		{
			Log.i("Level Selected - ",strLevelName);
			
			// Volume 100 is the top of ToneGenerator's 0-100 range. One generator serves every tap
			// and onDestroy releases it.
			if (tg == null) {
				tg = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
			}
			tg.startTone(ToneGenerator.TONE_PROP_BEEP);
			
			// Open the image display for the selected level
			Intent i1 = new Intent(v.getContext(), ImageDisplay.class);
			
			i1.putExtra("Image_Name", img_name);
			i1.putExtra("No_Of_Images", n_image);
			i1.putExtra("Orientation", orient);
			i1.putExtra("Zoomable", zoom);
			
			startActivity(i1);
		}
	}
}
